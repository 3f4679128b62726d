/*
 * Each constructor fixes one of four modes, and each mode reads payload and length its own way. In
 * Digest mode, prf feeds a length prefix, a key and an address into the created digest and returns
 * length bytes. In List mode, length is a cursor that nextToken advances until it reaches -1. In
 * Time mode, length is the offset of a counted table that toString renders. Methods cast payload
 * without checking the mode.
 */
package prebid.config

import digest.Digest
import digest.XofDigest
import spec.DigestSpec
import util.ByteCodec
import util.DigestFactory

// Depending on the mode this holds a keyed digest, an encoded byte path that toString prints,
// or a dotted string that nextToken splits part by part.
class SeedHasher {
    enum class Mode {
        Random, Time, List, Digest
    }

    val mode: Mode
    /**
     * Output byte count in Digest mode, table offset in Time mode, read cursor in List mode.
     */
    var length: Int
    var payload: Any? = null

    constructor() {
        mode = Mode.Random
        length = 0
    }

    constructor(length: Int, digest: DigestSpec?) {
        mode = Mode.Digest
        // The mode is set first; a null spec throws before any digest is created.
        if (digest == null) {
            throw NullPointerException("digest == null")
        }
        this.payload = DigestFactory.create(digest)
        this.length = length
    }

    constructor(tokens : String) {
        mode = Mode.List
        payload = tokens
        length = 0
    }

    /**
     * payloadSize is the offset of the count byte inside the array, which toString reads later.
     */
    constructor(addresses: ByteArray, payloadSize: Int) {
        mode = Mode.Time
        payload = addresses
        length = payloadSize
    }

    override fun toString() : String {
        return when (mode) {
            Mode.Time -> {
                val addrLen = 2
                val addresses = payload as ByteArray
                // The byte at offset length is the entry count, and the two-byte entries start at
                // length+1. For example, length 0 and bytes [2,1,0,3,7] give two entries: type 1
                // appends '.', then type 3 appends 7 and ';', so the result is ".7;".
                val size = addresses[length].toInt()
                val str = StringBuilder(addrLen * size)
                var i = 0
                while (i < size) {
                    val addrType = addresses[i * addrLen + length + 1].toInt()
                    when (addrType) {
                        0 -> str.append('[')
                        1 -> str.append('.')
                        2 -> str.append('*')
                        3 -> {
                            // Only type 3 reads the second byte of its pair, appending its numeric
                            // value.
                            str.append(addresses[i * addrLen + length + 2])
                            str.append(';')
                        }
                        else -> throw AssertionError()
                    }
                    i++
                }
                return str.toString()
            }
            // Modes other than Time fall back to the default object text.
            Mode.Random -> {
                return super.toString()
            }
            Mode.List -> {
                return super.toString()
            }
            Mode.Digest -> {
                return super.toString()
            }
        }
    }

    fun prf(key: ByteArray, addr: ByteArray): ByteArray {
        // The key must be exactly length bytes and the address 32 bytes; the padding 3 is passed
        // on to the prefix encoding.
        if (key.size != length) {
            throw IllegalArgumentException("wrong key length")
        }
        if (addr.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return hashWithPadding(key, addr, 3)
    }

    fun hashWithPadding(key: ByteArray, addr: ByteArray, padding: Int): ByteArray {
        // The order prefix, key, address is part of the result; reordering these updates changes
        // every output.
        val lenPfx = ByteCodec.encodeInt(length, padding)
        val sha256 = payload as Digest?
        sha256!!.update(lenPfx, 0, lenPfx.size)
        sha256.update(key, 0, key.size)
        sha256.update(addr, 0, addr.size)
        val hash = ByteArray(length)
        // An extendable-output digest is squeezed for exactly length bytes; otherwise digestFinal
        // writes into the length-sized buffer from offset 0.
        if (sha256 is XofDigest)
            sha256.squeeze(0, hash.size, hash)
        else
            sha256.digestFinal(0, hash)
        return hash
    }

    fun nextToken() : String? {
        // -1 marks an exhausted list, so every later call returns null.
        if (length == -1) return null

        // The search starts at the cursor. For "a.b", the first call returns "a" and moves the
        // cursor to 2, the second returns "b" and sets -1, and the third returns null. An empty
        // string yields "" once.
        val end = (payload as String).indexOf('.', length)
        if (end == -1) {
            // With no dot left, the rest becomes the last part; after a trailing dot that part is
            // empty.
            val last = (payload as String).substring(length)
            length = -1
            return last
        }
        val result = (payload as String).substring(length, end)
        length = end + 1
        return result
    }
}
