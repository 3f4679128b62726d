/*
 * Declares no raw resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$raw
{
    public R$raw() {
        throw null;
    }
}
