/*
 * An easing curve that returns e to the power fraction, divided by scale; fraction 0 gives
 * 1/scale.
 */
package easing

import kotlin.math.exp

class ExponentialScale(private val scale: Float) : (Float) -> Float {
    override fun invoke(fraction: Float): Float {
        return (exp(fraction.toDouble())).toFloat() / scale
    }
}
