/*
 * Declares no xml resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$xml
{
    public R$xml() {
        throw null;
    }
}
