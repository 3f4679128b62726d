/*
 * A LinearLayout that, when built from XML, inflates the emoji_trivia layout into itself as its
 * children.
 */
package com.lorberex.sportsfan.footballfan.emojinew.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorberex.sportsfan.footballfan.R;

public class EmojiTrivia extends LinearLayout {
    public EmojiTrivia(Context context, AttributeSet attrs) {
        super(context, attrs);
       ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.emoji_trivia, this, true);
    }

}
