/*
 * Shows a captured photo or video full screen and returns the user's choice to the screen that
 * started it. onCreate reads the path and media kind, wires every button to onClick, and picks the
 * photo or video view. onClick plays or pauses the video, finishes with a response code, or starts
 * UCrop. UCrop's answer arrives in onActivityResult, which swaps filePath for the cropped file.
 * Every way out goes through finishWith, so the caller always gets the current filePath back.
 */
package com.lorberex.sportsfan.footballfan.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.camera.HidePreviewRunnable;
import app.camera.PlaybackCompletionListener;
import app.camera.PlaybackErrorListener;

/**
 * Shows a just-captured photo (media_action_arg 100) or video (101) from file_path_arg. The user
 * confirms it (response_code_arg 900), retakes (901) or drops it to pick another (902); a photo can
 * be cropped first when show_crop is set. The answer goes back with the (maybe cropped) path.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int ACTION_PHOTO = 100;
    public static final int ACTION_VIDEO = 101;
    public static final int RESPONSE_CONFIRM = 900;
    public static final int RESPONSE_RETAKE = 901;
    public static final int RESPONSE_ANOTHER = 902;

    public ImageView imageView;
    public VideoView videoView;
    public ControlsView controlsView;
    public String filePath;
    public int mediaAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("file_path_arg");
        // A missing media_action_arg counts as a photo, so any value other than ACTION_VIDEO takes
        // the image branch below.
        mediaAction = intent.getIntExtra("media_action_arg", ACTION_PHOTO);
        imageView = findViewById(R.id.image_preview);
        videoView = findViewById(R.id.video_preview);
        FrameLayout controlsFrame = findViewById(R.id.controls_frame);
        // The play/pause control is built in code rather than in the layout, and it has no id.
        // onClick therefore tells it apart by object identity, not by id.
        controlsView = new ControlsView(this);
        controlsFrame.addView(controlsView);
        controlsView.setOnClickListener(this);
        findViewById(R.id.confirm_media_result).setOnClickListener(this);
        findViewById(R.id.re_take_media).setOnClickListener(this);
        findViewById(R.id.cancel_media_action).setOnClickListener(this);
        View crop = findViewById(R.id.crop_image);
        crop.setOnClickListener(this);
        // With no usable file the screen answers RESPONSE_RETAKE at once, so the caller can
        // capture again. The click listeners are already set by then, but nothing has been loaded.
        if (filePath == null || !new File(filePath).exists()) {
            finishWith(RESPONSE_RETAKE);
            return;
        }
        // The video branch hides the crop button whatever show_crop says, so only photos can be
        // cropped.
        if (mediaAction == ACTION_VIDEO) {
            imageView.setVisibility(View.GONE);
            crop.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(filePath);
            videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
            videoView.setOnErrorListener(new PlaybackErrorListener(this));
        } else {
            videoView.setVisibility(View.GONE);
            // The photo branch hides the play/pause control, so the controlsView branch of onClick
            // can only fire for videos.
            controlsView.setVisibility(View.GONE);
            crop.setVisibility(intent.getBooleanExtra("show_crop", false) ? View.VISIBLE : View.GONE);
            Glide.with(this).load(new File(filePath)).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Checked first because controlsView has no id and would otherwise match none of the id
        // branches below.
        if (view == controlsView) {
            // Toggles on the player's real state and then mirrors it on the button. For example, a
            // tap while playing pauses the video and shows the play icon.
            if (videoView.isPlaying()) {
                videoView.pause();
                controlsView.setPlaying(false);
            } else {
                videoView.start();
                controlsView.setPlaying(true);
                // the controls fade out while the video plays
                controlsView.postDelayed(new HidePreviewRunnable(this), 2000);
            }
        } else if (id == R.id.confirm_media_result) {
            finishWith(RESPONSE_CONFIRM);
        } else if (id == R.id.re_take_media) {
            // Retake and "another" delete the file before answering, so the caller gets back a
            // path that no longer exists. Only confirm keeps it.
            new File(filePath).delete();
            finishWith(RESPONSE_RETAKE);
        } else if (id == R.id.cancel_media_action) {
            new File(filePath).delete();
            finishWith(RESPONSE_ANOTHER);
        } else if (id == R.id.crop_image) {
            // UCrop's own crop screen; its result comes back to onActivityResult.
            File cropped = new File(getCacheDir(), "crop_" + new File(filePath).getName());
            // The crop output goes to the app's cache folder with the same name plus a "crop_"
            // prefix; for example, IMG_1.jpg becomes crop_IMG_1.jpg.
            UCrop.of(Uri.fromFile(new File(filePath)), Uri.fromFile(cropped)).start(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed crop changes nothing, and the original file stays current.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            Uri output = UCrop.getOutput(data);
            if (output != null) {
                // From here on filePath names the cropped file, so confirm, retake and another all
                // act on the cropped file.
                filePath = output.getPath();
                Glide.with(this).load(new File(filePath)).into(imageView);
            }
        }
    }

    public void finishWith(int responseCode) {
        // The activity result is always RESULT_OK; the user's choice travels only in
        // response_code_arg, next to the current path.
        setResult(RESULT_OK, new Intent().putExtra("response_code_arg", responseCode).putExtra("file_path_arg", filePath));
        finish();
    }

    /** The play/pause control over the video preview. */
    public static class ControlsView extends FrameLayout {
        public final ImageView button;
        /**
         * Mirrors the last setPlaying call; nothing else writes it.
         */
        public boolean playing;

        public ControlsView(Context context) {
            super(context);
            button = new ImageView(context);
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            // A new control starts in the paused state, showing the play icon.
            setPlaying(false);
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
            button.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }
}
