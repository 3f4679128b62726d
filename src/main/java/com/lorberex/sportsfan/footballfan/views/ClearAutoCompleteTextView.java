/*
 * An autocomplete text field that sets up a clear-button drawable, a clear listener, a touch
 * listener and a text watcher when it is constructed.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.base.common.core.widget.ClearButtonTextWatcher;
import app.base.common.core.widget.ClearButtonTouchListener;

public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public Drawable clearDrawable;
    public OnClearListener clearListener;
    public OnClearListener defaultClearListener;

    public ClearAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The icon is loaded from a fixed resource id and stored in clearDrawable before the touch
        // listener and text watcher are created.
        setImgClearButton(getResources().getDrawable(2131231418));

        // An empty default listener keeps clearListener from being null unless a caller sets null.
        defaultClearListener = new OnClearListener() {
        };

        setOnClearListener(defaultClearListener);

        // The drawable is placed on the right side and all compound drawables are then cleared
        // again, so the field starts with no icon shown.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);

        setOnTouchListener(new ClearButtonTouchListener(this));

        this.setCompoundDrawables(null, null, null, null);


        this.addTextChangedListener(new ClearButtonTextWatcher(this));
    }

    //setter for the drawable
    public void setImgClearButton(Drawable imgClearButton) {
        this.clearDrawable = imgClearButton;
    }

    //setter for the clear listener
    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    //interface for the listener
    public interface OnClearListener {
    }
}
