/*
 * Holds a ScrollView root and the single TextView inside it, both set once by the constructor.
 * getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {

    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final TextView contentText;

    public ScrollContentBinding(@NonNull ScrollView rootView, @NonNull TextView contentText) {
        this.scrollRoot = rootView;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollRoot;
    }
}
