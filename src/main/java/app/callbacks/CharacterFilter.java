/*
 * Rejects typed or pasted text that contains symbol characters such as emoji.
 */
package app.callbacks;

import android.text.InputFilter;
import android.text.Spanned;

import com.lorberex.sportsfan.footballfan.ReportIssueActivity;

public final class CharacterFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharacterFilter inputFilter = ReportIssueActivity.inputFilter;
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            // One such character rejects the whole inserted range. Returning "" drops all of it,
            // while returning null keeps the input unchanged.
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                return "";
            }
        }
        return null;
    }
}
