/*
 * Bundles a deferred action and two values into one Runnable, so code can post the work to a
 * handler or executor and have run() pick the branch later by the action index. Most branches only
 * cast the two values and forward them to a static method elsewhere. The ad-expand, ad-load, latch
 * and default branches do their work inline. The two values must match the casts of the chosen
 * branch. The expand branch reads and writes state on the ad host and adds to a static list of
 * expanded hosts.
 */
package androidx.camera.core.processing;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.TeamChatAndSearchSteps;
import androidx.camera.core.SurfaceRequest;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.amazon.device.ads.DTBAdActivity;
import com.applovin.exoplayer2.l.w_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.n5_2;
import com.inmobi.media.pa_2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.stripe.android.camera.Camera1Adapter;

import app.feed2.FanUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import adview.AdViewHost;
import adview.AdViewHost.Bounds;
import adview.AdViewHost.ExpandContainer;
import adview.ExpandAnimationListener;
import adview.ViewUtils;

import adtypes.DisplayAd;
import adtypes.VideoAd;

import adcallbacks.AdLoadListener;
import adcallbacks.DisplayAdLoadListener;
import adcallbacks.VideoAdLoadListener;

import adresults.AdWrapper;
import adresults.LoadInfo;

/* Runs one of several actions that each carry two bound values, selected by the action index. */
public final class m implements Runnable {
    /**
     * Any value outside 0-16 reaches the default branch, which treats the two values as an
     * activity and a banner layout.
     */
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * Here the action index comes first, unlike DeferredUiSteps, which takes its target first.
     */
    public m(int action, Object first, Object second) {
        this.c = action;
        this.d = first;
        this.e = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            // Cases 0, 1, 3, 4 and 7 to 14 only cast the two values and pass them on to a static
            // method, always in the order d then e.
            case 0:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.d, (SurfaceRequest) this.e);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.d, (VideoSize) this.e);
                return;
            case 2:
                AdViewHost adViewHost = (AdViewHost) this.d;
                Map expandArgs = (Map) this.e;
                ArrayList hosts = AdViewHost.expandedHosts;
                // A url entry with a non-null value selects the two-part expand; a missing key or
                // a null value takes the one-part path below.
                if ((String) expandArgs.get("url") != null) {
                    // Two-part expand: the URL is shown in a separate activity
                    String url = (String) expandArgs.get("url");
                    Activity activity = ViewUtils.getActivity(adViewHost.adView);
                    Intent intent = new Intent(activity, DTBAdActivity.class);
                    if (url != null) {
                        intent.putExtra("url", url);
                    }
                    intent.putExtra("ad_state", "expanded");
                    intent.putExtra("cntrl_index", 0);
                    intent.putExtra("two_part_expand", true);
                    if (expandArgs.get("orientation") != null) {
                        intent.putExtra("orientation", (Serializable) expandArgs.get("orientation"));
                    }
                    activity.startActivity(intent);
                    // The command is completed as soon as the activity is started, without waiting
                    // for it to appear.
                    adViewHost.completeCommand("expand");
                    adViewHost.setState(3);
                    // The static list holds a weak reference, so being listed does not keep the
                    // host reachable.
                    AdViewHost.expandedHosts.add(new WeakReference(adViewHost));
                } else {
                    // One-part expand: the ad view is moved into a container over the root view and animated
                    adViewHost.adView.getX();
                    adViewHost.adView.getY();
                    ViewGroup rootView = ViewUtils.getRootView(adViewHost.adView);
                    // Without a root view there is nothing to overlay the ad on, so the error is
                    // reported, the command is completed and the ad stays in its current parent.
                    if (rootView == null) {
                        adViewHost.reportError("expand", "rootview doesn't exist in one part expand");
                        adViewHost.completeCommand("expand");
                    } else {
                        int[] location = new int[2];
                        adViewHost.adView.getLocationInWindow(location);
                        // The parent is stored on the host before the view is detached; Android
                        // refuses to add a view that still has a parent, so removal must come
                        // before adding it to the container.
                        adViewHost.originalParent = (ViewGroup) adViewHost.adView.getParent();
                        adViewHost.originalParent.removeView(adViewHost.adView);
                        int[] rootLocation = new int[2];
                        rootView.getLocationInWindow(rootLocation);
                        int height = rootView.getHeight();
                        int width = rootView.getWidth();
                        // Original bounds are relative to the root view: an ad at window position
                        // (40, 300) with the root at (0, 80) gives x 40 and y 220, with the ad's
                        // own width and height.
                        adViewHost.originalBounds = new Bounds(location[0] - rootLocation[0], location[1] - rootLocation[1], adViewHost.adView.getWidth(), adViewHost.adView.getHeight());
                        int targetWidth;
                        boolean useCustomClose;
                        // Width and height default to the root view's size; a positive width or
                        // height in the position map, given in dp, replaces the default after
                        // conversion to pixels, while zero or negative values keep it.
                        if (expandArgs.containsKey("position") && expandArgs.get("position") instanceof Map) {
                            Map position = (Map) expandArgs.get("position");
                            int requestedWidth;
                            if (position.containsKey("width") && (requestedWidth = (Integer) position.get("width")) > 0) {
                                targetWidth = ViewUtils.dpToPx(requestedWidth);
                            } else {
                                targetWidth = width;
                            }
                            if (position.containsKey("height")) {
                                int requestedHeight = (Integer) position.get("height");
                                if (requestedHeight > 0) {
                                    height = ViewUtils.dpToPx(requestedHeight);
                                }
                            }
                            // The custom-close flag is false unless the position map supplies it.
                            if (position.containsKey("useCustomClose")) {
                                useCustomClose = (Boolean) position.get("useCustomClose");
                            } else {
                                useCustomClose = false;
                            }
                        } else {
                            targetWidth = width;
                            useCustomClose = false;
                        }
                        ExpandContainer container = new ExpandContainer(adViewHost.adView.getContext());
                        adViewHost.expandContainer = container;
                        container.setBackgroundColor(0);
                        // The container fills the root (-1 is MATCH_PARENT both ways) with a
                        // transparent background, and is then brought to the front so it draws
                        // above the other root children.
                        rootView.addView(container, -1, -1);
                        // The ad keeps its original size and is placed at its old offset by both
                        // margins and setX/setY, so the animation starts from where it sat before.
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(adViewHost.adView.getWidth(), adViewHost.adView.getHeight());
                        Bounds bounds = adViewHost.originalBounds;
                        params.leftMargin = bounds.x;
                        params.topMargin = bounds.y;
                        rootView.bringChildToFront(container);
                        container.addView(adViewHost.adView, params);
                        adViewHost.adView.setX(adViewHost.originalBounds.x);
                        adViewHost.adView.setY(adViewHost.originalBounds.y);
                        // The expanded target is anchored at the root's top-left corner and uses
                        // the pixel sizes chosen above.
                        adViewHost.expandedBounds = new Bounds(0, 0, targetWidth, height);
                        float widthDp = ViewUtils.pxToDp(targetWidth);
                        float heightDp = ViewUtils.pxToDp(height);
                        // With position tracking on, the host is told the ad's on-screen location
                        // together with the target size in dp, not pixels.
                        if (adViewHost.trackPosition) {
                            int[] screenLocation = new int[2];
                            adViewHost.adView.getLocationOnScreen(screenLocation);
                            adViewHost.updatePosition(screenLocation[0], screenLocation[1], widthDp, heightDp);
                        }
                        (adViewHost.animator = ObjectAnimator.ofFloat(adViewHost, "animationProgress", new float[]{0.0F, 1.0F}))
                                .addUpdateListener(new ExpandAnimationListener(width, adViewHost, useCustomClose));
                        // The animator drives the host's animationProgress property from 0 to 1
                        // over 500 ms; the update listener receives the root width, not the target
                        // width, plus the close flag.
                        adViewHost.animator.setDuration(500L);
                        adViewHost.animator.start();
                    }
                }
                return;
            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.d, (com.applovin.exoplayer2.d.g_2) this.e);
                return;
            case 4:
                w_2.a((w_2) this.d, (w_2.b_2) this.e);
                return;
            case 5:
                // Cases 5 and 6 differ only in the ad type: each wraps the loaded ad and reports
                // it to its listener with the same load info.
                AdLoadListener displayCallback = (DisplayAdLoadListener) this.d;
                DisplayAd displayAd = (DisplayAd) this.e;
                displayCallback.onAdLoaded(new AdWrapper(displayAd), new LoadInfo(5));
                return;
            case 6:
                AdLoadListener videoCallback = (VideoAdLoadListener) this.d;
                VideoAd videoAd = (VideoAd) this.e;
                videoCallback.onAdLoaded(new AdWrapper(videoAd), new LoadInfo(5));
                return;
            case 7:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.b((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) this.d, (String) this.e);
                return;
            case 8:
                Callables.b((Supplier) this.d, (Runnable) this.e);
                return;
            case 9:
                FirebaseMessaging.e((FirebaseMessaging) this.d, (TaskCompletionSource) this.e);
                return;
            case 10:
                com.inmobi.ads.controllers.a_2.a((Context) this.d, (com.inmobi.ads.controllers.a_2) this.e);
                return;
            case 11:
                com.inmobi.ads.controllers.b_2.b((com.inmobi.ads.controllers.b_2) this.d, (AdMetaInfo) this.e);
                return;
            case 12:
                com.inmobi.ads.controllers.e_2.l((com.inmobi.ads.controllers.e_2) this.d, (InMobiAdRequestStatus) this.e);
                return;
            case 13:
                n5_2.a((n5_2) this.d, (String) this.e);
                return;
            case 14:
                pa_2.b((String) this.d, (Map) this.e);
                return;
            case 15:
                Runnable task = (Runnable) this.d;
                CountDownLatch latch = (CountDownLatch) this.e;
                IronSourceThreadManager manager = IronSourceThreadManager.INSTANCE;
                // The task runs on this thread before the step built from the latch, so that step
                // only runs once the task has returned.
                task.run();
                new TeamChatAndSearchSteps(latch, 21).run();
                return;
            case 16:
                Camera1Adapter camera1Adapter = (Camera1Adapter) this.d;
                Throwable error = (Throwable) this.e;
                int unused = Camera1Adapter.a_2.e;
                camera1Adapter.h.a(error);
                return;
            default:
                // Default branch: expects the activity's content frame to hold at least one child,
                // since with none the index passed to removeViewAt would be -1.
                Activity host = (Activity) this.d;
                View banner = (LinearLayout) this.e;
                FanUtils.logDebug("::handler call 10 sec :");
                ViewGroup content = (FrameLayout) host.findViewById(android.R.id.content);
                // Removes whatever view is currently last in the content frame; the banner is then
                // set to View.GONE so it no longer takes layout space.
                content.removeViewAt(content.getChildCount() - 1);
                banner.setVisibility(8);
                return;
        }
    }
}
