/*
 * Maps capture codes 1 to 3 to lowercase wire codes and mixed-case labels and parses the labels
 * back, alongside small helpers for a Compose row measure policy, string joining, parcel writing,
 * path building and provider entries. The code, label and parse methods share one numbering, so
 * parseCaptureMethod("AutomaticAsync") gives 2 and toCaptureCode(2) gives "automatic_async".
 */
package unnamed;

import android.os.Parcel;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;

import com.applovin.exoplayer2.l.q_2;

import java.util.Iterator;
import java.util.List;

import org.conscrypt.OpenSSLProvider;

public final class CaptureHelpers {
    /**
     * Takes the arrangement's start horizontal arrangement for the row, computes the policy, then
     * opens the replaceable group under groupKey and leaves it for the caller to end.
     */
    public static MeasurePolicy createRowPolicy(Arrangement arrangement, Alignment.Vertical vertical, Composer composer, int changed, int groupKey) {
        MeasurePolicy policy = RowKt.rowMeasurePolicy(arrangement.getStart(), vertical, composer, changed);
        composer.startReplaceableGroup(groupKey);
        return policy;
    }

    public static String concat2(String s, String other) {
        return s + other;
    }

    public static String concatWithInt(String s, String other, int value) {
        return s + other + value;
    }

    /**
     * Puts the two entries in order, so if key1 equals key2 the stored value is value2; the
     * returned builder is new and empty, not built from the entries.
     */
    public static StringBuilder putPair(OpenSSLProvider provider, String key1, String value1, String key2, String value2) {
        provider.put(key1, value1);
        provider.put(key2, value2);
        return new StringBuilder();
    }

    /**
     * Writes only the element count; the returned iterator lets the caller write the elements
     * right after it, matching a reader that reads the count first.
     */
    public static Iterator writeListSize(List list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /**
     * Returns every node in the builder, including ones added before this call, not only the curve
     * and close added here.
     */
    public static List buildCurvePath(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void dispatchJoined(String s1, String s2, String target) {
        q_2.c(target, s1 + s2);
    }

    public static String toCaptureCode(int code) {
        if (code == 1) {
            return "automatic";
        }
        if (code == 2) {
            return "automatic_async";
        }
        if (code == 3) {
            return "manual";
        }
        // Codes outside 1 to 3 throw a NullPointerException.
        throw null;
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String toCaptureLabel(int code) {
        if (code == 1) return "Automatic";
        if (code == 2) return "AutomaticAsync";
        if (code == 3) return "Manual";
        throw null;
    }

    /**
     * Unknown codes give the text "null" instead of throwing.
     */
    public static String toCaptureLabelOrNull(int code) {
        if (code == 1) return "Automatic";
        if (code == 2) return "AutomaticAsync";
        return code == 3 ? "Manual" : "null";
    }

    public static int parseCaptureMethod(String name) {
        if (name != null) {
            if (name.equals("Automatic")) return 1;
            if (name.equals("AutomaticAsync")) return 2;
            if (name.equals("Manual")) return 3;
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.PaymentIntent.CaptureMethod.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }
}
