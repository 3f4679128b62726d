package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog over one screen that shows the view it is given, such as the forward composer
 * of MessageComposerUtility.
 */
public final class Dialog {

    public final AppCompatDialog dialog;

    private Dialog(Activity activity) {
        dialog = new AppCompatDialog(activity);
    }

    public static Dialog getInstance(Activity activity) {
        return new Dialog(activity);
    }

    public void show(View content) {
        dialog.setContentView(content);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
