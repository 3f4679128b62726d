/*
 * Base activity that holds one progress dialog for the search screens. showProgressDialog creates
 * and shows it, and hideProgressDialog dismisses it.
 */
package ui.search;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseSearchActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public BaseSearchActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public final void hideProgressDialog() {
        // Dismissing is skipped when no dialog was ever shown, when it is already closed, or when
        // the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing())
            progressDialog.dismiss();
    }

    public final void showProgressDialog() {
        // activity is set in onCreate, so this must run after it. Each call stores a new dialog,
        // and hideProgressDialog can only reach the most recent one.
        progressDialog = ProgressDialog.show(activity, null, null);
        // The transparent window background leaves only the content view set next visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // progress bar layout
        progressDialog.setContentView(2131558874);
    }

}
