/*
 * Small helpers for RecyclerView error text, text spans, parameter checks and number appends, plus
 * code-to-name tables and one name-to-code lookup. Tables ending in throw null raise
 * NullPointerException for unknown codes, while the OrNull variants return the text "null".
 * cancellationReasonOrdinal inverts cancellationReasonPascalCase by exact string match. No state
 * is kept between calls.
 */
package androidx.compose.runtime;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParameterChecks;

public final class RuntimeEnumHelpers {

    public static String appendExceptionLabel(RecyclerView view,
                                              StringBuilder builder) {
        // The returned string holds everything already in the builder plus the view's label.
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static void setStyleSpan(int style,
                                    SpannableStringBuilder builder,
                                    int start,
                                    int end,
                                    int flags) {
        // A new span is made per call, so repeated calls stack separate spans; setSpan rejects a
        // range outside the text with IndexOutOfBoundsException.
        StyleSpan span = new StyleSpan(style);
        builder.setSpan(span, start, end, flags);
    }

    public static void requireNonNullParams(Applier applier,
                                            String applierName,
                                            SlotWriter slotWriter,
                                            String writerName,
                                            RememberManager rememberManager,
                                            String registryName) {

        // Checks run in the order applier, slot writer, remember manager, each paired with its own
        // name string.
        ParameterChecks.requireNonNull(applier, applierName);
        ParameterChecks.requireNonNull(slotWriter, writerName);
        ParameterChecks.requireNonNull(rememberManager, registryName);
    }

    public static void appendAllValues(StringBuilder builder,
                                       int value1,
                                       String middle1,
                                       int value2,
                                       String middle2) {
        // Ints become decimal text: (3, "x", 4, "y") appends "3x4y".
        builder.append(value1);
        builder.append(middle1);
        builder.append(value2);
        builder.append(middle2);
    }

    /* ===== CancellationReason -> snake_case ===== */
    public static String cancellationReasonSnakeCase(int reason) {
        // Codes 1 to 3 match cancellationReasonPascalCase: 2 gives "requested_by_customer";
        // anything else throws NullPointerException.
        switch (reason) {
            case 1:   // Duplicate
                return "duplicate";
            case 2:   // RequestedByCustomer
                return "requested_by_customer";
            case 3:   // Abandoned
                return "abandoned";
            default:
                throw null;
        }
    }

    /* ===== verification error type -> name ===== */
    public static String verificationErrorName(int type) {
        // Only codes 1 to 4 are known; 0 or 5 throws NullPointerException.
        switch (type) {
            case 1:   // ConsumerNotFoundError
                return "ConsumerNotFoundError";
            case 2:   // LookupConsumerSession
                return "LookupConsumerSession";
            case 3:   // StartVerificationSessionError
                return "StartVerificationSessionError";
            case 4:   // MarkLinkStepUpAuthenticationVerifiedError
                return "MarkLinkStepUpAuthenticationVerifiedError";
            default:
                throw null;
        }
    }

    /* ===== session state -> "STATE_..." ===== */
    public static String sessionStateName(int state) {
        // Unlike rvStateName, codes run 1 to 6 and the auction is 3, not 2; 0 or 7 throws
        // NullPointerException.
        switch (state) {
            case 1:
                return "STATE_NOT_INITIALIZED";
            case 2:
                return "STATE_READY_TO_LOAD";
            case 3:
                return "STATE_AUCTION";
            case 4:
                return "STATE_LOADING_SMASHES";
            case 5:
                return "STATE_READY_TO_SHOW";
            case 6:
                return "STATE_SHOWING";
            default:
                throw null;
        }
    }

    /* ===== CancellationReason -> PascalCase ===== */
    public static String cancellationReasonPascalCase(int reason) {
        // cancellationReasonOrdinal inverts this table: cancellationReasonOrdinal("Abandoned") is
        // 3.
        switch (reason) {
            case 1:   // Duplicate
                return "Duplicate";
            case 2:   // RequestedByCustomer
                return "RequestedByCustomer";
            case 3:   // Abandoned
                return "Abandoned";
            default:
                throw null;
        }
    }

    /* ===== session state -> "STATE_..." or "null" for any other value ===== */
    public static String sessionStateNameOrNull(int state) {
        // Same table as sessionStateName, but 0 or 7 yields the text "null" instead of throwing.
        switch (state) {
            case 1:
                return "STATE_NOT_INITIALIZED";
            case 2:
                return "STATE_READY_TO_LOAD";
            case 3:
                return "STATE_AUCTION";
            case 4:
                return "STATE_LOADING_SMASHES";
            case 5:
                return "STATE_READY_TO_SHOW";
            case 6:
                return "STATE_SHOWING";
            default:
                return "null";
        }
    }

    /* ===== CancellationReason -> PascalCase or "null" ===== */
    public static String cancellationReasonPascalOrNull(int reason) {
        // Out-of-range codes return the string "null", not a null reference.
        switch (reason) {
            case 1:   // Duplicate
                return "Duplicate";
            case 2:   // RequestedByCustomer
                return "RequestedByCustomer";
            case 3:   // Abandoned
                return "Abandoned";
            default:
                return "null";
        }
    }

    /* ===== CancellationReason.valueOf(name) ===== */
    public static int cancellationReasonOrdinal(String name) {
        // Null is rejected before matching, so the failure has its own message.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is exact and case-sensitive: "duplicate" reaches IllegalArgumentException,
        // whose message joins the qualified enum type name and the rejected name.
        if (name.equals("Duplicate")) {
            return 1;
        }
        if (name.equals("RequestedByCustomer")) {
            return 2;
        }
        if (name.equals("Abandoned")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.model.SetupIntent.CancellationReason." + name);
    }
}
