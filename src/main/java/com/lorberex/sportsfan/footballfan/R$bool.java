/*
 * Declares no bool resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$bool
{
    public R$bool() {
        throw null;
    }
}
