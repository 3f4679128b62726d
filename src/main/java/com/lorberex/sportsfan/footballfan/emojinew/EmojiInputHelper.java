/*
 * Toggles a popup emoji grid for one input field. Each call to update() either dismisses an open
 * popup, or builds a fresh grid from every category of EmojiManager, hides the soft keyboard and
 * shows the grid at the bottom of the root view. Closing goes through the dismiss listener, which
 * restores the emoji icon, and opening switches the toggle to the keyboard icon. A tap in the grid
 * inserts the emoji at the cursor.
 */
package com.lorberex.sportsfan.footballfan.emojinew;

import android.content.Context;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import emoji.EmojiManager;
import emojimodel.Emoji;
import emojimodel.EmojiCategory;
import emojipopup.EmojiIconCallback;
import emojipopup.KeyboardIconCallback;

/**
 * The emoji board of a chat input: update() opens it below the root view (hiding the soft keyboard)
 * or closes it again. A tapped emoji is typed into the input field at the cursor. The callbacks
 * swap the toggle image: keyboard icon while the board is open, emoji icon once it is closed.
 */
public final class EmojiInputHelper {
    public final ViewGroup rootView;
    public final EditText inputField;
    public EmojiIconCallback emojiIconCallback;
    public KeyboardIconCallback keyboardIconCallback;
    public PopupWindow popupWindow;

    public EmojiInputHelper(ViewGroup rootView, EditText inputField) {
        this.rootView = rootView;
        this.inputField = inputField;
    }

    public void update() {
        // A second call while the grid is open only closes it, and the dismiss listener then swaps
        // the icon back.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        Context context = rootView.getContext();
        List<String> emojis = new ArrayList<>();
        // The emoji list is read again on each opening, so the grid follows EmojiManager's current
        // categories.
        for (EmojiCategory category : EmojiManager.INSTANCE.categories) {
            for (Emoji emoji : category.getEmojis()) {
                emojis.add(emoji.unicode);
            }
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        // With AUTO_FIT the column count is the popup width divided by 40 dp; on a 360 dp wide
        // screen that gives 9 columns.
        grid.setColumnWidth(dp(context, 40));
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojis));
        grid.setOnItemClickListener((parent, view, position, id) -> input(emojis.get(position)));
        // The popup is created with focusable false, so it does not take focus from the input
        // field's window.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 250), false);
        popupWindow.setOnDismissListener(() -> {
            if (emojiIconCallback != null) {
                emojiIconCallback.showEmojiIcon();
            }
        });
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden before the popup is shown, so the board takes its place at
            // the bottom.
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        if (keyboardIconCallback != null) {
            keyboardIconCallback.showKeyboardIcon();
        }
    }

    /** Replaces the selection (or inserts at the cursor) with the emoji text. */
    private void input(String emoji) {
        Editable text = inputField.getText();
        // A missing selection reads as -1 and is clamped to 0, which puts the emoji at the start
        // of the text.
        int start = Math.max(inputField.getSelectionStart(), 0);
        int end = Math.max(inputField.getSelectionEnd(), 0);
        // Ordering the ends handles a backward selection: a selection of 5 to 2 replaces
        // characters 2 to 5.
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels with the screen density and truncates: 40 dp at density 2.75 gives
        // 110 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
