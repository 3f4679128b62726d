/*
 * Runs one deferred action chosen by kind, on a target and one argument captured at construction.
 * run casts target and arg to the types that kind expects and calls into them, usually by handing
 * both to a static helper or a listener method. Kind 8 is the exception: it delivers an ad
 * loader's stored result to its bid callback and, after a success, may queue a report when the
 * callback's package differs from the app's. If kind does not match the runtime types of target
 * and arg, the failure is a ClassCastException inside run, not in the constructor.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.applovin.exoplayer2.m.n_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a_2$e;
import com.inmobi.media.s7_2;
import com.inmobi.media.w6_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import adcallback.AdEventCallback;
import adcallback.LoadCallback;
import adcallback.ShowCallback;
import adcallback.StartListener;

import adevent.AdMetadata;
import adevent.LoadMetadata;
import adevent.LoadedAdWrapper;
import adevent.NativeAdWrapper;
import adevent.StartResult;

import adsdk.AdLoader;
import adsdk.AdRequestInfo;
import adsdk.AdResponse;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.BidCallback;
import adsdk.MetricEvent;
import adsdk.MetricsSubmitter;
import adsdk.RemoteConfig;
import adsdk.SdkLog;
import adsdk.SharedPrefs;

import adunit.ImpressionAd;
import adunit.LoadedAd;

import analytics.EventReporter;

import unnamed.StringBuilders;
import unnamed.Strings;

// Runs one of several captured actions, chosen by kind, on a target and one argument.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; it is fixed at construction, so each instance performs exactly
     * one action however often it runs.
     */
    public final int kind;
    /**
     * Receiver of the action; the type it must have depends on kind.
     */
    public final Object target;
    /**
     * Second value for the action, cast in run to the type that kind expects, such as a completer,
     * an exception, a string or a byte array.
     */
    public final Object arg;

    /**
     * Stores the three values without any check; they are first validated by the casts inside run.
     */
    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Every case ends in break or return, so no branch falls through into the next one.
        switch (kind) {
            case 0: {
                
                    // Target is the receiver and arg the completer, both passed unchanged to the
                    // static helper.
                    Camera2CameraControl.c((Camera2CameraControl) target,
                            (CallbackToFutureAdapter.Completer) arg);
                    break;
                }
            case 1: {
                
                    CameraRepository.b((CameraRepository) target,
                            (CameraInternal) arg);
                    break;
                }
            case 2: {
                
                    DefaultSurfaceProcessor.a((DefaultSurfaceProcessor) target,
                            (SurfaceOutput) arg);
                    break;
                }
            case 3: {
                
                    SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) target,
                            (SurfaceOutput) arg);
                    break;
                }
            case 4: {
                
                    SimpleBasePlayer.C((SimpleBasePlayer) target,
                            (ListenableFuture) arg);
                    break;
                }
            case 5: {
                
                    AudioRendererEventListener.EventDispatcher.a(
                            (AudioRendererEventListener.EventDispatcher) target, (Exception) arg);
                    break;
                }
            case 6: {
                
                    VideoRendererEventListener.EventDispatcher.g(
                            (VideoRendererEventListener.EventDispatcher) target, (String) arg);
                    break;
                }
            // Kind 8 reports an ad load that has already finished: the loader holds the callback,
            // the result and the response, while arg supplies the request whose page URL may go
            // into the report.
            case 8: {
                    AdLoader loader = (AdLoader) target;
                    AdRequestInfo request = (AdRequestInfo) arg;
                    // Without a callback nothing can be delivered, so the result is dropped after
                    // a warning.
                    if (loader.callback == null) {
                        SdkLog.warn("No callback -DTBAdCallback- provided to loadAd() to handle success or failure.");
                        return;
                    }
                    // Only result code 1 takes the success path; any other code falls through to
                    // the onFailure call at the end of this case.
                    if (loader.result != null && loader.result.code == 1) {
                        StringBuilder builder = StringBuilders.startWith("Invoking onSuccess() callback for pricepoints: [");
                        AdResponse response = loader.response;
                        String pricePoints;
                        try {
                            // Price points are logged only for the first slot in the order its key
                            // set yields, and an empty slot map logs null.
                            if (response.slots.size() != 0) {
                                pricePoints = response.pricePointsFor(
                                        (AdSlot) new ArrayList<>(response.slots.keySet()).get(0));
                            } else {
                                pricePoints = null;
                            }
                        } catch (IllegalArgumentException e) {
                            SdkLog.error("t", "Fail to execute getDefaultPricePoints method");
                            EventReporter.report(2, "Fail to execute getDefaultPricePoints method", e);
                            pricePoints = null;
                        }
                        SdkLog.debug(builder.append(pricePoints).append("]").toString());
                        // The response goes to the callback before the wrapping check, so the
                        // check can never delay or prevent success delivery.
                        loader.callback.onSuccess(loader.response);
                        SdkLog.debug("Performing SDK wrapping detection. Will submit a report if needed.");
                        // The returned instance is not kept; the read and write below are static
                        // calls.
                        SharedPrefs.getInstance();
                        Long lastPing = (Long) SharedPrefs.read(Long.class, "sdk-wrapper-ping");
                        long now = androidx.compose.foundation.d_2.a();
                        // the wrapping check runs at most once every 7 days
                        boolean shouldPing = lastPing == null || now - lastPing > 604800000L;
                        // The new timestamp is saved before the check runs, so a check that finds
                        // no mismatch or is not sampled still starts a new wait. The test is
                        // strictly greater, so a gap of exactly 604800000 does not run it, while
                        // 604800001 does.
                        if (shouldPing) {
                            SharedPrefs.write(now, "sdk-wrapper-ping");
                        }
                        if (!shouldPing) {
                            return;
                        }
                        BidCallback callback = loader.callback;
                        Context applicationContext = AdSdk.context.getApplicationContext();
                        // compares the callback's package with the app's package to spot a wrapping SDK
                        AdLoader.PackageMismatch mismatch = null;
                        String callbackPackage = null;
                        try {
                            // getPackage can return null, and the resulting exception is caught
                            // here, which leaves callbackPackage null and ends the check without a
                            // report.
                            callbackPackage = callback.getClass().getPackage().getName();
                        } catch (Exception e) {
                            // without the callback's package there is nothing to compare
                        }
                        if (callbackPackage != null) {
                            String packageName = applicationContext.getApplicationInfo().packageName;
                            StringTokenizer callbackTokens = new StringTokenizer(callbackPackage, ".");
                            StringTokenizer appTokens = new StringTokenizer(packageName, ".");
                            // A package with fewer than two segments cannot be compared by its
                            // first two, so it counts as a mismatch outright, with the app's
                            // package in expectedPackage.
                            if (callbackTokens.countTokens() < 2 || appTokens.countTokens() < 2) {
                                mismatch = new AdLoader.PackageMismatch();
                                mismatch.expectedPackage = packageName;
                                mismatch.wrapperPackage = callbackPackage;
                            } else {
                                // only the first two package segments are compared
                                for (int i = 0; i < 2; i++) {
                                    // For example, a callback in com.example.sdk and an app in
                                    // com.example.app match on both segments and produce no
                                    // report, while org.example.x differs on the first. In this
                                    // branch expectedPackage gets the callback's package and
                                    // wrapperPackage the app's.
                                    if (!callbackTokens.nextToken().equals(appTokens.nextToken())) {
                                        mismatch = new AdLoader.PackageMismatch();
                                        mismatch.expectedPackage = callbackPackage;
                                        mismatch.wrapperPackage = packageName;
                                        break;
                                    }
                                }
                            }
                        }
                        if (mismatch == null) {
                            return;
                        }
                        // The remote integer is divided by 100 and compared with Math.random,
                        // which returns values in [0, 1). A value of 25 reports about a quarter of
                        // mismatches, 100 or more reports all of them, and 0 reports only when
                        // random returns exactly 0.
                        double sampleRate = RemoteConfig.readInteger(RemoteConfig.instance, "wrapping_pixel", "sample_rates")
                                .intValue() / 100.0F;
                        if (Math.random() <= sampleRate) {
                            HashMap map = new HashMap<>();
                            map.put("expected_package", mismatch.expectedPackage);
                            map.put("wrapper_package", mismatch.wrapperPackage);
                            String url = request.pageUrl;
                            String fullUrl = !url.startsWith("https://") && !url.startsWith("http://")
                                    ? Strings.concat("https://", url) : url;
                            String host;
                            try {
                                host = new URI(fullUrl).getHost();
                            } catch (Exception e) {
                                SdkLog.warn(String.format(
                                        "The url %s that is passed for parsing is invalid. Please check the URL", fullUrl));
                                host = null;
                            }
                            MetricsSubmitter submitter = MetricsSubmitter.instance;
                            MetricEvent.Source source = new MetricEvent.Source(null, host);
                            MetricEvent event = new MetricEvent(map, source);
                            // Adding to pending under its own lock keeps this append from
                            // interleaving with other code that locks the same list; flush then
                            // runs outside the lock.
                            synchronized (submitter.pending) {
                                submitter.pending.add(event);
                            }
                            submitter.flush();
                        }
                        return;
                    }
                    // The log line shows the result code as turned into text by a helper, followed
                    // by the message in brackets.
                    SdkLog.debug(StringBuilders.startWith("Invoking onFailure() callback with errorCode: ")
                            .append(androidx.appcompat.app.c_2.h(loader.result.code)).append("[")
                            .append(loader.result.message).append("]").toString());
                    loader.callback.onFailure(loader.result);
                    return;
                }
            case 9:
                // Kinds 9 to 11 pass target and arg unchanged to static helpers and return rather
                // than break, which ends run in the same way.
                com.applovin.exoplayer2.b.g_2.a_2.b(
                                (com.applovin.exoplayer2.b.g_2.a_2) target,
                                (com.applovin.exoplayer2.c.e_2) arg);
                return;
            case 10:
                com.applovin.exoplayer2.d.g_2.a_2.e(
                                (com.applovin.exoplayer2.d.g_2.a_2) target,
                                (com.applovin.exoplayer2.d.g_2) arg);
                return;
            case 11:
                n_2.a_2.e(
                                (n_2.a_2) target,
                                (com.applovin.exoplayer2.c.e_2) arg);
                return;
            // Kind 12 hands the start result straight to the listener.
            case 12:
                ((StartListener) target)
                                .onStartCompleted((StartResult) arg);
                        return;
            case 13:
                {
                        // Kinds 13 and 14 wrap the ad before calling back: a shown ad with
                        // metadata value 2, a loaded ad with 8. The default branch of FlagRunnable
                        // builds the same pair of wrappers with its own values.
                        AdEventCallback callback = (ShowCallback) target;
                        ImpressionAd ad = (ImpressionAd) arg;
                        callback.onAdShown(new NativeAdWrapper(ad), new AdMetadata(2));
                        return;
                    }
            case 14:
                {
                        AdEventCallback callback = (LoadCallback) target;
                        LoadedAd ad = (LoadedAd) arg;
                        callback.onAdLoaded(new LoadedAdWrapper(ad), new LoadMetadata(8));
                        return;
                    }
            case 15:
                
                    JobInfoSchedulerService.a((JobInfoSchedulerService) target,
                            (JobParameters) arg);
                    break;
                
            case 16:
                
                    DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) target,
                            (DrmSessionEventListener) arg);
                    break;
                
            case 17:
                
                    DownloadHelper.f((DownloadHelper) target,
                            (DownloadHelper.Callback) arg);
                    break;
                
            case 18:
                
                    com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.h(
                            (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) target,
                            (VideoSize) arg);
                    break;
                
            case 19:
                
                    SphericalGLSurfaceView.a((SphericalGLSurfaceView) target,
                            (SurfaceTexture) arg);
                    break;
                
            case 20:
                
                    RemovalListeners.a((RemovalListener) target,
                            (RemovalNotification) arg);
                    break;
                
            case 21:
                
                    // Target and arg are passed in this order to a static helper on another class.
                    a_2$e.a((w6_2) target, (com.inmobi.ads.controllers.a_2) arg);
                    break;
                
            case 22:
                
                    // The byte array is passed on unchanged, together with the controller that is
                    // the target.
                    com.inmobi.ads.controllers.e_2.q((com.inmobi.ads.controllers.e_2) target, (byte[]) arg);
                    break;
                
            case 23:
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) target, (String) arg); break;
            case 24:
                s7_2.B((s7_2) target, (AdMetaInfo) arg); break;
            // Every kind without its own case lands here, including 7, negative values and
            // anything above 24.
            default: {
                
                    com.ironsource.mediationsdk.testSuite.a_2 suite = (com.ironsource.mediationsdk.testSuite.a_2) target;
                    TestSuiteActivity activity = (TestSuiteActivity) arg;
                    ViewGroup container = suite.c;
                    // The container may be null; when it is set, suite.d is added into it before
                    // the container itself is added to the activity's container.
                    if (container != null) {
                        container.addView(suite.d);
                    }
                    activity.getContainer().addView(suite.c);
                    break;
                }
        }
    }
}
