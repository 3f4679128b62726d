/*
 * Static helpers turn small integer codes into fixed strings and back, plus three one-line
 * shortcuts for hex formatting, log message assembly and Compose group setup. The code-to-name
 * maps use 1-based codes. e and f reject unknown codes, while g and h return the literal "null"
 * instead. i and j parse names back to the same codes, so e/i and f/j (or h/j) round-trip. For
 * example, j("Reserved") gives 2 and f(2) gives "Reserved".
 */
package androidx.camera.core.processing;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.applovin.impl.sdk.y_2;

public final class g_2 {
    /**
     * Appends the lowercase hex form of i and returns the builder's whole contents. With sb
     * holding "id=" and i = 255, the result is "id=ff"; negative values appear in unsigned 32-bit
     * form, so -1 gives "ffffffff".
     */
    public static String b(int i, StringBuilder sb) {
        sb.append(Integer.toHexString(i));
        return sb.toString();
    }

    /**
     * str4 is passed to the logger first, and the three other strings are joined with no separator
     * to form the message.
     */
    public static void c(String str, String str2, String str3, y_2 logger, String str4) {
        logger.b(str4, str + str2 + str3);
    }

    /**
     * Runs wg.m.g on the segment and string, opens a replaceable group keyed by i on the composer,
     * then reports whether composition tracing is active.
     */
    public static boolean d(Transition.Segment segment, String str, Composer composer, int i) {
        wg.m.g(segment, str);
        composer.startReplaceableGroup(i);
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Maps 1 to 7 to a two-digit zero-padded string, e.g. 4 gives "04"; any other value ends in a
     * NullPointerException.
     */
    public static String a(int i) {
        if (i == 1) {
            return "01";
        }
        if (i == 2) {
            return "02";
        }
        if (i == 3) {
            return "03";
        }
        if (i == 4) {
            return "04";
        }
        if (i == 5) {
            return "05";
        }
        if (i == 6) {
            return "06";
        }
        if (i == 7) {
            return "07";
        }
        throw null;
    }

    public static String e(int i) {
        if (i == 1) {
            return "OnSession";
        }
        if (i == 2) {
            return "OffSession";
        }
        throw null;
    }

    public static String f(int i) {
        if (i == 1) {
            return "UserSelected";
        }
        if (i == 2) {
            return "Reserved";
        }
        if (i == 3) {
            return "TransactionTimedOutDecoupled";
        }
        if (i == 4) {
            return "TransactionTimedOutOther";
        }
        if (i == 5) {
            return "TransactionTimedOutFirstCreq";
        }
        if (i == 6) {
            return "TransactionError";
        }
        if (i == 7) {
            return "Unknown";
        }
        throw null;
    }

    public static String g(int i) {
        if (i == 1) {
            return "SUPERTYPE";
        }
        if (i == 2) {
            return "COMMON";
        }
        // Unlike e and f, unknown codes are not rejected and yield the four-letter string "null".
        return "null";
    }

    /**
     * Gives the same names as f for 1 to 7, but any other code returns the string "null" rather
     * than throwing.
     */
    public static String h(int i) {
        if (i == 1) {
            return "UserSelected";
        }
        if (i == 2) {
            return "Reserved";
        }
        if (i == 3) {
            return "TransactionTimedOutDecoupled";
        }
        if (i == 4) {
            return "TransactionTimedOutOther";
        }
        if (i == 5) {
            return "TransactionTimedOutFirstCreq";
        }
        if (i == 6) {
            return "TransactionError";
        }
        if (i == 7) {
            return "Unknown";
        }
        return "null";
    }

    public static int i(String str) {
        if (str != null) {
            if (str.equals("OnSession")) {
                return 1;
            }
            if (str.equals("OffSession")) {
                return 2;
            }
            // Matching is exact and case-sensitive, so "onsession" is rejected with an
            // IllegalArgumentException that names the input.
            throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.IntentConfiguration.SetupFutureUse.".concat(str));
        }
        // A null name throws NullPointerException rather than IllegalArgumentException.
        throw new NullPointerException("Name is null");
    }

    /**
     * Inverse of f and h: each accepted name gives the code those methods map back to it, and null
     * or unrecognised names fail the same way as in i.
     */
    public static int j(String str) {
        if (str != null) {
            if (str.equals("UserSelected")) {
                return 1;
            }
            if (str.equals("Reserved")) {
                return 2;
            }
            if (str.equals("TransactionTimedOutDecoupled")) {
                return 3;
            }
            if (str.equals("TransactionTimedOutOther")) {
                return 4;
            }
            if (str.equals("TransactionTimedOutFirstCreq")) {
                return 5;
            }
            if (str.equals("TransactionError")) {
                return 6;
            }
            if (str.equals("Unknown")) {
                return 7;
            }
            throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.transactions.ChallengeRequestData.CancelReason.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }
}
