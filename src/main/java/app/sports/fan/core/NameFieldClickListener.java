/*
 * Click listener bound to one FindaFanActivity; a tap only makes the name field's cursor visible
 * and never hides it again.
 */
package app.sports.fan.core;

import android.view.View;

import com.lorberex.sportsfan.footballfan.FindaFanActivity;

/** A tap on the fan-name box shows its cursor (onCreate and reset hide it). */
public class NameFieldClickListener implements View.OnClickListener {
    public final FindaFanActivity activity;

    public NameFieldClickListener(FindaFanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setCursorVisible(true);
    }
}
