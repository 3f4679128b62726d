/*
 * Implementers take input in slices through update and report their output size through
 * digestSize.
 */
package digest

/** A message digest fed in pieces. */
interface Digest {
    val digestSize: Int

    fun update(input: ByteArray, offset: Int, length: Int)

    /** Writes the digest into out at offset and resets. */
    fun digestFinal(offset: Int, out: ByteArray)
}
