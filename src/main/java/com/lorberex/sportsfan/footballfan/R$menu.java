/*
 * Declares no menu resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$menu
{
    public R$menu() {
        throw null;
    }
}
