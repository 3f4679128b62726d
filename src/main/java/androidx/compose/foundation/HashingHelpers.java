/*
 * Independent static helpers for hash-combining steps, a Glide circle-crop request option, string
 * building and bulk map insertion.
 */
package androidx.compose.foundation;

import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;

public final class HashingHelpers {

    public static int combineDpHash(float dp, int hash, int multiplier) {
        // Float.hashCode is the float's bit pattern, so 0f contributes 0: (0f, 7, 31) gives 217;
        // overflow wraps silently.
        return (Float.hashCode(dp) + hash) * multiplier;
    }

    public static int combineStringHash(String value, int hash, int multiplier) {
        // A null value throws NullPointerException from the hashCode call.
        return (value.hashCode() + hash) * multiplier;
    }

    public static BaseRequestOptions applyDefaultOptions(RequestBuilder requestManager) {
        // Applies a fresh circle-crop transform to the request builder and returns the options object
        // from that call.
        return requestManager.transform(new CircleCrop());
    }

    public static String buildIntStringInt(int totalLength,
                                           String str1,
                                           int middle) {
        // middle is appended as decimal text; totalLength only sets the initial capacity.
        return new StringBuilder(totalLength).append(str1).append(middle).toString();
    }

    public static void putFourEntries(int val1,
                                      HashMap map,
                                      String key1,
                                      int val2, String key2, int val3,
                                      String key3, int val4,
                                      String key4) {
        // Entries go in this order, so a repeated key keeps the later value; the ints are boxed to
        // Integer.
        map.put(key1, val1);
        map.put(key2, val2);
        map.put(key3, val3);
        map.put(key4, val4);
    }
}
