/*
 * Converts check codes 1 to 5 and format codes 1 to 2 into upper-case codes and mixed-case labels,
 * and parses the labels back to the same codes, so parseCvcCheck("Unavailable") gives 3 and
 * toCvcCheckCode(3) gives "UNAVAILABLE". Unknown codes throw in the plain converters, while the
 * OrNull variants and toBehaviorConstant return the text "null". Arithmetic, string, logging and
 * path helpers sit alongside.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;
import androidx.media3.common.util.Log;

import java.util.List;

public final class CvcHelpers {
    /**
     * Int arithmetic that wraps on overflow; e.g. a hash of 10 with offset 31 and factor 31 gives
     * (10 + 31) * 31 = 1271.
     */
    public static int hashScale(TextStyle style, int offset, int factor) {
        return (style.hashCode() + offset) * factor;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * A null value is appended as the text "null" by string concatenation.
     */
    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Both segments are relative, the second starting where the first ends; e.g. from (0,0) with
     * (4,0) then (0,3) the points are (4,0) and (4,3) before close returns to the subpath start.
     * Returns all nodes in the builder, not just these.
     */
    public static List buildRelativeTriangle(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Appends code to str as decimal digits; e.g. "code=", 5 logs "code=5" as a warning under tag.
     */
    public static void logWarning(String str, int code, String tag) {
        Log.w(tag, str + code);
    }

    /**
     * Shifts the code down by one into text: 1 gives "0" and 2 gives "1"; other codes throw
     * NullPointerException.
     */
    public static String toFlag(int code) {
        if (code == 1) {
            return "0";
        }
        if (code == 2) {
            return "1";
        }
        throw null;
    }

    /**
     * e.g. value 5, origin 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float lerpScale(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String toCvcCheckCode(int code) {
        switch (code) {
            case 1:
                return "PASS";
            case 2:
                return "FAIL";
            case 3:
                return "UNAVAILABLE";
            case 4:
                return "UNCHECKED";
            case 5:
                return "UNKNOWN";
            default:
                throw null;
        }
    }

    public static String toFormatCode(int code) {
        if (code == 1) {
            return "MIN";
        }
        if (code == 2) {
            return "FULL";
        }
        throw null;
    }

    public static String toCvcCheckLabel(int code) {
        switch (code) {
            case 1: return "Pass";
            case 2: return "Fail";
            case 3: return "Unavailable";
            case 4: return "Unchecked";
            case 5: return "Unknown";
            default: throw null;
        }
    }

    public static String toFormatLabel(int code) {
        if (code == 1) return "Min";
        if (code == 2) return "Full";
        throw null;
    }

    /**
     * Falls back to the text "null", not a null reference, for codes outside 1 to 5.
     */
    public static String toCvcCheckLabelOrNull(int code) {
        if (code == 1) return "Pass";
        if (code == 2) return "Fail";
        if (code == 3) return "Unavailable";
        if (code == 4) return "Unchecked";
        return code == 5 ? "Unknown" : "null";
    }

    public static String toFormatLabelOrNull(int code) {
        if (code == 1) return "Min";
        return code == 2 ? "Full" : "null";
    }

    public static String toBehaviorConstant(int code) {
        if (code == 1) {
            return "NON_BEHAVIORAL";
        }
        return code == 2 ? "BEHAVIORAL" : "null";
    }

    /**
     * Case-sensitive, so the upper-case codes from toCvcCheckCode, such as "PASS", are rejected
     * with IllegalArgumentException.
     */
    public static int parseCvcCheck(String name) {
        if (name != null) {
            if (name.equals("Pass")) return 1;
            if (name.equals("Fail")) return 2;
            if (name.equals("Unavailable")) return 3;
            if (name.equals("Unchecked")) return 4;
            if (name.equals("Unknown")) return 5;
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.CvcCheck.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }

    public static int parseFormat(String name) {
        if (name != null) {
            if (name.equals("Min")) return 1;
            if (name.equals("Full")) return 2;
            throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.BillingAddressParameters.Format.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }
}
