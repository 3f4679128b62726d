/*
 * Builds the collapsed or expanded text as a SpannableStringBuilder whose trailing label is a
 * ClickableSpan. A tap on the label rebuilds the text in the other state through show, reusing the
 * same full text and the same cut head. Character mode cuts at once, while line mode first sets
 * the full text and waits for the layout to find where line textLength ends.
 */
package readmore;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows a long text cut to textLength lines (textLengthType 1) or characters (0), followed by a
 * "more" label that expands it; the expanded text ends with a "less" label that cuts it again.
 * The feed's post holders put their captions through it.
 */
public final class ExpandableText {
    public static final int TYPE_CHARACTER = 0;
    public static final int TYPE_LINE = 1;

    private final ExpandableTextBuilder builder;

    public ExpandableText(ExpandableTextBuilder builder) {
        this.builder = builder;
    }

    /** Settings of one ExpandableText; the callers set the fields directly. */
    public static final class ExpandableTextBuilder {
        public final Context context;
        /**
         * Counted in characters or in lines, according to textLengthType.
         */
        public int textLength = 100;
        public int textLengthType = TYPE_CHARACTER;
        public String moreLabel = "read more";
        public String lessLabel = "read less";
        public int moreLabelColor = 0xff2196f3;
        public int lessLabelColor = 0xff2196f3;
        public boolean labelUnderline = false;
        /** Expanding is animated (a transition on the text's parent). */
        public boolean expandAnimation = false;
        /** The text is first shown whole, with the "less" label. */
        public boolean startExpanded = false;
        /** Leading and trailing white space is dropped before the text is cut. */
        public boolean trimWhitespace = false;

        public ExpandableTextBuilder(Context context) {
            this.context = context;
        }
    }

    /** Sets text on textView, cut with a "more" label when it is longer than allowed. */
    public void applyTo(final TextView textView, final CharSequence text) {
        final CharSequence full = builder.trimWhitespace ? text.toString().trim() : text;
        // In character mode, a text of exactly textLength characters is shown whole with no label.
        // With the default of 100, a 100-character text shows as is, while a 101-character text
        // shows its first 100 characters plus "... read more".
        if (builder.textLengthType == TYPE_CHARACTER) {
            if (full.length() <= builder.textLength) {
                textView.setText(full);
                return;
            }
            show(textView, full, full.subSequence(0, builder.textLength), builder.startExpanded);
            return;
        }
        textView.setText(full);
        // Line counts are known only after layout, so the check is posted to run once the view has
        // been laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                // Nothing is cut when there is no layout yet, when the limit is not positive, or
                // when the text fits; the full text then stays with no label.
                if (layout == null || builder.textLength <= 0 || textView.getLineCount() <= builder.textLength) {
                    return;
                }
                // Room for "... " and the label at the end of the last shown line.
                int end = layout.getLineEnd(builder.textLength - 1);
                // With textLength 3, getLineEnd(2) gives the end of the third line. If that end is
                // 150 and moreLabel is "read more" (9 characters), cut is 150 - 13 = 137. Math.max
                // keeps cut at 0 when the line ends before that much room exists.
                int cut = Math.max(0, end - (builder.moreLabel.length() + 4));
                show(textView, full, full.subSequence(0, cut), builder.startExpanded);
            }
        });
    }

    private void show(final TextView textView, final CharSequence full, final CharSequence head, boolean expanded) {
        SpannableStringBuilder text = new SpannableStringBuilder(expanded ? full : head);
        text.append(expanded ? " " : "... ");
        final String label = expanded ? builder.lessLabel : builder.moreLabel;
        final int color = expanded ? builder.lessLabelColor : builder.moreLabelColor;
        // The label toggles: the label of a collapsed text expands it, and the label of an
        // expanded text collapses it.
        final boolean expand = !expanded;
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Only expanding is animated, and only when the parent is a ViewGroup that can
                // host the transition.
                if (expand && builder.expandAnimation && textView.getParent() instanceof ViewGroup) {
                    TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
                }
                show(textView, full, head, expand);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // Drawing the label with its own colour and underline setting overrides the
                // default link styling of ClickableSpan.
                paint.setUnderlineText(builder.labelUnderline);
                paint.setColor(color);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
