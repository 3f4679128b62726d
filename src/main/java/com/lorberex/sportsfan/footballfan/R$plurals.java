/*
 * Declares no plurals resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$plurals
{
    public R$plurals() {
        throw null;
    }
}
