/*
 * Stateless static helpers for timestamps, inspector properties, string building and integer
 * lists; no method depends on another.
 */
package androidx.compose.foundation;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

import java.util.Date;
import java.util.List;

import enums.EnumOrdinals;
import lists.ListConversions;
import ranges.IntInterval;

public final class GeneralHelpers {

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static ValueElementSequence appendInspectorProperty(boolean value, ValueElementSequence properties, String propertyName, InspectorInfo inspectorInfo) {
        properties.set(propertyName, value);
        // Writes into the passed sequence but returns the inspector's property sequence, not the
        // argument.
        return inspectorInfo.getProperties();
    }

    public static String concatStrings(int totalLength, String first, String second, String third, String fourth) {
        // totalLength only sizes the buffer: (4, "ab", "cd", "ef", "gh") still yields "abcdefgh".
        return new StringBuilder(totalLength).append(first).append(second).append(third).append(fourth).toString();
    }

    public static StringBuilder appendAndGetBuilder(StringBuilder buffer, String chunk1, StringBuilder fullBuffer, String chunk2) {
        buffer.append(chunk1);
        // buffer is not cleared, so fullBuffer gets all of buffer's text including chunk1; the
        // returned builder holds only chunk2.
        fullBuffer.append(buffer.toString());
        return new StringBuilder().append(chunk2);
    }

    public static List intRange(int start, int end) {
        return ListConversions.toList(new IntInterval(start, end));
    }

    public static int[] intArrayOfEight() {
        return EnumOrdinals.values(8);
    }
}
