/*
 * TextWatcher that, after each edit of ChatInputHolder's field, moves the SendButton between state
 * 1 (empty) and state 2 (has text) and tints it by whether the trimmed text is empty.
 */
package chat.composer;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.SendButton;

import app.feed2.FanUtils;

import java.util.Objects;

public final class ChatInputWatcher implements TextWatcher {
    public final ChatInputHolder owner;

    public ChatInputWatcher(ChatInputHolder owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the untrimmed length, so a single space gives state 2 while the tint below still
        // picks colorRes.
        int state = this.owner.inputField.length() != 0 ? 2 : 1;
        SendButton sendButton = this.owner.sendButton;
        // The state is only animated and stored when animation is enabled and the state changed;
        // with animation off currentState keeps its old value.
        if (sendButton.animationEnabled && sendButton.currentState != state) {
            switch (state) {
                case 1:
                case 2:
                    // Both states fall through to the same animation call.
                    sendButton.animateStateChange();
                    default:
                        break;
            }
            sendButton.currentState = state;
        }
        Editable text = this.owner.inputField.getText();
        Objects.requireNonNull(text);
        // A trimmed length of at least 1 selects colorPrimary, otherwise the holder's colorRes.
        this.owner.sendButton.setBackgroundTintList(ColorStateList.valueOf(text.toString().trim().length() >= 1 ? this.owner.activity.getColor(R.color.colorPrimary) : this.owner.activity.getColor(this.owner.colorRes)));
        if (owner.inputField.getText().toString().trim().length() > 1) {
            if (owner.chatType == 4 || owner.chatType == 2) {
            }

        } else if (owner.inputField.getText().toString().trim().length() == 1) {
            // Logs text of exactly one trimmed character in chat types 2 and 4.
            if (owner.chatType == 4 || owner.chatType == 2) {
                FanUtils.logDebug("BanterRoom=> text change item ChatActivity  onTextChanged call::" + owner.inputField.getText().toString().trim());
            }

        }
    }
}
