/*
 * Wraps one new MessageDigest per call behind the Digest interface. An unknown algorithm name
 * makes getInstance throw NoSuchAlgorithmException.
 */
package util

import digest.Digest
import spec.DigestSpec
import java.security.MessageDigest

/** Makes the digest a DigestSpec names, on the JDK's MessageDigest. */
object DigestFactory {
    fun create(spec: DigestSpec): Digest {
        val md = MessageDigest.getInstance(spec.algorithm)
        return object : Digest {
            override val digestSize: Int = md.digestLength

            override fun update(input: ByteArray, offset: Int, length: Int) {
                md.update(input, offset, length)
            }

            override fun digestFinal(offset: Int, out: ByteArray) {
                // digest writes digestLength bytes into out at offset and then resets the
                // MessageDigest, so the same Digest can start a new hash.
                md.digest(out, offset, md.digestLength)
            }
        }
    }
}
