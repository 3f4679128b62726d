/*
 * Extends Digest with squeeze, which takes an offset, a length and an output array.
 */
package digest

/** A digest of extendable output: any number of bytes can be squeezed from it. */
interface XofDigest : Digest {
    fun squeeze(offset: Int, length: Int, out: ByteArray)
}
