/*
 * Converts small integer codes to fixed names and back, alongside a few string helpers and a
 * raiser for the Compose runtime error. Each name table is a switch over codes starting at 1.
 * Tables whose default is throw null raise NullPointerException for an unknown code, and the rest
 * return the four-character text "null". The two name-to-code methods invert the PascalCase tables
 * by exact, case-sensitive comparison. Nothing is cached or shared, so the methods can be called
 * in any order.
 */
package androidx.compose.runtime;

import kotlin.KotlinNothingValueException;

import enums.EnumOrdinals;

public final class ComposeEnumHelpers {
    public static int addStringLength(String value,
                                      int currentTotal) {
        // String.valueOf maps null to "null", so (null, 10) gives 14 and ("abc", 10) gives 13.
        return String.valueOf(value).length() + currentTotal;
    }

    public static String appendExceptionMessage(Exception exception,
                                                StringBuilder builder) {
        // A null message is appended as the text "null"; the result also includes whatever the
        // builder already held.
        builder.append(exception.getMessage());
        return builder.toString();
    }

    public static KotlinNothingValueException throwComposeError(String message) {
        // message.toString() throws NullPointerException for a null message before
        // composeRuntimeError runs.
        composeRuntimeError(message.toString());
        // Never reached, since composeRuntimeError always throws; the return type lets callers
        // write throw throwComposeError(...) so the compiler treats the call as ending the path.
        return new KotlinNothingValueException();
    }

    // Compose's internal runtime error, as ComposerKt raises it.
    private static void composeRuntimeError(String message) {
        // The caller's message sits inside parentheses within fixed IllegalStateException text.
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ("
                + message + "). Please report to Google or use https://goo.gle/compose-feedback");
    }

    public static void appendFourStrings(StringBuilder builder,
                                         String first,
                                         String second,
                                         String third,
                                         String fourth) {
        // Appends in argument order; a null string adds the text "null".
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static int[] intArrayOfNine() {
        return EnumOrdinals.values(9);
    }

    /* ===== Identity -> ordinal ===== */

    public static int identityOrdinal(int type) {
        // Returns its input for 1 to 9; 0, negatives and anything above 9 reach throw null, which
        // throws NullPointerException.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                throw null;
        }
    }

    /* ===== Error.Type -> snake_case ===== */
    public static String errorTypeWireName(int type) {
        // Codes 1 to 7 match errorTypePascalName and errorTypeOrdinal, written in snake_case: 6
        // gives "invalid_request_error"; any other code throws NullPointerException.
        switch (type) {
            case 1:   // ApiConnectionError
                return "api_connection_error";
            case 2:   // ApiError
                return "api_error";
            case 3:   // AuthenticationError
                return "authentication_error";
            case 4:   // CardError
                return "card_error";
            case 5:   // IdempotencyError
                return "idempotency_error";
            case 6:   // InvalidRequestError
                return "invalid_request_error";
            case 7:   // RateLimitError
                return "rate_limit_error";
            default:
                throw null;
        }
    }

    /* ===== network type -> lowercase ===== */
    public static String networkTypeName(int type) {
        // This numbering differs from networkTypeConnectionName: here 3 is "bluetooth" and 4
        // "unknown", while there 1 is UNKNOWN and 3 is WIFI.
        switch (type) {
            case 1:   // Wi-Fi
                return "wifi";
            case 2:   // Cellular
                return "cellular";
            case 3:   // Bluetooth
                return "bluetooth";
            case 4:   // Unknown
                return "unknown";
            default:
                throw null;
        }
    }

    /* ===== state -> "RV_STATE_..." ===== */
    public static String rvStateName(int state) {
        // Same table as rvStateNameOrNull, which returns "null" where this throws
        // NullPointerException, for example for 0 or 6.
        switch (state) {
            case 1:
                return "RV_STATE_INITIATING";
            case 2:
                return "RV_STATE_AUCTION_IN_PROGRESS";
            case 3:
                return "RV_STATE_NOT_LOADED";
            case 4:
                return "RV_STATE_LOADING_SMASHES";
            case 5:
                return "RV_STATE_READY_TO_SHOW";
            default:
                throw null;
        }
    }

    /* ===== Error.Type -> CamelCase ===== */
    public static String errorTypePascalName(int type) {
        // Inverse of errorTypeOrdinal for 1 to 7: errorTypeOrdinal(errorTypePascalName(4)) is 4.
        switch (type) {
            case 1:   // ApiConnectionError
                return "ApiConnectionError";
            case 2:   // ApiError
                return "ApiError";
            case 3:   // AuthenticationError
                return "AuthenticationError";
            case 4:   // CardError
                return "CardError";
            case 5:   // IdempotencyError
                return "IdempotencyError";
            case 6:   // InvalidRequestError
                return "InvalidRequestError";
            case 7:   // RateLimitError
                return "RateLimitError";
            default:
                throw null;
        }
    }

    /* ===== Warning.Severity -> UPPERCASE ===== */
    public static String severityName(int severity) {
        // severityOrdinal inverts this: severityOrdinal(severityName(2)) is 2; codes outside 1 to
        // 3 throw NullPointerException.
        switch (severity) {
            case 1:   // LOW
                return "LOW";
            case 2:   // MEDIUM
                return "MEDIUM";
            case 3:   // HIGH
                return "HIGH";
            default:
                throw null;
        }
    }

    /* ===== state -> "RV_STATE_..." or "null" for any other value ===== */
    public static String rvStateNameOrNull(int state) {
        // Unknown codes give the four-character string "null", not a null reference, so a caller
        // testing for null never sees the miss.
        switch (state) {
            case 1:
                return "RV_STATE_INITIATING";
            case 2:
                return "RV_STATE_AUCTION_IN_PROGRESS";
            case 3:
                return "RV_STATE_NOT_LOADED";
            case 4:
                return "RV_STATE_LOADING_SMASHES";
            case 5:
                return "RV_STATE_READY_TO_SHOW";
            default:
                return "null";
        }
    }

    /* ===== Error.Type -> CamelCase or "null" ===== */
    public static String errorTypePascalNameOrNull(int type) {
        // For 0 or 8 this returns "null"; only a string comparison, not a null check, detects the
        // miss.
        switch (type) {
            case 1:   // ApiConnectionError
                return "ApiConnectionError";
            case 2:   // ApiError
                return "ApiError";
            case 3:   // AuthenticationError
                return "AuthenticationError";
            case 4:   // CardError
                return "CardError";
            case 5:   // IdempotencyError
                return "IdempotencyError";
            case 6:   // InvalidRequestError
                return "InvalidRequestError";
            case 7:   // RateLimitError
                return "RateLimitError";
            default:
                return "null";
        }
    }

    /* ===== Warning.Severity -> UPPERCASE or "null" ===== */
    public static String severityNameOrNull(int severity) {
        // Same codes as severityName, but out-of-range input returns "null" instead of throwing.
        switch (severity) {
            case 1:   // LOW
                return "LOW";
            case 2:   // MEDIUM
                return "MEDIUM";
            case 3:   // HIGH
                return "HIGH";
            default:
                return "null";
        }
    }

    /* ===== animation type -> UPPERCASE or "null" ===== */
    public static String animationTypeName(int type) {
        // Codes are not alphabetical: 7 is NONE, and 8 and 9 are the left and right slides; 0 or
        // 10 gives "null".
        switch (type) {
            case 1:   // PERSPECTIVE_ROTATE
                return "PERSPECTIVE_ROTATE";
            case 2:   // BOUNCE
                return "BOUNCE";
            case 3:   // PERSPECTIVE_ZOOM
                return "PERSPECTIVE_ZOOM";
            case 4:   // SLIDE_FROM_TOP
                return "SLIDE_FROM_TOP";
            case 5:   // SLIDE_FROM_BOTTOM
                return "SLIDE_FROM_BOTTOM";
            case 6:   // FADE
                return "FADE";
            case 7:   // NONE
                return "NONE";
            case 8:   // SLIDE_FROM_LEFT
                return "SLIDE_FROM_LEFT";
            case 9:   // SLIDE_FROM_RIGHT
                return "SLIDE_FROM_RIGHT";
            default:
                return "null";
        }
    }

    /* ===== connection type -> UPPERCASE or "null" ===== */
    public static String networkTypeConnectionName(int type) {
        // 3 gives "WIFI" and 5 gives "CELLULAR_2G"; codes outside 1 to 7 give "null".
        switch (type) {
            case 1:   // UNKNOWN
                return "UNKNOWN";
            case 2:   // ETHERNET
                return "ETHERNET";
            case 3:   // WIFI
                return "WIFI";
            case 4:   // CELLULAR_UNKNOWN
                return "CELLULAR_UNKNOWN";
            case 5:   // CELLULAR_2G
                return "CELLULAR_2G";
            case 6:   // CELLULAR_3G
                return "CELLULAR_3G";
            case 7:   // CELLULAR_4G
                return "CELLULAR_4G";
            default:
                return "null";
        }
    }

    /* ===== Error.Type.valueOf(name) ===== */
    public static int errorTypeOrdinal(String name) {
        // Null is rejected before matching, so the failure carries its own message rather than
        // coming from equals.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is exact and case-sensitive: "apierror" or " ApiError" falls through to
        // IllegalArgumentException.
        if (name.equals("ApiConnectionError")) {
            return 1;
        }
        if (name.equals("ApiError")) {
            return 2;
        }
        if (name.equals("AuthenticationError")) {
            return 3;
        }
        if (name.equals("CardError")) {
            return 4;
        }
        if (name.equals("IdempotencyError")) {
            return 5;
        }
        if (name.equals("InvalidRequestError")) {
            return 6;
        }
        if (name.equals("RateLimitError")) {
            return 7;
        }
        // The message joins the fully qualified enum type name with the rejected name.
        throw new IllegalArgumentException("No enum constant com.stripe.android.model.SetupIntent.Error.Type." + name);
    }

    /* ===== Warning.Severity.valueOf(name) ===== */
    public static int severityOrdinal(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // Same scheme as errorTypeOrdinal: "HIGH" gives 3, while "high" throws
        // IllegalArgumentException.
        if (name.equals("LOW")) {
            return 1;
        }
        if (name.equals("MEDIUM")) {
            return 2;
        }
        if (name.equals("HIGH")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.init.Warning.Severity." + name);
    }
}
