/*
 * IME action listener shared by two screens, with the target's type chosen by kind. Kind 0 casts
 * target to ChatInputHolder and sends on Done; any other kind casts it to UserSearchActivity and
 * runs a search on the Search action. Returning true marks the action handled, while any other
 * action id returns false so the default handling applies.
 */
package chat.composer;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed2.FanUtils;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    // kind 0 handles the chat input, any other kind the user search field
    public EditorActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Stays true unless the action id differs from the one the branch expects.
        boolean result = true;
        switch (kind) {
            case 0: {
                final ChatInputHolder holder = (ChatInputHolder) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((ChatActivity) holder.host).sendMessage();
                } else {
                    result = false;
                }
                break;
            }

            default: {
                final UserSearchActivity userSearch = (UserSearchActivity) target;
                // The empty view is hidden on every editor action, before the action id is
                // checked.
                userSearch.binding.emptyView.setVisibility(View.GONE);
                FanUtils.logDebug(":::UserSearchActivity:etSearch.setOnEditorActionListener:");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank text or more than two trimmed chars reloads the results; one or two
                    // chars, such as "ab", only show a toast.
                    if (v.getText().toString().trim().isEmpty()) {
                        FanUtils.logDebug(":::UserSearchActivity:etSearch.setOnEditorActionListener:if:");
                        userSearch.clearSearchResults();
                        userSearch.loadAllResults();
                    } else if (v.getText().toString().trim().length() > 2) {
                        FanUtils.logDebug(":::UserSearchActivity:etSearch.setOnEditorActionListener:else if:");
                        userSearch.clearSearchResults();
                        userSearch.loadAllResults();
                    } else {
                        FanUtils.showToastMessage(userSearch.searchActivity, "Search is too short");
                    }
                } else {
                    result = false;
                }
                break;
            }
        }
        return result;
    }
}
