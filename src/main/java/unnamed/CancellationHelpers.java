/*
 * Maps small integer codes, numbered from 1, to string forms of the same values and back:
 * lowercase wire codes, upper-case constant names, mixed-case labels, and label forms that fall
 * back to the text "null". The parse methods invert the label methods, so
 * parseCancellationReason(toCancellationLabel(3)) gives 3, and toCancellationCode(3) gives the
 * wire form "requested_by_customer". Beside them sit a few small helpers that build a Compose
 * column measure policy, a checked binding, a path segment and strings.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;

import binding.BindingFactory;
import binding.BindingObserver;

import checks.NullChecks;

import keys.BindingKey;

public final class CancellationHelpers {
    /**
     * Computes the column policy with start horizontal alignment before opening the replaceable
     * group under groupKey, so the policy call is recorded in the enclosing group; the group
     * opened here is left for the caller to end.
     */
    public static MeasurePolicy createColumnPolicy(Alignment.Companion companion, Arrangement.Vertical vertical, Composer composer, int changed, int groupKey) {
        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(vertical, companion.getStart(), composer, changed);
        composer.startReplaceableGroup(groupKey);
        return policy;
    }

    /**
     * Binds key through the factory first, then checks the observer against name and lazyKey
     * against lazyName; lazyKey is used only for that check, and the bind has already happened by
     * the time it runs.
     */
    public static BindingObserver bindChecked(BindingFactory factory, BindingKey key, String name, BindingKey lazyKey, String lazyName) {
        BindingObserver observer = factory.bind(key);
        NullChecks.requireNonNullValue(observer, name);
        NullChecks.requireNonNullValue(lazyKey, lazyName);
        return observer;
    }

    /**
     * Draws a line to absolute (x, y), then a vertical line dy relative to that point, then closes
     * back to the subpath start; e.g. starting at (0,0) with x = 4, y = 0, dy = 3 the closed shape
     * is the triangle (0,0), (4,0), (4,3).
     */
    public static void buildVerticalPath(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
    }

    /**
     * Appends to the caller's builder, so the returned string also holds whatever sb held before;
     * status goes in as decimal digits, e.g. "ab", "-", 7 after an existing "x" gives "xab-7".
     */
    public static String appendAll(StringBuilder sb, String s, String regex, int status) {
        sb.append(s);
        sb.append(regex);
        sb.append(status);
        return sb.toString();
    }

    public static StringBuilder charBuilder(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * Lowercase wire codes for 1 to 7, numbered in the same order as toCancellationLabel and
     * parseCancellationReason.
     */
    public static String toCancellationCode(int code) {
        switch (code) {
            case 1:
                return "duplicate";
            case 2:
                return "fraudulent";
            case 3:
                return "requested_by_customer";
            case 4:
                return "abandoned";
            case 5:
                return "failed_invoice";
            case 6:
                return "void_invoice";
            case 7:
                return "automatic";
            default:
                // Any other code, including 0 and negatives, throws a NullPointerException,
                // because throwing null raises one.
                throw null;
        }
    }

    /**
     * Codes 1 to 3 give upper-case constant names, numbered like toTotalStatusLabel and
     * parseTotalPriceStatus.
     */
    public static String toTotalStatusCode(int code) {
        if (code == 1) {
            return "NOT_CURRENTLY_KNOWN";
        }
        if (code == 2) {
            return "ESTIMATED";
        }
        if (code == 3) {
            return "FINAL";
        }
        throw null;
    }

    public static String toConnectionsLogoKey(int code) {
        if (code == 1) {
            return "connections_consent_combined_logo";
        }
        if (code == 2) {
            return "connections_mobile_native";
        }
        throw null;
    }

    public static String toCancellationLabel(int code) {
        switch (code) {
            case 1: return "Duplicate";
            case 2: return "Fraudulent";
            case 3: return "RequestedByCustomer";
            case 4: return "Abandoned";
            case 5: return "FailedInvoice";
            case 6: return "VoidInvoice";
            case 7: return "Automatic";
            default: throw null;
        }
    }

    public static String toTotalStatusLabel(int code) {
        if (code == 1) return "NotCurrentlyKnown";
        if (code == 2) return "Estimated";
        if (code == 3) return "Final";
        throw null;
    }

    public static String toAddressFieldLabel(int code) {
        if (code == 1) return "None";
        if (code == 2) return "PostalCode";
        if (code == 3) return "Full";
        throw null;
    }

    /**
     * Same mapping as toCancellationLabel, but an unknown code returns the four-letter text "null"
     * rather than throwing or returning a null reference.
     */
    public static String toCancellationLabelOrNull(int code) {
        if (code == 1) return "Duplicate";
        if (code == 2) return "Fraudulent";
        if (code == 3) return "RequestedByCustomer";
        if (code == 4) return "Abandoned";
        if (code == 5) return "FailedInvoice";
        if (code == 6) return "VoidInvoice";
        return code == 7 ? "Automatic" : "null";
    }

    public static String toTotalStatusLabelOrNull(int code) {
        if (code == 1) return "NotCurrentlyKnown";
        if (code == 2) return "Estimated";
        return code == 3 ? "Final" : "null";
    }

    public static String toAddressFieldLabelOrNull(int code) {
        if (code == 1) return "None";
        if (code == 2) return "PostalCode";
        return code == 3 ? "Full" : "null";
    }

    /**
     * Matches with case-sensitive equals against the mixed-case labels, so "Duplicate" gives 1 but
     * the wire code "duplicate" is rejected with an IllegalArgumentException whose message ends
     * with the input.
     */
    public static int parseCancellationReason(String s) {
        if (s != null) {
            if (s.equals("Duplicate")) return 1;
            if (s.equals("Fraudulent")) return 2;
            if (s.equals("RequestedByCustomer")) return 3;
            if (s.equals("Abandoned")) return 4;
            if (s.equals("FailedInvoice")) return 5;
            if (s.equals("VoidInvoice")) return 6;
            if (s.equals("Automatic")) return 7;
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.PaymentIntent.CancellationReason.".concat(s));
        }
        // A null name is checked before any comparison and reported as a NullPointerException
        // instead of reaching the unknown-name branch.
        throw new NullPointerException("Name is null");
    }

    public static int parseTotalPriceStatus(String name) {
        if (name != null) {
            if (name.equals("NotCurrentlyKnown")) return 1;
            if (name.equals("Estimated")) return 2;
            if (name.equals("Final")) return 3;
            throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.TransactionInfo.TotalPriceStatus.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * Returns the codes toAddressFieldLabel reads, e.g. "PostalCode" gives 2; other names,
     * including lowercase spellings, throw IllegalArgumentException.
     */
    public static int parseAddressFields(String name) {
        if (name != null) {
            if (name.equals("None")) return 1;
            if (name.equals("PostalCode")) return 2;
            if (name.equals("Full")) return 3;
            throw new IllegalArgumentException("No enum constant com.stripe.android.view.BillingAddressFields.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }
}
