/*
 * Routes callbacks from Stripe's payment sheet, a Material animatable view, AppLovin
 * initialization, a bottom navigation bar and an ItemListAdapter into the host object held in d. A
 * payment result updates CartDetailsActivity's pay button, window touch flag, status report and
 * pending redeems. SDK initialization points AdHelperService at a context and requests native ads.
 * A navigation selection switches the NavController destination and header, and an item click
 * opens video capture or a video picker. Both fields are final, so each callback acts only on the
 * host and keeps nothing of its own between calls.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.animation.Animator;
import android.content.Intent;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.navigation.NavigationBarView;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import chat.ItemListAdapter;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import java.util.ArrayList;

import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

import unnamed.CvcHelpers;

/**
 * One adapter for many callback interfaces; each callback casts d to its own target type, so an
 * instance only works for the interface matching the object it was built with. The project builds it
 * with c 9 (FootBallFanApp, AppLovin init) and 10 (MainActivity, bottom navigation); no callback kept
 * here branches on c (callbacks left out: see README).
 */
public final class a_2 implements AnimatableView.Listener, AppLovinSdk.SdkInitializationListener, NavigationBarView.OnItemSelectedListener, ItemListAdapter.ItemClickListener, PaymentSheetResultCallback {
    public final int c;
    public final Object d;

    /**
     * Nothing is checked here, so a host of the wrong type surfaces only as a ClassCastException
     * once a callback runs.
     */
    public a_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // com.stripe.android.paymentsheet.PaymentSheetResultCallback
    public final void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        CartDetailsActivity cartDetailsActivity = (CartDetailsActivity) this.d;
        int i = CartDetailsActivity.NO_FLAG;
        cartDetailsActivity.getClass();
        // Canceled and Failed both restore the pay button label and clear FLAG_NOT_TOUCHABLE so
        // the screen accepts touches again before the status is reported.
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            cartDetailsActivity.binding.payButton.setText(2132017563);
            try {
                // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                cartDetailsActivity.getWindow().clearFlags(16);
            } catch (Exception e) {
                // The exception goes to a_2.e with a message, and the status report below still
                // runs.
                android.support.v4.media.a_2.e(e, CvcHelpers.startBuilder("wallet page click enable"));
            }
            cartDetailsActivity.reportPaymentStatus("Canceled");
            // When pendingRedeems is 0 nothing more happens after the report; above 0,
            // deleteRedeem is called.
            if (cartDetailsActivity.pendingRedeems > 0) {
                cartDetailsActivity.deleteRedeem();
                return;
            }
            return;
        }
        if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            cartDetailsActivity.binding.payButton.setText(2132017563);
            try {
                cartDetailsActivity.getWindow().clearFlags(16);
            } catch (Exception e2) {
                android.support.v4.media.a_2.e(e2, CvcHelpers.startBuilder("wallet page click enable"));
            }
            cartDetailsActivity.reportPaymentStatus("Failed");
            if (cartDetailsActivity.pendingRedeems > 0) {
                cartDetailsActivity.deleteRedeem();
            }
            // Failed differs from Canceled only by also logging the error's message after the
            // redeem cleanup.
            FanUtils.logDebug(CvcHelpers.startBuilder("Stripe Got error: ").append(((PaymentSheetResult.Failed) paymentSheetResult).getError().getMessage()).toString());
            return;
        }
        // Completed only reports its status; the button text and window flag are left as they are,
        // and any other result type does nothing.
        if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            cartDetailsActivity.reportPaymentStatus("Completed");
        }
    }

    /**
     * Starts the Animator held in d each time the view's animation ends.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.d).start();
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        FootBallFanApp.AdSdkInitTask adSdkInitTask = (FootBallFanApp.AdSdkInitTask) this.d;
        int i = FootBallFanApp.AdSdkInitTask.TASK_FLAG;
        adSdkInitTask.getClass();
        ArrayList<FanUpdate> arrayList = FootBallFanApp.fanUpdates;
        FanUtils.logDebug("first call class -FootBallFanApp inside initAppLovInSdk success");
        // In the background the method returns before AdHelperService.context is set, so no ads
        // are requested.
        if (AdConfig.isAppInBackground(adSdkInitTask.contextRef.get())) {
            return;
        }
        AdHelperService.context = adSdkInitTask.contextRef.get();
        if (PrefUtils.isAppLovinAds(adSdkInitTask.contextRef.get())) {
            // The AppLovin flag is read once through contextRef, but the native-ads flag is read
            // through appContext on each of the 12 passes, so up to 12 native ad loads are
            // requested.
            for (int i2 = 0; i2 < 12; i2++) {
                if (PrefUtils.isAppLovinNativeAds(FootBallFanApp.appContext)) {
                    AdHelperService.loadAppLovinShopNativeAd();
                }
            }
        }
    }

    /**
     * Each of the four known menu ids navigates to the destination with the same id and reshapes
     * the header, using visibility 0 (VISIBLE) and 8 (GONE); the result is true when the item was
     * handled.
     */
    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) this.d;
        int i = MainActivity.tabIndex;
        mainActivity.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == 2131362897) {
            mainActivity.navController.navigate(2131362897);
            mainActivity.binding.header.logoView.setVisibility(8);
            mainActivity.binding.header.titleView.setVisibility(0);
            mainActivity.binding.header.titleView.setText(MainActivity.instance.getString(2132017261));
            mainActivity.binding.header.primaryAction.setVisibility(0);
            mainActivity.binding.header.secondaryAction.setVisibility(8);
            return true;
        }
        // This tab shows the logo in place of a title and sets no title text.
        if (itemId == 2131362920) {
            mainActivity.navController.navigate(2131362920);
            mainActivity.binding.header.titleView.setVisibility(8);
            mainActivity.binding.header.logoView.setVisibility(0);
            mainActivity.binding.header.primaryAction.setVisibility(0);
            mainActivity.binding.header.secondaryAction.setVisibility(8);
            return true;
        }
        if (itemId == 2131362966) {
            mainActivity.navController.navigate(2131362966);
            mainActivity.binding.header.logoView.setVisibility(8);
            mainActivity.binding.header.titleView.setVisibility(0);
            mainActivity.binding.header.titleView.setText(MainActivity.instance.getString(2132017263));
            mainActivity.binding.header.primaryAction.setVisibility(0);
            mainActivity.binding.header.secondaryAction.setVisibility(8);
            return true;
        }
        // For any other id the method returns false, so the navigation bar does not mark that item
        // as selected.
        if (itemId != 2131364253) {
            return false;
        }
        // Unlike the other three tabs, this one shows the secondary action and hides the primary
        // one.
        mainActivity.navController.navigate(2131364253);
        mainActivity.binding.header.titleView.setVisibility(0);
        mainActivity.binding.header.titleView.setText(MainActivity.instance.getString(2132017276));
        mainActivity.binding.header.logoView.setVisibility(8);
        mainActivity.binding.header.secondaryAction.setVisibility(0);
        mainActivity.binding.header.primaryAction.setVisibility(8);
        return true;
    }

    @Override // chat.ItemListAdapter.ItemClickListener
    public final void onItemClick(int i) {
        NewFanUpdateActivity newFanUpdateActivity = (NewFanUpdateActivity) this.d;
        int i2 = NewFanUpdateActivity.FLAG;
        newFanUpdateActivity.closeMediaPicker();
        if (i == 0) {
            // Permissions are requested when the camera is denied; otherwise capture starts
            // directly. 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(newFanUpdateActivity.context, "android.permission.CAMERA") != 0) {
                // With request code 1000 the camera, storage and video permissions are requested,
                // and capture is not started on this call.
                newFanUpdateActivity.askPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_VIDEO"}, 1000);
                return;
            }
            newFanUpdateActivity.closeMediaPicker();
            // Video capture uses request code 211 and picking uses 201, so the two results can be
            // told apart.
            newFanUpdateActivity.startActivityForResult(new Intent("android.media.action.VIDEO_CAPTURE"), 211);
            return;
        }
        if (i == 1) {
            newFanUpdateActivity.closeMediaPicker();
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("video/*");
            newFanUpdateActivity.startActivityForResult(intent, 201);
        }
    }

}
