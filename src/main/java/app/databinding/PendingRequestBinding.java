/*
 * Wraps the pending-request banner container that ActivityMainBinding finds. It looks up the close
 * button, the view-all control and the progress bar inside it once, when constructed, and getRoot
 * returns the container itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

/** The main screen's pending-request banner. */
public final class PendingRequestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout pendingRequestContainer;
    public final ImageView pendingRequestClose;
    public final ImageView viewAllPending;
    public final ProgressBar pendingRequestProgress;

    /**
     * Only the container is non-null; if any of the three children is missing from it, that field
     * is left null.
     */
    public PendingRequestBinding(@NonNull LinearLayout pendingRequestContainer) {
        this.pendingRequestContainer = pendingRequestContainer;
        pendingRequestClose = pendingRequestContainer.findViewById(R.id.pendingRequestClose);
        viewAllPending = pendingRequestContainer.findViewById(R.id.viewAllPending);
        pendingRequestProgress = pendingRequestContainer.findViewById(R.id.pendingRequestProgress);
    }

    @Override
    @NonNull
    public View getRoot() {
        return pendingRequestContainer;
    }
}
