/*
 * A holder of InputFilter classes for form fields; the class itself is never instantiated.
 */
package common;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filters of the profile forms. */
public final class InputFilters {

    private InputFilters() {
    }

    /**
     * Keeps a phone number from starting with white space: text typed or pasted at the start of
     * the field loses its leading blanks; anywhere else it is accepted unchanged.
     */
    public static final class PhoneNumberFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null tells the framework to accept the change as typed. Edits that do not
            // start at position 0 always pass.
            if (dstart != 0) {
                return null;
            }
            int first = start;
            while (first < end && Character.isWhitespace(source.charAt(first))) {
                first++;
            }
            // Pasting "  0770" at the start returns "0770", while input with no leading blanks
            // returns null and is kept as is.
            return first == start ? null : source.subSequence(first, end);
        }
    }
}
