/*
 * Maps microdeposit codes 1 to 3 and checkout-option codes 1 to 2 to wire codes and names, and
 * parses the names back. Microdeposit parsing takes the upper-case constants, so
 * parseMicrodepositType("DESCRIPTOR_CODE") gives 2 and toMicrodepositCode(2) gives
 * "descriptor_code", while checkout parsing takes mixed-case names such as
 * "CompleteImmediatePurchase".
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class MicrodepositHelpers {
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Starts a new subpath at (x, y), moves by dx along x and then by dy along y, and leaves the
     * subpath open; e.g. (1,1) with dx 2 and dy 3 ends at (3,4).
     */
    public static void buildLPath(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static String toCheckoutOptionCode(int code) {
        if (code == 1) {
            return "DEFAULT";
        }
        if (code == 2) {
            return "COMPLETE_IMMEDIATE_PURCHASE";
        }
        throw null;
    }

    /**
     * Codes outside 1 to 3 throw NullPointerException.
     */
    public static String toMicrodepositCode(int code) {
        if (code == 1) {
            return "amounts";
        }
        if (code == 2) {
            return "descriptor_code";
        }
        if (code == 3) {
            return "unknown";
        }
        throw null;
    }

    public static String toMicrodepositConstant(int code) {
        if (code == 1) return "AMOUNTS";
        if (code == 2) return "DESCRIPTOR_CODE";
        if (code == 3) return "UNKNOWN";
        throw null;
    }

    public static String toCheckoutOptionName(int code) {
        if (code == 1) return "Default";
        if (code == 2) return "CompleteImmediatePurchase";
        throw null;
    }

    /**
     * Returns the text "null" for codes outside 1 to 3.
     */
    public static String toMicrodepositConstantOrNull(int code) {
        if (code == 1) return "AMOUNTS";
        if (code == 2) return "DESCRIPTOR_CODE";
        return code == 3 ? "UNKNOWN" : "null";
    }

    public static String toCheckoutOptionNameOrNull(int code) {
        if (code == 1) return "Default";
        return code == 2 ? "CompleteImmediatePurchase" : "null";
    }

    /**
     * Case-sensitive, so the lowercase wire code "amounts" is rejected with
     * IllegalArgumentException.
     */
    public static int parseMicrodepositType(String name) {
        if (name != null) {
            if (name.equals("AMOUNTS")) return 1;
            if (name.equals("DESCRIPTOR_CODE")) return 2;
            if (name.equals("UNKNOWN")) return 3;
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.MicrodepositType.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }

    public static int parseCheckoutOption(String name) {
        if (name != null) {
            if (name.equals("Default")) return 1;
            if (name.equals("CompleteImmediatePurchase")) return 2;
            throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.TransactionInfo.CheckoutOption.".concat(name));
        }
        // A null name throws NullPointerException before any comparison.
        throw new NullPointerException("Name is null");
    }
}
