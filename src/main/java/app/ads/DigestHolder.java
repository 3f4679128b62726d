/*
 * Holds an arbitrary payload object and offers an MD5 text helper. md5Hash returns the result of
 * c_2.a unchanged, and only if that call throws does it compute the hash itself as lowercase hex.
 * If that fallback also fails, it returns "".
 */
package app.ads;

import com.ironsource.sdk.utils.c_2;

import java.security.MessageDigest;

public class DigestHolder {
    public Object payload;
    public DigestHolder(Object obj) {
        this.payload = obj;
    }

    public static String md5Hash(String inputHashText) {
        String result = "";
        try {
            result = c_2.a(inputHashText);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII input can hash
                // differently across devices.
                digest.update(inputHashText.getBytes());
                byte[] messageDigest = digest.digest();

                StringBuilder hexString = new StringBuilder();
                for (byte aMessageDigest : messageDigest) {
                    String h = Integer.toHexString(0xFF & aMessageDigest);
                    // Pads single-digit bytes, for example 0x0A becomes "0a", so the 16-byte
                    // digest always yields 32 characters.
                    while (h.length() < 2)
                        h = "0" + h;
                    hexString.append(h);
                }
                result = hexString.toString();

            } catch (Exception e1) {
                e1.printStackTrace();
                result = "";
            }

        }
        return result;
    }

    public DigestHolder() {
    }

}
