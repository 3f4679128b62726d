/*
 * Adapts one stored target object to many callback interfaces, so a single small class can be
 * handed to camera, media, text input, list and range-slider APIs. Each instance holds a target
 * and a kind fixed at construction. Every callback casts target to the type it expects and
 * delegates to it, so an instance only works for the callback whose type matches its target; a
 * mismatch fails with ClassCastException. kind matters only in attachCompleter. The heaviest path
 * is analyze, which copies a camera frame's planes into one byte array and hands the resulting
 * Bitmap on to the camera adapter.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.lorberex.sportsfan.footballfan.R;
import com.stripe.android.camera.CameraXAdapter;
import com.stripe.android.camera.framework.exception.ImageTypeNotSupportedException;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.SignupTeamActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterChildRangeActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed2.FanUtils;
import app.feed2.AppConstants;
import app.feed2.PrefUtils;

import i6.s_2;
import i6.t_2;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.Objects;

import vg.l;

import ads.listener.ChangeListener;
import chat.ItemListAdapter;
import slider.RangeChangeListener;
import ui.OptionsDialog;

public final class ActionCallback implements CallbackToFutureAdapter.Resolver, DoubleFunction, InputConnectionCompat.OnCommitContentListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ListenerSet.Event, BinarySearchSeeker.SeekTimestampConverter, VideoFrameReleaseHelper.DisplayHelper.Listener, ImageAnalysis.Analyzer, OptionsDialog.Listener, ItemListAdapter.ItemClickListener, RangeChangeListener, ChangeListener {
    /**
     * Chooses the delegate in attachCompleter: 0 calls Camera2CameraControl.f, any other value
     * calls YuvToJpegProcessor.a; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * The object every callback casts and delegates to; its runtime type must match the callback
     * being used, or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Shows both ends as currency plus the raw Number and shows the reset menu item only when the
     * selection is narrower than the full range. With rangeMin 0 and rangeMax 500, a selection of
     * 0 to 500 hides reset, while 50 to 500 shows it.
     */
    public final void onRangeChanged(Number number, Number number2) {
        ProductFilterChildRangeActivity productFilterChildRangeActivity = (ProductFilterChildRangeActivity) this.target;
        productFilterChildRangeActivity.minLabel.setText(productFilterChildRangeActivity.currency + number);
        productFilterChildRangeActivity.maxLabel.setText(productFilterChildRangeActivity.currency + number2);
        if (number.intValue() <= productFilterChildRangeActivity.rangeMin && number2.intValue() >= productFilterChildRangeActivity.rangeMax) {
            productFilterChildRangeActivity.resetMenuItem.setVisible(false);
        } else {
            productFilterChildRangeActivity.resetMenuItem.setVisible(true);
        }
        // Both ends are stored truncated by intValue, so a slider value of 49.9 is saved as 49
        // even though the label above printed 49.9.
        productFilterChildRangeActivity.minSelection = number.intValue();
        productFilterChildRangeActivity.maxSelection = number2.intValue();
    }

    /**
     * Turns one camera frame into a Bitmap and passes it, with a Rect built from
     * cameraXAdapter.f's getters, to cameraXAdapter.i. Format 17 copies the single first plane as
     * is. Format 35 packs the first plane first, then chroma interleaved with the plane 2 byte
     * before the plane 1 byte. Any other format throws ImageTypeNotSupportedException.
     */
    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        try {
            Bitmap bitmap;
            CameraXAdapter cameraXAdapter = (CameraXAdapter) this.target;
            RenderScript renderScript = (RenderScript) k6.d_2.a_5.invoke(cameraXAdapter.e_4);
            int format = imageProxy.getFormat();
            if (format == 17) {
                int width = imageProxy.getWidth();
                int height = imageProxy.getHeight();
                // Format 17 arrives in one plane, so its remaining bytes are copied whole into an
                // array of exactly that size.
                ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                byte[] bArr = new byte[buffer.remaining()];
                buffer.get(bArr);
                bitmap = new k6.c_2(width, height, bArr).a(renderScript);
            } else if (format == 35) {
                int width = imageProxy.getWidth();
                int height = imageProxy.getHeight();
                int width2 = imageProxy.getWidth();
                int height2 = imageProxy.getHeight();
                ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
                int length = planes.length;
                ByteBuffer[] byteBufferArr = new ByteBuffer[length];
                for (int i = 0; i < length; i++) {
                    byteBufferArr[i] = planes[i].getBuffer();
                }
                ImageProxy.PlaneProxy[] planes2 = imageProxy.getPlanes();
                int[] rowStrides = m6.a_2.a(planes2, s_2.c);
                ImageProxy.PlaneProxy[] planes3 = imageProxy.getPlanes();
                int[] pixelStrides = m6.a_2.a(planes3, t_2.c);
                // Byte count of an unpadded first plane, e.g. 640 by 480 gives 307200; chroma
                // writing starts at this offset in bArr2.
                int ySize = width2 * height2;
                byte[] bArr2 = new byte[androidx.compose.ui.input.pointer.c_2.a(ySize, 4, 2, ySize)];
                ByteBuffer byteBuffer = byteBufferArr[0];
                ByteBuffer byteBuffer2 = byteBufferArr[1];
                ByteBuffer byteBuffer3 = byteBufferArr[2];
                int i = rowStrides[0];
                // The row copy below moves contiguous runs, so plane 0 must have pixel stride 1;
                // any other value aborts the frame.
                if (pixelStrides[0] != 1) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                // Copy the Y plane, row by row when rows are padded
                int i2;
                if (i == width2) {
                    byteBuffer.get(bArr2, 0, ySize);
                    i2 = ySize;
                } else {
                    // Row r starts at r times the row stride in the source and at r times the
                    // width in the output. With width 640 and row stride 704, the second row is
                    // read from 704 and written at 640, skipping the padding. offset starts at
                    // minus the stride so the first increment lands on 0, and i2 ends at ySize.
                    long rowStride = i;
                    long offset = -rowStride;
                    for (i2 = 0; i2 < ySize; i2 += width2) {
                        offset += rowStride;
                        byteBuffer.position((int) offset);
                        byteBuffer.get(bArr2, i2, width2);
                    }
                }
                // Planes 1 and 2 must share row and pixel strides, because the loop below indexes
                // both with one offset.
                int i4 = rowStrides[2];
                int i5 = pixelStrides[2];
                if (i4 != rowStrides[1]) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (i5 != pixelStrides[1]) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                copyChroma:
                {
                    // When the V and U buffers overlap as interleaved NV21 data, copy them in one go
                    if (i5 == 2 && i4 == width2 && byteBuffer2.get(0) == byteBuffer3.get(1)) {
                        // Flips plane 2's byte 1 and checks whether plane 1's byte 0 changes with
                        // it; only shared memory can make that happen. The original byte is
                        // written back before either copy runs.
                        byte original = byteBuffer3.get(1);
                        byte b = (byte) ~original;
                        try {
                            byteBuffer3.put(1, b);
                            if (byteBuffer2.get(0) == b) {
                                byteBuffer3.put(1, original);
                                // With shared memory, plane 2's first byte followed by all of
                                // plane 1 already forms the interleaved chroma, so two bulk copies
                                // replace the per-sample loop.
                                byteBuffer3.position(0);
                                byteBuffer2.position(0);
                                byteBuffer3.get(bArr2, ySize, 1);
                                byteBuffer2.get(bArr2, ySize + 1, byteBuffer2.remaining());
                                break copyChroma;
                            }
                        } catch (ReadOnlyBufferException unused) {
                        }
                        byteBuffer3.put(1, original);
                    }
                    // For chroma row r and column c, both planes are read at r times the row
                    // stride plus c times the pixel stride. With row stride 320 and pixel stride
                    // 2, row 1 column 3 reads offset 326. Each cell of the half-size grid adds two
                    // bytes after the first plane's data.
                    for (int i6 = 0; i6 < height2 / 2; i6++) {
                        for (int i7 = 0; i7 < width2 / 2; i7++) {
                            int i8 = i4 * i6;
                            int i9 = i5 * i7;
                            bArr2[i2] = byteBuffer3.get(i8 + i9);
                            i2++;
                            bArr2[i2] = byteBuffer2.get(i8 + i9);
                            i2++;
                        }
                    }
                }
                bitmap = new k6.c_2(width, height, bArr2).a(renderScript);
            } else {
                imageProxy.getFormat();
                throw new ImageTypeNotSupportedException();
            }
            // The frame is closed right after, since every pixel already sits in a separate array;
            // CameraX delivers no further frame to the analyzer until the current one is closed.
            Bitmap rotatedBitmap = i6.b_2.a(bitmap, imageProxy.getImageInfo().getRotationDegrees());
            imageProxy.close();
            int left = cameraXAdapter.f.getLeft();
            int top = cameraXAdapter.f.getTop();
            int width3 = cameraXAdapter.f.getWidth();
            int height3 = cameraXAdapter.f.getHeight();
            Rect rect = new Rect(left, top, width3, height3);
            cameraXAdapter.i(new i6.g_2<>(rotatedBitmap, rect));
        } catch (Throwable th) {
            // sneakyThrow never returns normally, so any failure propagates as is; the throw
            // keyword only satisfies the compiler's flow check.
            throw sneakyThrow(th);
        }
    }

    /**
     * Passes the stored EventTime and each listener taken from the ListenerSet to
     * AnalyticsCollector.i.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsCollector.i((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }

    /**
     * The returned object is whatever the chosen helper gives back; CallbackToFutureAdapter uses
     * it only to describe the future.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
            default:
                return YuvToJpegProcessor.a((YuvToJpegProcessor) this.target, completer);
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        return Rgb.j((l) this.target, d);
    }

    /**
     * Forwards the committed content, its flags and its options Bundle, together with the target
     * View, to InputConnectionCompat.a; the boolean tells the input method whether the content was
     * accepted.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    /**
     * Binary-search seeking here works in FLAC sample numbers, so each time in microseconds is
     * mapped through the metadata's getSampleNumber.
     */
    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Hands each new default Display to the stored VideoFrameReleaseHelper through its static a
     * method.
     */
    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    /**
     * The first argument is ignored; i2 indexes newsItems, whose string id is parsed into an int
     * extra named id for NewsFeedDetailActivity. An out-of-range index or a non-numeric id is
     * caught and printed, and no screen opens.
     */
    @Override // ads.listener.ChangeListener
    public final void onChanged(int i, int i2) {
        UserSearchActivity userSearchActivity = (UserSearchActivity) this.target;
        try {
            FanUtils.logDebug(":::NewsFeedDetailActivity:intent from search activity");
            Intent intent = new Intent(userSearchActivity.searchActivity, NewsFeedDetailActivity.class);
            intent.putExtra("id", Integer.parseInt(userSearchActivity.newsItems.get(i2).getId()));
            userSearchActivity.searchActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // chat.ItemListAdapter.ItemClickListener
    public final void onItemClick(int i) {
        SignupTeamActivity signupTeamActivity = (SignupTeamActivity) this.target;
        if (i == 0) {
            signupTeamActivity.dismissPhotoOptions();
            try {
                // Only this launch is wrapped, so a device without a camera app gets a printed
                // stack trace rather than an uncaught exception.
                signupTeamActivity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 12);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 1) {
            signupTeamActivity.dismissPhotoOptions();
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            signupTeamActivity.startActivityForResult(intent, 12051);
        } else if (i == 2) {
            signupTeamActivity.dismissPhotoOptions();
            FanUtils.logDebug(":::SignupTeamActivity:removeImage:call");
            // The avatar file is looked up anew for each check and deleted only when the lookup is
            // non-null and the file exists.
            if (AppConstants.getAvatarFile(signupTeamActivity) != null) {
                File avatarFile = AppConstants.getAvatarFile(signupTeamActivity);
                Objects.requireNonNull(avatarFile);
                if (avatarFile.exists()) {
                    File avatarFile2 = AppConstants.getAvatarFile(signupTeamActivity);
                    Objects.requireNonNull(avatarFile2);
                    avatarFile2.delete();
                }
            }
            // Clears both the saved avatar and the in-memory selection, so later steps see no
            // image.
            PrefUtils.setAvatar(signupTeamActivity.context, null);
            signupTeamActivity.selectedImage = null;
            signupTeamActivity.avatarImage.setImageResource(2131231680);
            signupTeamActivity.isImageSelected = false;
            View actionView = signupTeamActivity.menu.findItem(R.id.menu_skip).getActionView();
            Objects.requireNonNull(actionView);
            TextView textView = (TextView) actionView.findViewById(R.id.text1);
            // selectedImage was just set to null, so the label depends only on selectedTeamId: a
            // chosen team keeps the string resource, otherwise the label reads Skip.
            if (signupTeamActivity.selectedImage != null || signupTeamActivity.selectedTeamId != 0) {
                textView.setText(signupTeamActivity.getString(2132017189));
            } else {
                textView.setText("Skip");
            }
        }
    }

    /**
     * Both fields are final, so an instance keeps its kind and target for life.
     */
    public ActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast is unchecked and the original throwable
        // propagates unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
