/*
 * Fills the array from the last byte backwards, taking the low 8 bits and then shifting right. For
 * example, 258 in 1 byte keeps only 02, and a width of 0 gives an empty array.
 */
package util

/** Big-endian integer encoding. */
object ByteCodec {
    /** value as width bytes, most significant first (e.g. 3 in 4 bytes: 00 00 00 03). */
    fun encodeInt(value: Int, width: Int): ByteArray {
        val out = ByteArray(width)
        var v = value.toLong()
        for (i in width - 1 downTo 0) {
            out[i] = (v and 0xff).toByte()
            v = v shr 8
        }
        return out
    }
}
