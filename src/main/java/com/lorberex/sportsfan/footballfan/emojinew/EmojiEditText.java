/*
 * Edit field for chat text; its three constructors only pass through to AppCompatEditText, so that
 * class decides all behaviour.
 */
package com.lorberex.sportsfan.footballfan.emojinew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for chat text that may hold emoji; EmojiInputHelper types the emoji picked on its board
 * into it. AppCompatEditText already passes its text through EmojiCompat when that is set up.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
