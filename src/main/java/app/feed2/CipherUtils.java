/*
 * Encrypts and decrypts strings with AES in CBC mode under one app-wide key. The key is created on
 * first use and kept Base64-encoded in the default shared preferences. Both directions use the
 * same iv array and the platform default charset, so encrypt output round-trips through decrypt.
 * Neither method reports failure: each returns its input unchanged, so callers cannot tell an
 * unprocessed value from a result.
 */
package app.feed2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {

    public static final byte[] iv = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 6, 7, 8};

    public static String decrypt(Context context, String encryptedValue) {
        byte[] bytes;
        try {
            // Input that is not valid Base64 is treated as never encrypted and handed back as is.
            bytes = Base64.decode(encryptedValue, Base64.DEFAULT);
        } catch (IllegalArgumentException ignored) {
            return encryptedValue;
        }
        try {
            SecretKey secretKey = getOrCreateSecretKey(context);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey, ivParams);
            // A wrong key or altered data usually ends in BadPaddingException, which falls through
            // to returning the input.
            return new String(cipher.doFinal(bytes));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                 BadPaddingException | InvalidKeyException |
                 InvalidAlgorithmParameterException ignored) {
        }
        return encryptedValue;
    }

    public static String encrypt(Context context, String value) {
        try {
            SecretKey secretKey = getOrCreateSecretKey(context);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParams);
            // Android's Base64.DEFAULT output includes line breaks, and decode accepts them, so
            // stored values still decrypt.
            return Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                 IllegalBlockSizeException | BadPaddingException |
                 InvalidAlgorithmParameterException ignored) {
        }
        return value;
    }

    public static SecretKey getOrCreateSecretKey(Context context) throws NoSuchAlgorithmException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String keyString = preferences.getString("secret_key", null);
        // A stored key of a length AES rejects fails later in cipher.init, which both callers
        // catch.
        if (keyString != null) {
            byte[] bytes = Base64.decode(keyString, Base64.DEFAULT);
            return new SecretKeySpec(bytes, "AES");
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128); // 128-bit for AES
        SecretKey secretKey = keyGenerator.generateKey();
        // apply writes asynchronously, and the key is returned at once without waiting for the
        // write.
        preferences.edit().putString("secret_key", Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT)).apply();
        return secretKey;
    }
}
