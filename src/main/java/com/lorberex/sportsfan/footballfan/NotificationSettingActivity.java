/*
 * Shows the current message priority and four alert choices, each read from default shared
 * preferences, and opens a single-choice dialog when a card is tapped. The message priority is
 * stored as an index into pref_msg_priority, while the four alerts are stored as the chosen text
 * from pref_msg_item. showPriorityDialog finds the text view that belongs to the tapped card,
 * preselects the matching choice, and gives the OK button the listener for that kind of setting.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import app.callbacks.NotificationPriorityDialogListener;
import app.callbacks.NotificationSettingDialogListener;
import app.ui.click.ClickHandler;

/**
 * Notification settings from the profile menu: message priority and the match, penalties, goals and
 * cards alerts. Each card opens a choice dialog (ClickHandler kind 7); the dialog listeners send the
 * change and the callbacks store and show it.
 */
public class NotificationSettingActivity extends AppCompatActivity {

    /**
     * Index of the first choice. It is the default when nothing is stored, and the floor when the
     * shown text matches no choice.
     */
    public static final int DEFAULT_INDEX = 0;
    public static int settingCode = 1;

    public View adLayout;
    public View messageCard;
    public View matchCard;
    public View penaltiesCard;
    public View goalsCard;
    public View cardsCard;
    public TextView messageText;
    public TextView matchText;
    public TextView penaltiesText;
    public TextView goalsText;
    public TextView cardsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        adLayout = findViewById(R.id.notificationProgress);
        messageCard = findViewById(R.id.messageCard);
        matchCard = findViewById(R.id.matchCard);
        penaltiesCard = findViewById(R.id.penaltiesCard);
        goalsCard = findViewById(R.id.goalsCard);
        cardsCard = findViewById(R.id.cardsCard);
        messageText = findViewById(R.id.messageText);
        matchText = findViewById(R.id.matchText);
        penaltiesText = findViewById(R.id.penaltiesText);
        goalsText = findViewById(R.id.goalsText);
        cardsText = findViewById(R.id.cardsText);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String[] items = getResources().getStringArray(R.array.pref_msg_item);
        String[] priorities = getResources().getStringArray(R.array.pref_msg_priority);
        // the message choice is stored as its index (NotificationTextCallback, PrefUtils.setMessageNotify)
        messageText.setText(priorities[prefs.getInt("msgnotify", DEFAULT_INDEX)]);
        // Each alert shows the first pref_msg_item entry when nothing is stored for it.
        matchText.setText(prefs.getString("matchnotification", items[DEFAULT_INDEX]));
        penaltiesText.setText(prefs.getString("penaltiesnotification", items[DEFAULT_INDEX]));
        goalsText.setText(prefs.getString("goalsnotification", items[DEFAULT_INDEX]));
        cardsText.setText(prefs.getString("cardsnotification", items[DEFAULT_INDEX]));
        for (View card : new View[]{messageCard, matchCard, penaltiesCard, goalsCard, cardsCard}) {
            // All five cards share kind 7, so the tapped card itself is what tells them apart
            // later.
            card.setOnClickListener(new ClickHandler(this, 7));
        }
    }

    /** The choice dialog of a card, with the current choice checked. */
    public AlertDialog.Builder showPriorityDialog(View card) {
        // Cards are matched by identity; any card other than the first four falls through to the
        // cards text.
        boolean message = card == messageCard;
        String[] choices = getResources().getStringArray(message ? R.array.pref_msg_priority : R.array.pref_msg_item);
        TextView shown = message ? messageText : card == matchCard ? matchText : card == penaltiesCard ? penaltiesText
                : card == goalsCard ? goalsText : cardsText;
        List<String> list = Arrays.asList(choices);
        // indexOf gives -1 when the shown text is not among the choices, and max turns that into
        // 0. For example, a stored alert text no longer in the array preselects the first choice.
        int current = Math.max(DEFAULT_INDEX, list.indexOf(shown.getText().toString()));
        // No per-item listener is set, so checking an item only moves the mark; the OK listener
        // gets the starting index and the card.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setSingleChoiceItems(choices, current, null);
        builder.setPositiveButton(R.string.ok, message ? new NotificationPriorityDialogListener(this, current, card)
                : new NotificationSettingDialogListener(this, current, card));
        // Cancel closes the dialog without changing anything.
        builder.setNegativeButton(R.string.cancel, null);
        // The builder is returned unshown; the caller has to show it.
        return builder;
    }
}
