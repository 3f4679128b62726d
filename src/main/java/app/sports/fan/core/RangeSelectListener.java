/*
 * Dialog item listener: the tapped index selects a MileOption from the activity's mileOptions, so
 * the dialog's items must appear in that list's order, as MileOptionAdapter keeps it.
 */
package app.sports.fan.core;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.FindaFanActivity;

import app.sports.fan.core.model.MileOption;

/** The range picked in the dialog becomes the search's miles and the range card's label. */
public class RangeSelectListener implements DialogInterface.OnClickListener {
    public final FindaFanActivity activity;

    public RangeSelectListener(FindaFanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MileOption option = activity.mileOptions.get(which);
        // The stored miles value is what the next search sends; the dialog closes after both
        // fields are updated.
        activity.miles = option.miles;
        activity.milesName.setText(option.name);
        dialog.dismiss();
    }
}
