/*
 * Static helpers: guarded logging, argument checks, a dp-to-pixel conversion, a padded Base64
 * encoder, an elliptic-curve point test, an exception-class check, builders that map arguments
 * onto ContentValues columns, and decimal parsers for unsigned 32-bit and 64-bit values. Only the
 * logging methods read shared state, the loggingEnabled flag; every other method works on its
 * arguments alone, so calls need no order. The parsers build the value one digit at a time, use
 * sign-bit-flipped comparisons to catch unsigned overflow, and return null for any input they
 * reject.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;



import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.EllipticCurve;

import org.json.JSONException;

import kotlin.text.CharsKt;
import kotlin.UInt;
import kotlin.ULong;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.UStringsKt;

public class ContactValueFactory 
{
    /**
     * Defaults to false, so both logging methods do nothing until some caller sets it.
     */
    public static boolean loggingEnabled;

    public static void logInfo(String message) 
    {
        if (loggingEnabled) {
            Log.i("JsBridge2", message);
        }
    }

    /**
     * Writes the error with its throwable, then a second line under the same tag that holds the
     * stack trace as text.
     */
    public static void logError(String message, JSONException e) 
    {
        if (loggingEnabled) {
            Log.e("JsBridge2", message, e);
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Accepts any value of 1 or more; for example 0 or -3 throws IllegalArgumentException with the
     * value in the message.
     */
    public static final void checkParallelism(int parallelism) {
        boolean valid = true;
        if (parallelism < 1) {
            valid = false;
        }
        if (!valid) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the screen density and the cast
     * truncates; for example 10 dp at density 2.0 gives 20.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }
    /**
     * toIndex equal to size is allowed, as an exclusive end bound; only a larger value throws.
     */
    public static final void checkToIndex(int toIndex, int size) {
        String message;
        if (!(toIndex <= size)) {
            message = "toIndex (" + toIndex + ") is greater than size (" + size + ").";
            throw new IndexOutOfBoundsException(message);
        }
    }
    /**
     * Encodes in groups of three bytes, padding the copy with zero bytes, then drops one output
     * character per pad byte and appends that many '='. For "Ma" (77, 97): padding 1, group value
     * 5071104 gives indices 19, 22, 4, 0, which are "TWEA"; trimming one character and adding "="
     * yields "TWE=". Empty input returns "".
     */
    public static String base64Encode(byte[] input) {
        byte[] data = input;
        // Number of zero bytes needed to reach a multiple of three: 0, 2 or 1 for lengths with
        // remainder 0, 1 or 2.
        int paddingMod3 = (3 - (data.length % 3)) % 3;
        byte[] paddedInput = new byte[(data.length + paddingMod3)];
        System.arraycopy(data, 0, paddedInput, 0, data.length);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i += 3) {
            // The padded copy makes i + 1 and i + 2 valid even for the last, short group.
            int idx = ((paddedInput[i] & 255) << 16) + ((paddedInput[i + 1] & 255) << 8) + (paddedInput[i + 2] & 255);
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((idx >> 18) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((idx >> 12) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((idx >> 6) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(idx & 63));
        }
        String str = sb.substring(0, sb.length() - paddingMod3) + "==".substring(0, paddingMod3);
        return str;
    }
    /**
     * Tests y^2 ≡ x^3 + a·x + b (mod p) for a curve over a prime field. For example, with a = 0, b
     * = 7, p = 17, the point (1, 5) gives 25 mod 17 = 8 on both sides, so it is accepted.
     */
    public static boolean isOnCurve(BigInteger x, BigInteger y, ECParameterSpec ecParams) {
        EllipticCurve curve = ecParams.getCurve();
        BigInteger a = curve.getA();
        BigInteger b = curve.getB();
        // Throws ClassCastException for a curve whose field is not an ECFieldFp.
        BigInteger p = ((ECFieldFp) curve.getField()).getP();
        BigInteger leftSide = y.pow(2).mod(p);
        BigInteger rightSide = x.pow(3).add(a.multiply(x)).add(b).mod(p);
        boolean result = leftSide.equals(rightSide);
        return result;
    }
    /**
     * Walks from the throwable's class up through its superclasses and compares canonical names,
     * so a subclass also matches. Matching by name means no compile-time reference to that class
     * is needed. Returns false once the top of the hierarchy is passed without a match.
     */
    public static final boolean isProcessCanceled(Throwable throwable) {
        Class cls = throwable.getClass();
        while (!Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                return false;
            }
        }
        return true;
    }
    public static void requireTrue(boolean b)
    {
        if(!b)
            throw new IllegalArgumentException("Must be true");
    }
    /**
     * Besides the argument columns, every row gets fixed values: hasapp 1, canjoin 1, blocked 0,
     * mute 0, ismycontact 0 and an empty email.
     */
    public static ContentValues buildContactValues(String jid, String name, String about, int isContactInt, int isWhatsApp, int isContactAdmin, String phone, int cwc, int ods, String bcn, int consentStatus, String image, String registered_name, int fanCount, int teamId) {
        ContentValues cv = new ContentValues();
        cv.put("jid", jid);
        cv.put("nickname", name);
        cv.put("status", about);
        cv.put("hasapp", 1);
        cv.put("contacttype", isContactInt);
        cv.put("ischatavailable", isWhatsApp);
        cv.put("isadmin", isContactAdmin);
        cv.put("contactno", phone);
        cv.put("canjoin", 1);
        cv.put("supportteam", cwc);
        cv.put("opponentteam", ods);
        cv.put("banternickname", bcn);
        cv.put("share_info", consentStatus);
        cv.put("blocked", 0);
        cv.put("mute", 0);
        cv.put("avatar", image);
        cv.put("email", "");
        cv.put("ismycontact", 0);
        cv.put("contactwithcc", registered_name);
        cv.put("fancount", fanCount);
        cv.put("userteam", teamId);
        return cv;
    }
    /**
     * Holds only the block status and its two timestamps, suited to updating those columns alone.
     */
    public static ContentValues buildBlockValues(int status, long time, long time2) {
        ContentValues cv = new ContentValues();
        cv.put("blocked", status);
        cv.put("blockedtime", time);
        cv.put("unblockedtime", time2);
        return cv;
    }
    /**
     * Columns are filled strictly by position: subscribedStatus goes into nickname and username
     * into avatar.
     */
    public static ContentValues buildTeamValues(int typeInt, int teamId, int supportId, int oppId, int canJoinInt, int fanCount, int flag, String subscribedStatus, String username) {
        ContentValues cv = new ContentValues();
        cv.put("contacttype", typeInt);
        cv.put("userteam", teamId);
        cv.put("supportteam", supportId);
        cv.put("opponentteam", oppId);
        cv.put("ischatavailable", canJoinInt);
        cv.put("fancount", fanCount);
        cv.put("canjoin", flag);
        cv.put("nickname", subscribedStatus);
        cv.put("avatar", username);
        return cv;
    }

    /**
     * Rejects both null and "", with a fixed message.
     */
    public static void requireNotEmpty(String str)
    {
        if(str==null || str.length() == 0)
        {
            throw new IllegalArgumentException("String must not be empty");
        }
    }
    public static void requireNotEmptyWithMessage(String str, String message)
    {
        if(str==null|| str.length()==0)
        {
            throw new IllegalArgumentException(message);
        }
    }
    public static void requireNotNull(Object obj)
    {
        if(obj==null)
            throw new IllegalArgumentException("Object must not be null");
    }

    /**
     * Returns null for empty, non-digit or out-of-range input; a single leading '+' is allowed.
     * Null input throws NullPointerException from length().
     */
    public static final UInt parseIntOrNull(String str)
    {
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        char charAt = str.charAt(0);
        int compare = Intrinsics.compare(charAt, 48);

        if (compare < 0) {

            // Any first character below '0' is treated as a sign, so "-5" and "+" alone return
            // null, while "+5" skips the sign. Letters are not below '0' and are rejected later by
            // Character.digit.
            boolean invalidSign = length==1 || charAt!='+';
            if (invalidSign) {
                return null;
            }
            i = 1;

        }
        // Initial cap; the first time value exceeds it, the cap is raised once to 4294967295 / 10
        // = 429496729, the largest value that can be multiplied by 10 without passing 32 unsigned
        // bits.
        int limit = 119304647;
        int value = 0;
        while (i < length) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            // unsigned comparisons are done by flipping the sign bit
            int signBit = Integer.MIN_VALUE;
            // XOR with the sign bit turns a signed compare into an unsigned one; for example
            // 3000000000 is negative as an int but compares as larger than 5 after flipping.
            if (Integer.compare(signBit ^ value, signBit ^ limit) > 0) {
                if (limit != 119304647) {
                    return null;
                } else {
                    limit = (int) ((-1 & 0xffffffffL) / (10 & 0xffffffffL));
                    if (Integer.compare(signBit ^ value, signBit ^ limit) > 0) {
                        return null;
                    }
                }
            }
            value *= 10;
            // A wrapped sum is smaller than value in unsigned terms. For "4294967296", value
            // 429496729 passes the raised cap, times 10 gives 4294967290, and adding 6 wraps to 0,
            // so null is returned.
            if (Integer.compare(signBit ^ (value + digit), signBit ^ value) < 0) {
                return null;
            }
            value += digit;
            i++;
        }
        // Java cannot call UInt's box-impl: the stdlib boxes the unsigned value through its public parser.
        return UStringsKt.toUIntOrNull(Integer.toUnsignedString(value));
    }

    /**
     * Same scheme as parseIntOrNull over 64 bits: empty, non-digit or out-of-range input gives
     * null, and a single leading '+' is skipped.
     */
    public static final ULong parseLongOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        char charAt = str.charAt(0);
        if (Intrinsics.compare(charAt, 48) < 0) {
            boolean invalidSign = length == 1 || charAt != '+';
            if (invalidSign) {
                return null;
            }
            i = 1;
        }
        long radix = 10;
        // Initial cap, raised once when value first exceeds it, as in the 32-bit parser.
        long limit = 512409557603043100L;
        long value = 0L;
        while (i < length) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            } else {
                // unsigned comparisons are done by flipping the sign bit
                long flipped = value ^ Long.MIN_VALUE;
                if (Long.compare(flipped, limit ^ Long.MIN_VALUE) > 0) {
                    if (limit != 512409557603043100L) {
                        return null;
                    } else {
                        if (radix < 0L) {
                            if (Long.MAX_VALUE < (radix ^ Long.MIN_VALUE)) {
                                limit = 0L;
                            } else {
                                limit = 1L;
                            }
                        } else {
                            // For radix 10 the quotient is 922337203685477580 shifted left once,
                            // giving 1844674407370955160. The remainder of 18446744073709551615
                            // minus quotient times 10 is 15, which is at least 10, so the cap
                            // becomes 1844674407370955161.
                            long quotient = Long.MAX_VALUE / radix << 1;
                            limit = quotient + ((-1L - quotient * radix ^ Long.MIN_VALUE) >= (radix ^ Long.MIN_VALUE) ? 1 : 0);
                        }
                        if (Long.compare(flipped, limit ^ Long.MIN_VALUE) > 0) {
                            return null;
                        }
                    }
                }
                long product = value * radix;
                // The digit is widened as unsigned; a sum that compares below the product has
                // wrapped past 64 bits, and null is returned.
                long sum = (digit & 0xffffffffL) + product;
                if (Long.compare(sum ^ Long.MIN_VALUE, product ^ Long.MIN_VALUE) < 0) {
                    return null;
                }
                i++;
                value = sum;
            }
        }
        return UStringsKt.toULongOrNull(Long.toUnsignedString(value));
    }

}
