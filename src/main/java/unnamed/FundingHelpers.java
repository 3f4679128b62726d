/*
 * Maps funding codes 1 to 4 to lowercase codes and labels and parses labels back to the same
 * codes, e.g. parseFunding("Prepaid") gives 3 and toFundingCode(3) gives "prepaid". Further
 * two-value converters, a zero check for integer codes, and math, string and path helpers sit
 * beside them.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import checks.NullChecks;

public final class FundingHelpers {
    /**
     * v is in radians; at v = 0 the result is just o.
     */
    public static double sinScaleOffset(double v, double s, double o) {
        return (Math.sin(v) * s) + o;
    }

    public static void logWarning(String str, int code, String tag) {
        Log.w(tag, str + code);
    }

    /**
     * Because a is a String, c is appended as a character, not its numeric value: "a", '-', "b"
     * gives "a-b".
     */
    public static String joinWithChar(String a, char c, String b) {
        return a + c + b;
    }

    public static StringBuilder buildKey(String s1, int n1, String s2, int n2, String s3) {
        return new StringBuilder().append(s1).append(n1).append(s2).append(n2).append(s3);
    }

    /**
     * Both points are absolute, and close returns to the subpath start; the returned list holds
     * every node in the builder.
     */
    public static List buildTriangle(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Treats only 0 as missing, which no converter here accepts since codes start at 1; negative
     * values pass. The message is built by NullChecks from name, and trimStackTrace gets the
     * NullChecks class name and the exception before it is thrown.
     */
    public static void requireValue(int rawValue, String name) {
        if (rawValue == 0) {
            NullPointerException cause = new NullPointerException(NullChecks.parameterNullMessage(name));
            NullChecks.trimStackTrace(NullChecks.class.getName(), cause);
            throw cause;
        }
    }

    public static String toFundingCode(int code) {
        switch (code) {
            case 1:
                return "credit";
            case 2:
                return "debit";
            case 3:
                return "prepaid";
            case 4:
                return "unknown";
            default:
                throw null;
        }
    }

    /**
     * e.g. a = 2, b = 3, scale = 4, total = 30 gives 30 - (5 * 4) = 10; int overflow wraps.
     */
    public static int computeRemainder(int a, int b, int scale, int total) {
        return total - ((a + b) * scale);
    }

    /**
     * Only codes 1 and 2 map; anything else throws NullPointerException.
     */
    public static String toWireCode(int code) {
        switch (code) {
            case 1:
                return "1YY-";
            case 2:
                return "1YN-";
            default:
                throw null;
        }
    }

    public static String toFundingLabel(int code) {
        switch (code) {
            case 1: return "Credit";
            case 2: return "Debit";
            case 3: return "Prepaid";
            case 4: return "Unknown";
            default: throw null;
        }
    }

    public static String toActionName(int code) {
        if (code == 1) return "EXCEPTION";
        if (code == 2) return "LOG";
        throw null;
    }

    public static String toFundingLabelOrNull(int code) {
        if (code == 1) return "Credit";
        if (code == 2) return "Debit";
        if (code == 3) return "Prepaid";
        return code == 4 ? "Unknown" : "null";
    }

    /**
     * Unlike toActionName, an unknown code returns the text "null" instead of throwing.
     */
    public static String toSaleOptName(int code) {
        if (code == 1) return "OPT_OUT_SALE";
        return code == 2 ? "OPT_IN_SALE" : "null";
    }

    public static int parseFunding(String name) {
        if (name != null) {
            if (name.equals("Credit")) return 1;
            if (name.equals("Debit")) return 2;
            if (name.equals("Prepaid")) return 3;
            if (name.equals("Unknown")) return 4;
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.CardFunding.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }
}
