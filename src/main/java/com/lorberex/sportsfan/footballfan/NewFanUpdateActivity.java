/*
 * Builds and posts one fan update. onCreate wires the camera (200), gallery (1) and video sheet
 * sources, and onActivityResult stores the chosen file or uri in mediaPath and mediaType. submit
 * checks the fields, network and wallet balance. If the media is still local, submit uploads it on
 * a background thread, replaces mediaPath with the returned link and calls itself again. Then it
 * sends savefanupdate. A successful post broadcasts the new id, sets it as the result and closes
 * the screen.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.camera.camera2.internal.compat.workaround.a_2;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.lorberex.sportsfan.footballfan.camera.FanUpdateCameraActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.callbacks.WalletInfoCallback;
import app.feed2.FanUtils;
import app.feed2.MimeUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.interstitial.InterstitialAd2;
import app.network.ApiRequest2;
import app.xmpp.SmackHelper;

/**
 * Writes a new fan update (headline and text, which is the caption of a photo or video taken with
 * FanUpdateCameraActivity, picked in FanUpdateGalleryActivity or from the video sheet; optionally
 * an NFT listing with price and quantity) and posts it with "savefanupdate". The wallet balance
 * (getwalletinfo) decides whether an NFT listing can be paid; the ad callbacks grant the coins of
 * a watched ad.
 */
public class NewFanUpdateActivity extends AppCompatActivity {
    /** Request code of this screen when opened for a result. */
    public static final int FAN_UPDATE_CODE = 1001;
    public static final int FLAG = 0;
    public static final int INITIAL_STATE = 0;
    public static final int UNUSED_CONSTANT = 0;

    public Context context;
    public FragmentActivity activity;
    public Binding binding;
    public AlertDialog alertDialog;
    /**
     * coin and isCoinReceived are not read anywhere in this class.
     */
    public int coin;
    public boolean isCoinReceived;
    public AdManagerInterstitialAd interstitialAd;
    public InterstitialAd2 playWireInterstitial;
    public boolean hasBsAccount;
    /**
     * submit compares totalCoins with totalListingFees. Both start at 0 and are written only from
     * outside this class.
     */
    public int totalCoins;
    public int totalListingFees;
    /** The photo or video to post: its file (or content uri) and "image" or "video"; empty for none. */
    public String mediaPath = "";
    public String mediaType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.activity_new_fan_update);
        // The views are looked up once from the content root, after setContentView has inflated
        // the layout.
        binding = new Binding(findViewById(android.R.id.content));
        binding.submitButton.setOnClickListener(v -> submit());
        binding.closeButton.setOnClickListener(v -> finish());
        binding.header.backButton.setOnClickListener(v -> finish());
        // The camera opens with its media switcher turned off. Its result arrives as request code
        // 200.
        binding.cameraButton.setOnClickListener(v -> startActivityForResult(new Intent(this, FanUpdateCameraActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.showmediaswitcher", false), 200));
        binding.galleryButton.setOnClickListener(v -> startActivityForResult(new Intent(this, FanUpdateGalleryActivity.class), 1));
        // the video sheet: record (211) or choose (201) a video, answered by a_2's onItemClick
        binding.videoButton.setOnClickListener(v -> {
            // This is built with this activity and 0. The index of the tapped row is passed to its
            // onItemClick.
            a_2 sheet = new a_2(this, 0);
            alertDialog = new AlertDialog.Builder(this).setItems(R.array.edit_video_sources, (d, which) -> sheet.onItemClick(which)).create();
            alertDialog.show();
        });
        // Every time the switch is turned on, the balance is fetched again. Turning it off does
        // nothing.
        binding.nftSwitch.setOnCheckedChangeListener((b, checked) -> {
            if (checked) {
                loadWalletInfo();
            }
        });
    }

    /** Asks the wallet balance; WalletInfoCallback shows it and stores totalCoins/totalListingFees. */
    public void loadWalletInfo() {
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            new ApiRequest2(new WalletInfoCallback(this), "getwalletinfo", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The photo (camera 200: "filePath"), the gallery's photo or video (1: "images") or the video (201, 211) to post. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps any media picked earlier.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Code 200 reads the "filePath" extra and code 1 reads the "images" extra. Any other code,
        // such as 201 or 211, uses the result's data uri as a string. If there is no path, nothing
        // changes.
        String path = requestCode == 200 ? data.getStringExtra("filePath") : requestCode == 1 ? data.getStringExtra("images")
                : data.getData() != null ? data.getData().toString() : null;
        if (path != null) {
            // Because && binds tighter than ||, the MIME test applies only to gallery picks.
            // String.valueOf turns an unknown (null) MIME type into "null", which counts as an
            // image.
            mediaPath = path;
            // the gallery lists photos and videos: its pick is typed by its MIME type
            mediaType = requestCode == 201 || requestCode == 211
                    || requestCode == 1 && String.valueOf(MimeUtils.getMimeTypeFromPath(path)).contains("video") ? "video" : "image";
            binding.statusText.setText(mediaType.equals("video") ? R.string.fan_update_video_attached : R.string.fan_update_photo_attached);
        }
    }

    /** Checks the fields, then posts the update; an empty headline and text is refused. */
    public void submit() {
        // Either a headline or some text is enough to post. Both are trimmed, so fields that hold
        // only spaces count as empty.
        String title = binding.titleInput.getText().toString().trim();
        String text = binding.captionInput.getText().toString().trim();
        if (title.isEmpty() && text.isEmpty()) {
            binding.statusText.setText(R.string.fan_update_empty);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.statusText.setText(R.string.network_error);
            return;
        }
        boolean nft = binding.nftSwitch.isChecked();
        // A listing is refused when the coins don't cover the fees. For example, 30 coins against
        // fees of 50 stops here, while 50 against 50 goes through.
        if (nft && totalCoins < totalListingFees) {
            binding.statusText.setText(R.string.fan_update_low_balance);
            return;
        }
        // The button stays disabled until one of the failure paths below turns it back on, or the
        // screen closes.
        binding.submitButton.setEnabled(false);
        binding.statusText.setText(R.string.loading);
        if (!mediaPath.isEmpty() && !mediaPath.startsWith("https://")) {
            // the photo or video goes up first, as chat media do; the post carries its link
            String path = mediaPath.startsWith("content:") ? FanUtils.copyUriToTempFile(this, Uri.parse(mediaPath),
                    mediaType.equals("video") ? ".mp4" : ".jpg") : mediaPath;
            // The upload runs off the main thread, and the views are only touched inside
            // runOnUiThread.
            new Thread(() -> {
                String link = null;
                try {
                    // Any exception leaves link null, which becomes the error branch below.
                    link = SmackHelper.getInstance(this).uploadMedia(path, mediaType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This effectively final copy is what allows the result to be captured by the UI
                // lambda.
                String uploaded = link;
                runOnUiThread(() -> {
                    if (uploaded == null) {
                        binding.submitButton.setEnabled(true);
                        binding.statusText.setText(R.string.fan_update_error);
                    } else {
                        mediaPath = uploaded;
                        // The second pass re-reads the fields and repeats the network and balance
                        // checks before the post goes out.
                        submit();
                    }
                });
            }).start();
            // This return keeps the post from being sent before the upload has finished.
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            // The headline and text are sent as Base64 of their UTF-8 bytes. NO_WRAP keeps line
            // breaks out of the encoded value, so, for example, "Hi" becomes "SGk=".
            json.put("headline", Base64.encodeToString(title.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            json.put("caption", Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            // The link is sent as typed, which may be an empty string.
            json.put("link", binding.linkInput.getText().toString().trim());
            json.put("nft", nft);
            // The media fields are sent only when something was attached.
            if (!mediaPath.isEmpty()) {
                json.put("mediatype", mediaType);
                json.put("media", mediaPath);
            }
            if (nft) {
                // The price and quantity pass through parse, so a field that is blank or not a
                // whole number is sent as 0.
                json.put("nftlistingprice", parse(binding.priceInput));
                json.put("nftquantity", parse(binding.quantityInput));
            }
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    binding.submitButton.setEnabled(true);
                    if (response.optBoolean("success")) {
                        binding.statusText.setText("");
                        // the timelines (home, own posts) reload on this action
                        LocalBroadcastManager.getInstance(NewFanUpdateActivity.this).sendBroadcast(new Intent("com.lorberex.sportsfan.footballfan.FanUpdate").putExtra("fanupdateid", response.optInt("fanupdateid")));
                        // A caller that opened this screen for a result gets the new id as well,
                        // or 0 if the reply has none.
                        setResult(RESULT_OK, new Intent().putExtra("fanupdateid", response.optInt("fanupdateid")));
                        finish();
                    } else {
                        // The server's "message" is shown when there is one, and the generic error
                        // text otherwise.
                        binding.statusText.setText(response.optString("message", getString(R.string.fan_update_error)));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    binding.submitButton.setEnabled(true);
                    binding.statusText.setText(R.string.fan_update_error);
                }
            }, "savefanupdate", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns 0 for anything Integer.parseInt rejects: an empty field, "12.5", or a number
     * beyond the int range.
     */
    private static int parse(EditText input) {
        try {
            return Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Asks for the permissions not granted yet. */
    public void askPermissions(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED. The first missing permission triggers a
            // single request for the whole array. If every permission is granted, nothing is
            // asked.
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
    }

    /** Closes the media source dialog. */
    public void closeMediaPicker() {
        // alertDialog stays null until the video sheet has been opened once.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /** The discard dialog was confirmed: leave without posting. */
    public void onDialogConfirmed() {
        finish();
    }

    /** Views of activity_new_fan_update. */
    public static final class Binding {
        public final EditText titleInput;
        public final EditText descriptionInput;
        public final EditText captionInput;
        public final EditText textInput;
        public final EditText linkInput;
        public final EditText priceInput;
        public final EditText quantityInput;
        public final View tagButton;
        public final View cameraButton;
        public final View galleryButton;
        public final View videoButton;
        public final View pollButton;
        public final View gifButton;
        public final View postButton;
        public final View privacyButton;
        public final View teamButton;
        public final Button submitButton;
        public final View clearButton;
        public final View closeButton;
        public final View attachButton;
        public final View addMediaButton;
        public final View locationButton;
        public final View emojiButton;
        public final SwitchCompat nftSwitch;
        public final ProgressBar progressBar;
        public final ProgressBar uploadProgress;
        public final TextView progressText;
        public final TextView statusText;
        public final Header header;
        public final Header toolbar;

        Binding(View root) {
            titleInput = root.findViewById(R.id.nfu_titleInput);
            descriptionInput = root.findViewById(R.id.nfu_descriptionInput);
            // one text field: the post's text, which is the caption of its photo or video
            captionInput = descriptionInput;
            textInput = descriptionInput;
            linkInput = root.findViewById(R.id.nfu_linkInput);
            priceInput = root.findViewById(R.id.nfu_priceInput);
            quantityInput = root.findViewById(R.id.nfu_quantityInput);
            tagButton = root.findViewById(R.id.nfu_tagButton);
            cameraButton = root.findViewById(R.id.nfu_cameraButton);
            galleryButton = root.findViewById(R.id.nfu_galleryButton);
            videoButton = root.findViewById(R.id.nfu_videoButton);
            pollButton = root.findViewById(R.id.nfu_pollButton);
            gifButton = root.findViewById(R.id.nfu_gifButton);
            postButton = root.findViewById(R.id.nfu_postButton);
            privacyButton = root.findViewById(R.id.nfu_privacyButton);
            teamButton = root.findViewById(R.id.nfu_teamButton);
            submitButton = root.findViewById(R.id.nfu_submitButton);
            clearButton = root.findViewById(R.id.nfu_clearButton);
            closeButton = root.findViewById(R.id.nfu_closeButton);
            attachButton = root.findViewById(R.id.nfu_attachButton);
            addMediaButton = root.findViewById(R.id.nfu_addMediaButton);
            locationButton = root.findViewById(R.id.nfu_locationButton);
            emojiButton = root.findViewById(R.id.nfu_emojiButton);
            nftSwitch = root.findViewById(R.id.nfu_nftSwitch);
            progressBar = root.findViewById(R.id.nfu_progressBar);
            uploadProgress = root.findViewById(R.id.nfu_uploadProgress);
            progressText = root.findViewById(R.id.nfu_progressText);
            statusText = root.findViewById(R.id.nfu_statusText);
            // header and toolbar refer to the same object, so both lead to the same back button.
            header = new Header(root);
            toolbar = header;
        }
    }

    public static final class Header {
        public final View backButton;

        Header(View root) {
            backButton = root.findViewById(R.id.nfu_backButton);
        }
    }

    /** Disables the controls while an upload runs. */
    public class ControlsReporter {
        public final NewFanUpdateActivity fanUpdateActivity = NewFanUpdateActivity.this;
    }

    /** Shows upload progress. */
    public class ProgressReporter {
        public final NewFanUpdateActivity fanUpdateActivity = NewFanUpdateActivity.this;
    }

    public class StatusCallback {
        public final NewFanUpdateActivity outer = NewFanUpdateActivity.this;
    }

    public class UploadProgressListener {
        public static final int classInitTrigger = 0;
        public final NewFanUpdateActivity newFanUpdateActivity = NewFanUpdateActivity.this;
    }
}
