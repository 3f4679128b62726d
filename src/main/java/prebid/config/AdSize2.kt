/*
 * Width and height pair, printed under its own label by toString.
 */
package prebid.config

data class AdSize2(val width: Int, val height: Int) {
    override fun toString(): String = "PWAdSize(width=$width, height=$height)"
}
