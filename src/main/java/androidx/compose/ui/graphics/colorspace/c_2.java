package androidx.compose.ui.graphics.colorspace;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;

/*
 * R8-merged listener (the app's own code in a compose folder): the int kind selects the case and
 * the object is what it acts on. Kind 12 is a post of UserSearchActivity's combined results
 * (AllSearchPostsAdapter reports onChanged(event, position)). Kind 13 is the Google native ad of a
 * feed row (AdHelperService.buildFeedUpdate), built with the context that loads it.
 */
public final class c_2 implements ChangeListener, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Object a;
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
                View adView = LayoutInflater.from((Context) this.a).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleNativeAdView(nativeAd, adView);
                AdHelperService.adContainer.removeAllViews();
                AdHelperService.adContainer.setVisibility(View.VISIBLE);
                AdHelperService.adContainer.addView(adView);
                return;
            }
            default:
                return;
        }
    }
}
