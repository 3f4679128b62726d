/*
 * Declares no font resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$font
{
    public R$font() {
        throw null;
    }
}
