/*
 * Handles the server reply to a change of one match notification setting. The tapped view is
 * compared with the activity's four cards to choose the preference key and label that take the new
 * text. adLayout is hidden in every outcome.
 */
package app.callbacks;

import android.preference.PreferenceManager;
import android.view.View;

import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;

import org.json.JSONObject;

public final class NotificationToggleCallback implements ApiRequest2.ApiCallback {
    public final NotificationSettingActivity activity;
    public final String text;
    /**
     * The card that started the request. It must be matchCard, penaltiesCard, goalsCard or
     * cardsCard; any other view makes a successful reply store nothing.
     */
    public final View view;

    public NotificationToggleCallback(NotificationSettingActivity activity, View view, String str) {
        this.activity = activity;
        this.view = view;
        this.text = str;
    }

    /**
     * A transport error only hides adLayout; the stored preference and the label keep their
     * previous values.
     */
    @Override
    public void onError(Throwable th) {
        this.activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optBoolean("success")) {
            // The comparison is by reference, so the card instance itself must be passed, not a
            // child view inside it.
            if (this.view == this.activity.matchCard) {
                // Each card has its own key in the default shared preferences. The stored value is
                // the same text shown in the label, so the display text itself is what gets
                // persisted.
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("matchnotification", this.text).apply();
                this.activity.matchText.setText(this.text);
            } else if (this.view == this.activity.penaltiesCard) {
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("penaltiesnotification", this.text).apply();
                this.activity.penaltiesText.setText(this.text);
            } else if (this.view == this.activity.goalsCard) {
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("goalsnotification", this.text).apply();
                this.activity.goalsText.setText(this.text);
            } else if (this.view == this.activity.cardsCard) {
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("cardsnotification", this.text).apply();
                this.activity.cardsText.setText(this.text);
            }
            // adLayout is hidden even when the view matched none of the four cards.
            this.activity.adLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.adLayout.setVisibility(View.GONE);
        this.activity.adLayout.setVisibility(View.GONE);
    }
}
