/*
 * Inflates the modal popup layout and keeps seven of its views. inflate finds each view by id and
 * passes it to the constructor. The constructor's parameter order differs from the field order, so
 * which id ends up in which field depends on that mapping.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleView;

    /**
     * Mapping: textView goes to actionView, textView2 to titleView, textView3 to messageView, and
     * linearLayout to buttonLayout.
     */
    public LoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView3, @NonNull ProgressBar progressBar2) {
        this.rootLayout = rootView;
        this.actionView = textView;
        this.titleView = textView2;
        this.iconView = imageView;
        this.buttonLayout = linearLayout;
        this.messageView = textView3;
        this.progressBar = progressBar2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned on its own; the caller
        // must add it to a window or a parent.
        View root = inflater.inflate(R.layout.activity_modal_popup, null, false);
        // Traced through the constructor: modal_message is stored as actionView,
        // modal_action_button as titleView, modal_image as iconView, modal_button_layout as
        // buttonLayout, modal_cancel_button as messageView, and modal_progress as progressBar.
        return new LoadingBinding((RelativeLayout) root, root.findViewById(R.id.modal_message), root.findViewById(R.id.modal_action_button),
                root.findViewById(R.id.modal_image), root.findViewById(R.id.modal_button_layout), root.findViewById(R.id.modal_cancel_button),
                root.findViewById(R.id.modal_progress));
    }
}
