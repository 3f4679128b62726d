/*
 * Declares no mipmap resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$mipmap
{
    public R$mipmap() {
        throw null;
    }
}
