/*
 * Gives the main activity typed references to its views so it needn't look them up by id. inflate
 * builds the layout with no parent, and the constructor finds the three included sections and
 * wraps each in its own binding. The remaining views are found directly under the root, and
 * getRoot hands that root back to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of the main screen (layout main_activity): the header, the offline banner, the
 * pending-request and account banners and the loader. logoView is the header's logo.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MainHeaderBinding header;
    @NonNull
    public final PendingRequestBinding pendingRequest;
    @NonNull
    public final MainAccountBinding account;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final LinearLayout networkLayout;
    @NonNull
    public final LinearLayout loaderLayout;
    @NonNull
    public final TextView loaderText;

    public ActivityMainBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        // The header binding must be built before logoView is set below, because that field is
        // taken from it. Each included container must be present in main_activity, since each
        // sub-binding's constructor calls findViewById on it.
        this.header = new MainHeaderBinding(rootLayout.findViewById(R.id.mainHeader));
        this.pendingRequest = new PendingRequestBinding(rootLayout.findViewById(R.id.pendingRequestContainer));
        this.account = new MainAccountBinding(rootLayout.findViewById(R.id.accountContainer));
        this.logoView = header.logoView;
        this.networkLayout = rootLayout.findViewById(R.id.networkLayout);
        this.loaderLayout = rootLayout.findViewById(R.id.loaderLayout);
        this.loaderText = rootLayout.findViewById(R.id.loaderText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached. The cast holds only while main_activity's root is a RelativeLayout.
        return new ActivityMainBinding((RelativeLayout) inflater.inflate(R.layout.main_activity, null, false));
    }
}
