/*
 * Adapts a stored target to many callback interfaces, from camera futures and colour functions to
 * analytics events, scroll paging and list taps. Each instance holds a target and a kind set by
 * the constructor. Every callback casts target to its expected type and delegates to it. Five
 * callbacks branch on kind: onChanged on 13, attachCompleter on 0, execute on 8, the double invoke
 * on 3 and the listener invoke on 5. Each tests one value and sends every other value to a second
 * target type, so kind must match the target's type or the cast throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.razorpay.o2_2;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.FollowingListActivity;
import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed2.FanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import model.GalleryItem;
import media.MediaLink;

import ads.listener.ChangeListener;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, Function, DoubleFunction, ListenerSet.Event, p_2.a_2, s_2.a_2, SynchronizationGuard.CriticalSection, CanvasCompat.CanvasOperation, Continuation, OnFailureListener, ChangeListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Selects which target type a branching callback expects; callbacks without a switch ignore
     * it.
     */
    public final int kind;
    /**
     * Cast on every call without a prior type check.
     */
    public final Object target;

    /**
     * With kind 13 the target is an EditFanUpdateActivity: i equal to 2 removes media item i2, i
     * equal to 1 starts adding media, and any other value does nothing. Any other kind treats the
     * target as a UserSearchActivity and opens entry i2 of nftItems, ignoring i.
     */
    @Override // ads.listener.ChangeListener
    public final void onChanged(int i, int i2) {
        ArrayList asList;
        switch (this.kind) {
            case 13:
                EditFanUpdateActivity editFanUpdateActivity = (EditFanUpdateActivity) this.target;
                if (i == 2) {
                    // Re-append the empty "add" tile when the last entry holds an image
                    if (editFanUpdateActivity.mediaItems.size() > 0 && editFanUpdateActivity.mediaItems.size() <= 5 && ((GalleryItem) androidx.activity.compose.b_2.d(editFanUpdateActivity.mediaItems, 1)).hasImage) {
                        // The empty tile (blank path, null uri, hasImage false) is appended before
                        // the removal, so an add slot remains once a real item is gone.
                        GalleryItem galleryItem = new GalleryItem();
                        galleryItem.path = "";
                        galleryItem.uri = null;
                        galleryItem.hasImage = false;
                        editFanUpdateActivity.mediaItems.add(galleryItem);
                    }
                    editFanUpdateActivity.mediaItems.remove(i2);
                    editFanUpdateActivity.imageAdapter.notifyDataSetChanged();
                    // A single remaining entry is taken to be the add tile alone, so the list and
                    // mediaType are reset.
                    if (editFanUpdateActivity.mediaItems.size() == 1) {
                        editFanUpdateActivity.mediaType = "";
                        editFanUpdateActivity.mediaItems.clear();
                        return;
                    }
                    return;
                } else if (i == 1) {
                    // checkSelfPermission returns 0 when a permission is granted, so both
                    // permissions are requested with code 1003 only when neither is held; holding
                    // either one lets the sheet open.
                    if (ContextCompat.checkSelfPermission(editFanUpdateActivity.activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(editFanUpdateActivity.activity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        editFanUpdateActivity.requestStoragePermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"}, 1003);
                        return;
                    } else {
                        // mediaType and videoPath are blanked before the sheet opens, so the new
                        // pick starts from a clean state.
                        editFanUpdateActivity.mediaType = "";
                        editFanUpdateActivity.videoPath = "";
                        editFanUpdateActivity.showImageSourceSheet();
                        return;
                    }
                } else {
                    return;
                }
            default:
                UserSearchActivity userSearchActivity = (UserSearchActivity) this.target;
                try {
                    // The item's message is a JSON string whose type field chooses the viewer; an
                    // empty message or type does nothing.
                    String message = userSearchActivity.nftItems.get(i2).getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jSONObject = new JSONObject(message);
                        if (!TextUtils.isEmpty(jSONObject.optString("type"))) {
                            String optString = jSONObject.optString("type");
                            if (optString.equals("image")) {
                                if (!TextUtils.isEmpty(jSONObject.optString("thumblink"))) {
                                    // A comma-separated thumblink gives one list entry per part,
                                    // e.g. a.jpg,b.jpg gives two images; otherwise the whole value
                                    // is the only entry.
                                    if (jSONObject.optString("thumblink").contains(",")) {
                                        asList = new ArrayList(Arrays.asList(jSONObject.optString("thumblink").split(",")));
                                    } else {
                                        ArrayList arrayList = new ArrayList();
                                        arrayList.add(jSONObject.optString("thumblink"));
                                        asList = arrayList;
                                    }
                                    UserSearchActivity userSearchActivity2 = userSearchActivity.searchActivity;
                                    Intent intent = new Intent(userSearchActivity2, MultipleImageSliderActivity.class);
                                    intent.putExtra("imageList", asList);
                                    userSearchActivity.searchActivity.startActivity(intent);
                                } else {
                                    return;
                                }
                            }
                            // Also reached after the image branch, where the type test fails.
                            // Video and audio need a non-empty thumblink, yet the player receives
                            // value and smillink wrapped in a MediaLink under the extra
                            // homefixedsection.
                            if ((optString.equals("video") || optString.equals("audio")) && !TextUtils.isEmpty(jSONObject.optString("thumblink"))) {
                                String optString2 = jSONObject.optString("value");
                                String optString3 = jSONObject.optString("smillink");
                                jSONObject.optString("value");
                                MediaLink mediaLink = new MediaLink(optString2, optString3);
                                UserSearchActivity userSearchActivity3 = userSearchActivity.searchActivity;
                                Intent intent2 = new Intent(userSearchActivity3, MediaPlayerCustomViewActivity.class);
                                intent2.putExtra("homefixedsection", mediaLink);
                                userSearchActivity.startActivity(intent2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * The exception is discarded; the failure only triggers R on the target.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ((o2_2) this.target).R();
    }

    /**
     * Loads more followings when the user scrolls down to the bottom; i2 is the new vertical
     * offset and i4 the old one. The last child's height minus the view's height is the bottom
     * offset, e.g. 2000 minus 800 gives 1200, so scrolling from 1150 to 1200 loads more. Any other
     * scroll hides the progress bar.
     */
    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        FollowingListActivity followingListActivity = (FollowingListActivity) this.target;
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
            if (i2 >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && i2 > i4) {
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the bar keeps its space while
                // hidden.
                followingListActivity.binding.progressBar.setVisibility(0);
                followingListActivity.loadFollowings();
                return;
            }
            followingListActivity.binding.progressBar.setVisibility(4);
            return;
        }
        // Without a child there is nothing to measure, so only a debug line is logged.
        FanUtils.logDebug("else");
    }

    /**
     * Passes the stored Context and the CameraX argument to ProcessCameraProvider.d and returns
     * its result.
     */
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return ProcessCameraProvider.d((Context) this.target, (CameraX) obj);
    }

    /**
     * Kind 0 targets Camera2CameraControl and any other kind targets DeferrableSurface; the return
     * value only describes the adapter's future.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return Camera2CameraControl.h((Camera2CameraControl) this.target, completer);
            default:
                return DeferrableSurface.b((DeferrableSurface) this.target, completer);
        }
    }

    /**
     * Builds a new extractor from the stored l on each call.
     */
    @Override // com.applovin.exoplayer2.h.s_2.a_2
    public final s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((l) this.target);
    }

    /**
     * Runs inside the synchronization guard: kind 8 cleans up the event store and returns the
     * result, and any other kind runs WorkInitializer.a.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.kind) {
            case 8:
                return ((EventStore) this.target).cleanUp();
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    /**
     * Kind 3 applies Rgb.l with a vg.l target; any other kind applies Rgb.k with
     * TransferParameters.
     */
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.kind) {
            case 3:
                return Rgb.l((vg.l) this.target, d);
            default:
                return Rgb.k((TransferParameters) this.target, d);
        }
    }

    /**
     * Kind 5 forwards a media3 EventTime and each listener to DefaultAnalyticsCollector.e0; any
     * other kind forwards to com.applovin.exoplayer2.a.a_2.p.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 5:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
                return;
        }
    }

    /**
     * Hands the canvas and the stored layout to MaskableFrameLayout.a.
     */
    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.target, canvas);
    }

    /**
     * The stored CountDownLatch and the finished task go to Utils.c, whose result becomes the
     * continuation's value.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return Utils.c((CountDownLatch) this.target, task);
    }

    /**
     * Nothing here checks that kind and target agree; a mismatch surfaces only when a callback
     * casts target.
     */
    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
