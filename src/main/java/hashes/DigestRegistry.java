/*
 * Does its work in a static block that runs once, when the class is first initialized: it
 * constructs each digest type and puts one entry per algorithm name into a HashMap local to that
 * block.
 */
package hashes;

import digests.Md5Digest;
import digests.Sha1Digest;
import digests.Sha224Digest;
import digests.Sha256Digest;
import digests.Sha384Digest;
import digests.Sha3Digest;
import digests.Sha512Digest;
import digests.ShakeDigest;

import java.util.HashMap;

public final class DigestRegistry {
    /**
     * BASE_ID is a compile-time constant, so other classes that read it get 0 inlined and do not
     * trigger the static block.
     */
    public static final int BASE_ID = 0;

    static {
        HashMap hashMap = new HashMap();
        new Md5Digest();
        // The first six digests use fixed names as keys, while each SHA-3 and SHAKE entry takes
        // its key from getAlgorithmName() of the instance built just before it.
        hashMap.put("MD5", new Object() {});
        new Sha1Digest();
        hashMap.put("SHA-1", new Object() {});
        new Sha224Digest();
        hashMap.put("SHA-224", new Object() {});
        new Sha256Digest();
        hashMap.put("SHA-256", new Object() {});
        new Sha384Digest();
        hashMap.put("SHA-384", new Object() {});
        new Sha512Digest();
        hashMap.put("SHA-512", new Object() {});
        Sha3Digest hashFactory = new Sha3Digest(224);
        hashMap.put(hashFactory.getAlgorithmName(), new Object() {});
        Sha3Digest hashFactory2 = new Sha3Digest(256);
        hashMap.put(hashFactory2.getAlgorithmName(), new Object() {});
        Sha3Digest hashFactory3 = new Sha3Digest(384);
        hashMap.put(hashFactory3.getAlgorithmName(), new Object() {});
        Sha3Digest hashFactory4 = new Sha3Digest(512);
        hashMap.put(hashFactory4.getAlgorithmName(), new Object() {});
        ShakeDigest hashFactory5 = new ShakeDigest(128);
        hashMap.put(hashFactory5.getAlgorithmName(), new Object() {});
        ShakeDigest hashFactory6 = new ShakeDigest(256);
        hashMap.put(hashFactory6.getAlgorithmName(), new Object() {});
    }
}
