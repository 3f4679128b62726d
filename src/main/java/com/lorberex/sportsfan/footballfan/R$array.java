/*
 * Declares no array resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$array
{
    public R$array() {
        throw null;
    }
}
