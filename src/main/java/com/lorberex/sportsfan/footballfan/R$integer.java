/*
 * Declares no integer resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$integer
{
    public R$integer() {
        throw null;
    }
}
