/*
 * Shows text unchanged unless it is null, empty, or the literal string "null", in which case the
 * view shows an empty string instead.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckTextView extends AppCompatTextView {

    public CheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText(CharSequence s, BufferType bufferType) {
        // The length check and the contentEquals check catch empty input and the text "null", for
        // example from a string-concatenated null.
        if (s != null && s != "" && s.length() > 0 && !"null".contentEquals(s)) {
            super.setText(s, bufferType);
        } else {
            super.setText("", bufferType);
        }
    }
}
