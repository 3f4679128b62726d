/*
 * Declares no navigation resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$navigation
{
    public R$navigation() {
        throw null;
    }
}
