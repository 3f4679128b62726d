/*
 * Routes four unrelated callbacks through one object: the constructor fixes a target and a kind,
 * and each listener method switches on that kind, casts the target to the type its case needs and
 * acts on it. onChanged, onPaymentSheetResult and onRefresh throw IllegalStateException for a kind
 * they do not handle, while onUnifiedNativeAdLoaded ignores one. An instance therefore serves only
 * the one method its kind matches, and the other methods either throw or do nothing.
 */
package androidx.compose.ui.graphics.colorspace;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;
import unnamed.CvcHelpers;

/*
 * R8-merged listener (the app's own code in a compose folder): the int kind selects the case and
 * the object is what it acts on. Kind 12 is a post of UserSearchActivity's combined results
 * (AllSearchPostsAdapter reports onChanged(event, position)). Kind 13 is the Google native ad of a
 * feed row (AdHelperService.buildFeedUpdate), built with the context that loads it. Kind 7 is
 * WalletActivity's PaymentSheet result, kind 11 MerchandiseFragment's pull-to-refresh.
 */
public final class c_2 implements ChangeListener, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener,
        PaymentSheetResultCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cast on use to the activity, context or fragment its case expects; a target of the wrong
     * type throws ClassCastException at that cast.
     */
    public final Object a;
    /**
     * Fixed at construction. A kind passed to a method with no case for it throws there (for
     * example, kind 12 reaching onRefresh) or is ignored in onUnifiedNativeAdLoaded.
     */
    public final int b;

    public c_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onChanged(int event, int position) {
        switch (this.b) {
            case 12: {
                // The post opens on the detail screen by its id; an id that is not a number is
                // logged and nothing opens.
                UserSearchActivity activity = (UserSearchActivity) this.a;
                try {
                    // position indexes postItems directly, so a stale or out-of-range position
                    // throws inside the try and is logged the same way as an id that is not a
                    // number.
                    activity.startActivity(new Intent(activity.searchActivity, FanUpdateDetailActivity.class)
                            .putExtra("id", Integer.parseInt(activity.postItems.get(position).getId())));
                } catch (Exception e) {
                    FanUtils.logDebug("post item-" + e);
                }
                return;
            }
            default:
                throw new IllegalStateException("c_2: no case " + this.b);
        }
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        switch (this.b) {
            case 13: {
                // The feed row carries no view: the ad is bound to the template and shown in the
                // shared container as its only child.
                FanUtils.logDebug(":::Google::AdHelperService::googleFeedViewReturn::onNativeAdLoaded");
                // Inflated with a null parent, so the template root's layout params are dropped
                // and the view takes the container's default params when it is added.
                View adView = LayoutInflater.from((Context) this.a).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleNativeAdView(nativeAd, adView);
                // adContainer is a static shared with the other ad listeners, so this ad replaces
                // whichever ad was placed there last.
                AdHelperService.adContainer.removeAllViews();
                AdHelperService.adContainer.setVisibility(View.VISIBLE);
                AdHelperService.adContainer.addView(adView);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPaymentSheetResult(PaymentSheetResult result) {
        switch (this.b) {
            case 7: {
                WalletActivity activity = (WalletActivity) this.a;
                // Completed goes on to the transfer, which sends the paymentIntent as
                // "Completed"; Canceled and Failed report the status and give the button back.
                if (result instanceof PaymentSheetResult.Completed) {
                    // On this path the button keeps its dimmed alpha and the window stays
                    // untouchable; nothing here restores them.
                    activity.binding.actionButton.setText("Please wait...");
                    activity.transferFanCoin();
                    return;
                }
                // Any result that is neither Completed nor Canceled is reported as Failed.
                String status = result instanceof PaymentSheetResult.Canceled ? "Canceled" : "Failed";
                activity.binding.actionButton.setText(2132019080);
                activity.binding.actionButton.setAlpha(1.0f);
                try {
                    // 16 is FLAG_NOT_TOUCHABLE, set before the cart session started.
                    activity.getWindow().clearFlags(16);
                } catch (Exception e) {
                    // A failure to clear the flag is only logged, and the status report below
                    // still runs.
                    android.support.v4.media.a_2.e(e, CvcHelpers.startBuilder("wallet page click enable"));
                }
                activity.updateUsdPaymentStatus(status);
                if (result instanceof PaymentSheetResult.Failed) {
                    // The error message is only logged; the status passed above carries just the
                    // word Failed.
                    FanUtils.logDebug("Stripe Got error: " + ((PaymentSheetResult.Failed) result).getError().getMessage());
                }
                return;
            }
            default:
                throw new IllegalStateException("c_2: no payment case " + this.b);
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.b) {
            case 11: {
                // The home sections are drawn again from a fresh getmarketplacecategories answer.
                MerchandiseFragment fragment = (MerchandiseFragment) this.a;
                // The container is emptied before the reload is requested, so the old sections are
                // removed whatever the reload returns.
                fragment.binding.categoryContainer.removeAllViews();
                fragment.loadMarketplaceCategories();
                return;
            }
            default:
                throw new IllegalStateException("c_2: no refresh case " + this.b);
        }
    }
}
