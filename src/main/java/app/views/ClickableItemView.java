/*
 * A frame whose own clicks go to a ClickHandler created with case 16; the owner supplies callback.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.clicklisteners.ClickHandler;

/**
 * A list item view that hands its own click to the callback its owner sets (ClickHandler case 16).
 */
public class ClickableItemView extends FrameLayout {

    public interface Callback {
        void onItemClicked();
    }

    /**
     * Stays null until the owner assigns it.
     */
    public Callback callback;

    public ClickableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickHandler(this, 16));
    }
}
