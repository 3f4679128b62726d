/*
 * Wraps the account banner container that ActivityMainBinding finds, and looks up the banner's
 * close control inside it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

/** The main screen's account banner. */
public final class MainAccountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout accountContainer;
    /**
     * Not marked non-null: it stays null when the container has no accountClose child.
     */
    public final LinearLayout accountClose;

    public MainAccountBinding(@NonNull LinearLayout accountContainer) {
        this.accountContainer = accountContainer;
        accountClose = accountContainer.findViewById(R.id.accountClose);
    }

    @Override
    @NonNull
    public View getRoot() {
        return accountContainer;
    }
}
