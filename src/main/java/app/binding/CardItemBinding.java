/*
 * Gives typed access to the many views inside a card layout, so callers don't have to look each
 * one up by hand. The static bind method starts from an inflated CardView root and looks up each
 * required child by resource ID in a fixed order. Only after every lookup succeeds does it call
 * the constructor, which stores each reference in a final field. If any child is missing, bind
 * throws instead of returning a partly filled object, so every field of a live instance is
 * non-null. getRoot returns the card root for callers that need the whole view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: all fields are final and are set exactly once by the constructor.
 */
public final class CardItemBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to CardView; a root of any other class makes bind throw
     * ClassCastException before any child lookup runs.
     */
    @NonNull
    public final CardView cardRoot;

    /**
     * When built through bind, this is the same object as cardRoot, because bind passes one
     * CardView for both constructor arguments.
     */
    @NonNull
    public final CardView cardContent;

    /**
     * Looked up second, right after layoutHeader, so a missing header is reported before a missing
     * badge.
     */
    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ImageView imageLogo;

    /**
     * The row images follow a fixed pattern: row one has two images, row two three, row three four
     * and row four five, and bind looks up each row's LinearLayout before that row's images.
     */
    @NonNull
    public final ImageView imageRow1Left;

    @NonNull
    public final ImageView imageRow1Right;

    @NonNull
    public final ImageView imageRow2A;

    @NonNull
    public final ImageView imageRow2B;

    @NonNull
    public final ImageView imageRow2C;

    @NonNull
    public final ImageView imageRow3A;

    @NonNull
    public final ImageView imageRow3B;

    @NonNull
    public final ImageView imageRow3C;

    @NonNull
    public final ImageView imageRow3D;

    @NonNull
    public final ImageView imageRow4A;

    @NonNull
    public final ImageView imageRow4B;

    @NonNull
    public final ImageView imageRow4C;

    @NonNull
    public final ImageView imageRow4D;

    @NonNull
    public final ImageView imageRow4E;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * Container for the two row-one images; bind fails on this layout before it checks either of
     * them.
     */
    @NonNull
    public final LinearLayout layoutRow1;

    @NonNull
    public final LinearLayout layoutRow2;

    @NonNull
    public final LinearLayout layoutRow3;

    @NonNull
    public final LinearLayout layoutRow4;

    /**
     * Found after the unstored child checked at the badge step and before the two text views.
     */
    @NonNull
    public final RelativeLayout relativeBody;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters come in a different order from the field declarations. Most of them share the
     * type ImageView, so swapping two arguments still compiles but wires the wrong view; callers
     * must follow the parameter positions here, not the field order.
     */
    public CardItemBinding(@NonNull CardView rootView, @NonNull CardView cardContent,
            @NonNull LinearLayout layoutHeader, @NonNull ImageView imageBadge,
            @NonNull RelativeLayout relativeBody, @NonNull TextView textSubtitle,
            @NonNull TextView textTitle, @NonNull ImageView imageIcon, @NonNull ImageView imageLogo,
            @NonNull LinearLayout layoutRow1, @NonNull ImageView imageRow1Left,
            @NonNull ImageView imageRow1Right, @NonNull LinearLayout layoutRow2,
            @NonNull ImageView imageRow2A, @NonNull ImageView imageRow2B, @NonNull ImageView imageRow2C,
            @NonNull LinearLayout layoutRow3, @NonNull ImageView imageRow3A,
            @NonNull ImageView imageRow3B, @NonNull ImageView imageRow3C, @NonNull ImageView imageRow3D,
            @NonNull LinearLayout layoutRow4, @NonNull ImageView imageRow4A,
            @NonNull ImageView imageRow4B, @NonNull ImageView imageRow4C,
            @NonNull ImageView imageRow4D, @NonNull ImageView imageRow4E) {
        // Only the first parameter feeds cardRoot; nothing checks that it is the same object as
        // cardContent.
        this.cardRoot = rootView;
        this.cardContent = cardContent;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.imageLogo = imageLogo;
        this.imageRow1Left = imageRow1Left;
        this.imageRow1Right = imageRow1Right;
        this.imageRow2A = imageRow2A;
        this.imageRow2B = imageRow2B;
        this.imageRow2C = imageRow2C;
        this.imageRow3A = imageRow3A;
        this.imageRow3B = imageRow3B;
        this.imageRow3C = imageRow3C;
        this.imageRow3D = imageRow3D;
        this.imageRow4A = imageRow4A;
        this.imageRow4B = imageRow4B;
        this.imageRow4C = imageRow4C;
        this.imageRow4D = imageRow4D;
        this.imageRow4E = imageRow4E;
        this.layoutHeader = layoutHeader;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
        this.layoutRow3 = layoutRow3;
        this.layoutRow4 = layoutRow4;
        this.relativeBody = relativeBody;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the card root itself, which is the view passed to bind when the binding came
        // from there.
        return cardRoot;
    }

    /**
     * Precondition: view must be the inflated card root and must be a CardView. Each lookup goes
     * through ViewBindings.findChildViewById, which searches below the given view, so a child can
     * sit at any depth under the root.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // Holds the resource ID of the lookup in progress, so the exception at the end can name
        // the exact view that was missing.
        int i;
        // The same cast reference is later passed as both cardRoot and cardContent.
        CardView cardView = (CardView) view;
        // Every step sets i before its lookup. For example, if layoutHeader is found but the badge
        // lookup returns null, i was last set in the badge step, and the exception message names
        // that ID.
        i = 2131362379;
        // The generic result takes its type from the local variable. A child of an unexpected
        // class therefore fails with ClassCastException at this assignment, not through the null
        // path.
        LinearLayout layoutHeader = ViewBindings.findChildViewById(view, 2131362379);
        if (layoutHeader != null) {
            i = 2131363065;
            ImageView imageBadge = ViewBindings.findChildViewById(view, 2131363065);
            if (imageBadge != null) {
                i = 2131363782;
                // required child that has no field of its own
                if ((ImageView) ViewBindings.findChildViewById(view, 2131363782) != null) {
                    i = 2131363783;
                    // The nesting means a later lookup runs only when every earlier one returned
                    // non-null, so at most one missing view is ever reported.
                    RelativeLayout relativeBody = ViewBindings.findChildViewById(view, 2131363783);
                    if (relativeBody != null) {
                        i = 2131363784;
                        TextView textSubtitle = ViewBindings.findChildViewById(view, 2131363784);
                        if (textSubtitle != null) {
                            i = 2131364020;
                            TextView textTitle = ViewBindings.findChildViewById(view, 2131364020);
                            if (textTitle != null) {
                                i = 2131364653;
                                ImageView imageIcon = ViewBindings.findChildViewById(view, 2131364653);
                                if (imageIcon != null) {
                                    i = 2131364673;
                                    ImageView imageLogo = ViewBindings.findChildViewById(view, 2131364673);
                                    if (imageLogo != null) {
                                        i = 2131364696;
                                        // The row lookups run row by row, from one to four, and
                                        // within a row from left to right by letter.
                                        LinearLayout layoutRow1 = ViewBindings.findChildViewById(view, 2131364696);
                                        if (layoutRow1 != null) {
                                            i = 2131364697;
                                            ImageView imageRow1Left = ViewBindings.findChildViewById(view, 2131364697);
                                            if (imageRow1Left != null) {
                                                i = 2131364698;
                                                ImageView imageRow1Right = ViewBindings.findChildViewById(view, 2131364698);
                                                if (imageRow1Right != null) {
                                                    i = 2131364699;
                                                    LinearLayout layoutRow2 = ViewBindings.findChildViewById(view, 2131364699);
                                                    if (layoutRow2 != null) {
                                                        i = 2131364700;
                                                        ImageView imageRow2A = ViewBindings.findChildViewById(view, 2131364700);
                                                        if (imageRow2A != null) {
                                                            i = 2131364701;
                                                            ImageView imageRow2B = ViewBindings.findChildViewById(view, 2131364701);
                                                            if (imageRow2B != null) {
                                                                i = 2131364702;
                                                                ImageView imageRow2C = ViewBindings.findChildViewById(view, 2131364702);
                                                                if (imageRow2C != null) {
                                                                    i = 2131364703;
                                                                    LinearLayout layoutRow3 = ViewBindings.findChildViewById(view, 2131364703);
                                                                    if (layoutRow3 != null) {
                                                                        i = 2131364704;
                                                                        ImageView imageRow3A = ViewBindings.findChildViewById(view, 2131364704);
                                                                        if (imageRow3A != null) {
                                                                            i = 2131364705;
                                                                            ImageView imageRow3B = ViewBindings.findChildViewById(view, 2131364705);
                                                                            if (imageRow3B != null) {
                                                                                i = 2131364706;
                                                                                ImageView imageRow3C = ViewBindings.findChildViewById(view, 2131364706);
                                                                                if (imageRow3C != null) {
                                                                                    i = 2131364707;
                                                                                    ImageView imageRow3D = ViewBindings.findChildViewById(view, 2131364707);
                                                                                    if (imageRow3D != null) {
                                                                                        i = 2131364708;
                                                                                        LinearLayout layoutRow4 = ViewBindings.findChildViewById(view, 2131364708);
                                                                                        if (layoutRow4 != null) {
                                                                                            i = 2131364709;
                                                                                            ImageView imageRow4A = ViewBindings.findChildViewById(view, 2131364709);
                                                                                            if (imageRow4A != null) {
                                                                                                i = 2131364710;
                                                                                                ImageView imageRow4B = ViewBindings.findChildViewById(view, 2131364710);
                                                                                                if (imageRow4B != null) {
                                                                                                    i = 2131364711;
                                                                                                    ImageView imageRow4C = ViewBindings.findChildViewById(view, 2131364711);
                                                                                                    if (imageRow4C != null) {
                                                                                                        i = 2131364712;
                                                                                                        ImageView imageRow4D = ViewBindings.findChildViewById(view, 2131364712);
                                                                                                        if (imageRow4D != null) {
                                                                                                            i = 2131364713;
                                                                                                            ImageView imageRow4E = ViewBindings.findChildViewById(view, 2131364713);
                                                                                                            if (imageRow4E != null) {
                                                                                                                // Reached only when all 26 lookups succeed. The
                                                                                                                // constructor receives 27 arguments because cardView
                                                                                                                // is passed twice, and the child checked at the
                                                                                                                // badge step is not passed at all.
                                                                                                                return new CardItemBinding(cardView, cardView, layoutHeader, imageBadge, relativeBody, textSubtitle, textTitle, imageIcon, imageLogo, layoutRow1, imageRow1Left, imageRow1Right, layoutRow2, imageRow2A, imageRow2B, imageRow2C, layoutRow3, imageRow3A, imageRow3B, imageRow3C, imageRow3D, layoutRow4, imageRow4A, imageRow4B, imageRow4C, imageRow4D, imageRow4E);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. getResourceName turns the recorded ID into
        // its resource name for the message, and the error is a NullPointerException, so callers
        // catching other exception types won't catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
