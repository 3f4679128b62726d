/*
 * Draws a row of digit boxes, followed by a transparent one-pixel EditText that actually receives
 * the input. On every text change, each character is copied into the box with the same index and
 * the remaining boxes are cleared. When the length reaches pinLength, the listener receives the
 * whole code. Tapping the row moves focus to the EditText, whose focus listener is a
 * PinFocusListener built with this view.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.PinFocusListener;

/**
 * Code entry of the OTP screens: one box a digit (children 0 to pinLength - 1) over a hidden EditText
 * that holds the code; the boxes show its digits and PinFocusListener highlights them.
 */
public class PinEditText extends LinearLayout {

    /** Called when the last digit is typed, with the whole code. */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence pin);
    }

    /**
     * The constructor reads it to build the boxes and the length filter, so those are built for 4
     * digits. The watcher reads it again on every change.
     */
    public int pinLength = 4;
    /** 1 highlights every box on focus, 2 the box at the cursor, anything else none. */
    public int selectionMode = 2;
    /**
     * Holds the actual input. It is the child placed after boxes 0 to pinLength - 1.
     */
    public final EditText editText;
    public View.OnFocusChangeListener focusChangeListener;
    private OnPinEnteredListener pinEnteredListener;

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < pinLength; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            // Zero width with weight 1 gives each box an equal share of the row.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter stops typing or pasting beyond pinLength digits, which lets the completion
        // check below be a plain equality.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        // Invisible but still focusable and typeable, so only the boxes are seen.
        editText.setAlpha(0f);
        addView(editText, new LayoutParams(1, 1));
        editText.setOnFocusChangeListener(new PinFocusListener(this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites every box on each change. With length 4, text "37" shows 3, 7, empty,
                // empty.
                for (int i = 0; i < pinLength; i++) {
                    ((TextView) getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires every time the text reaches full length. That includes setText with a
                // four-digit code, because setText also runs this watcher.
                if (s.length() == pinLength && pinEnteredListener != null) {
                    pinEnteredListener.onPinEntered(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A tap anywhere on the row focuses the hidden field, so typed digits go into it.
        setOnClickListener(v -> editText.requestFocus());
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        pinEnteredListener = listener;
    }
}
