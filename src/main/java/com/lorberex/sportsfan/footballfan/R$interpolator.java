/*
 * Declares no interpolator resource IDs; constructing it throws a NullPointerException.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$interpolator
{
    public R$interpolator() {
        throw null;
    }
}
