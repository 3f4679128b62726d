/*
 * Checks the profile phone field's InputFilters.PhoneNumberFilter through the InputFilter
 * contract, where null keeps the typed text and a returned sequence replaces it.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile form's phone filter: a number never starts with blanks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputFiltersTest {
    private final InputFilters.PhoneNumberFilter filter = new InputFilters.PhoneNumberFilter();

    @Test
    public void leadingBlanksAreDroppedOnlyAtTheStart() {
        // Typed into an empty field at 0, "  7700 900" loses its two leading spaces and keeps the
        // inner one.
        assertEquals("7700 900", filter.filter("  7700 900", 0, 10, new SpannedString(""), 0, 0).toString());
        // A blank typed after "7700" at offset 4 is kept (null), as it does not start the number.
        assertNull(filter.filter(" 900", 0, 4, new SpannedString("7700"), 4, 4));
        assertNull(filter.filter("7700", 0, 4, new SpannedString(""), 0, 0));
    }
}
