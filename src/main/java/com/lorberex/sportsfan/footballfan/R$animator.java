/*
 * Declares no animator resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$animator
{
    public R$animator() {
        throw null;
    }
}
