/*
 * TextWatcher that, after each edit of the owning ChatListController's input field, shows the
 * current length over 400 and resets the send icon's background drawable.
 */
package chat.composer;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

public final class CharCounterWatcher implements TextWatcher {
    public final ChatListController owner;

    public CharCounterWatcher(ChatListController owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        // Counts every UTF-16 char, spaces included, so 12 characters shows as 12/400.
        owner.counterText.setText(String.valueOf(s.length()) + "/400");
        owner.sendIcon.setBackgroundDrawable(owner.activity.getApplicationContext().getDrawable(2131231614));
    }
}
