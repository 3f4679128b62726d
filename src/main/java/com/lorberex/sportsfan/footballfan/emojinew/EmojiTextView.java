/*
 * Text view for user text that may hold emoji. Its three constructors only pass through to
 * AppCompatTextView, so every text, layout and style setting behaves exactly as in that class.
 */
package com.lorberex.sportsfan.footballfan.emojinew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for user text that may hold emoji (messages, comments, bios, post text). AppCompatTextView
 * already passes its text through EmojiCompat when that is set up, so the app's layouts and view holders
 * use this class wherever such text is shown.
 */
public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
