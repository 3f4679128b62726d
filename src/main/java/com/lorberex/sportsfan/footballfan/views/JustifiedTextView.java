/*
 * A text view that runs TextJustifier again whenever the width or the font settings seen in a
 * measure pass change, and whenever its text changes. It remembers the last font, size, scale,
 * fake-bold flag and width, so repeated measure passes with the same values skip the work. It
 * passes the justifier reusable buffers of 512 entries each.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.common.core.widget.TextJustifier;

public class JustifiedTextView extends AppCompatTextView implements TextJustifier.JustifiedView {
    /**
     * Set while justify runs, so an onMeasure reached during that call skips the check instead of
     * starting another justification.
     */
    public boolean measuring = false;
    public Typeface lastTypeface = null;
    public float lastTextSize = 0;
    public float lastScaleX = 0;
    public boolean lastFakeBold = false;
    public int lastWidth = 0;
    public int[] positions = new int[512];
    public int[] widths = new int[512];
    public TextJustifier.Line[] lines = new TextJustifier.Line[512];


    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Links in the text respond to taps only when a movement method is present; a movement
        // method that is already set is kept.
        if (getMovementMethod() == null) {
            super.setMovementMethod(new LinkMovementMethod());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measuring) {
            Typeface tf = getTypeface();
            float textSize = getTextSize();
            float scaleX = getTextScaleX();
            boolean fakeBold = getPaint().isFakeBoldText();
            // Justifies again when the font, size, scale, fake-bold setting or width changed. The
            // width must also be positive. A width of 0 from an
            // unspecified measure spec is skipped.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            if (lastTypeface != tf || lastTextSize != textSize || lastScaleX != scaleX || lastFakeBold != fakeBold || width != lastWidth) {
                if (width > 0) {
                    lastTypeface = tf;
                    lastTextSize = textSize;
                    lastScaleX = scaleX;
                    lastFakeBold = fakeBold;
                    // Example: two passes at width 1080 justify once; a later pass at width 720
                    // justifies again and stores 720.
                    lastWidth = width;
                    measuring = true;
                    try {
                        TextJustifier.justify(this, positions, widths, lines);
                    } finally {
                        measuring = false;
                    }
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getLayout returns null before the first layout, so text set that early is justified by
        // the first onMeasure with a positive width.
        if (getLayout() != null) {
            TextJustifier.justify(this, positions, widths, lines);
        }
    }


    @Override
    public float getMaxProportion() {
        // Gives the justifier a fixed value of 10.
        return 10f;
    }

    @Override
    public TextView getTextView() {
        return this;
    }
}
