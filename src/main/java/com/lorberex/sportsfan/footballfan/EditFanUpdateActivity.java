package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import app.callbacks.EditFanVideoListener;
import app.callbacks.MediaPickerListener;
import app.callbacks.UploadProgressRunnable;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.xmpp.SmackHelper;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import model.GalleryItem;

/**
 * Edits one of the user's fan updates ("object", a FanUpdate): its headline and text, and the
 * media chosen for it (up to five images from the camera or gallery, or a video). "Save" sends
 * "editfanupdate"; the feed hears of the change through the "FanUpdate" broadcast.
 */
public class EditFanUpdateActivity extends AppCompatActivity {
    public static final int ZERO_INDEX = 0;
    public static final int UNUSED_CONSTANT = 0;
    /** Most images one update holds. */
    public static final int MAX_IMAGES = 5;

    /** Receives a file picked for the update (a video, or an audio clip). */
    public interface VideoSourceCallback {
        default void onVideoFileSelected(File file) {
        }

        default void onFileSelected(File file) {
        }
    }

    public Activity activity;
    public Binding binding;
    public FanUpdate fanUpdate;
    public final ArrayList<GalleryItem> mediaItems = new ArrayList<>();
    public MediaAdapter imageAdapter;
    /** "image", "video" or "" (no new media). */
    public String mediaType = "";
    public String videoPath = "";
    public File videoThumbFile;
    public File audioThumbFile;
    public AlertDialog sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_edit_fan_update);
        binding = new Binding(findViewById(android.R.id.content));
        fanUpdate = (FanUpdate) getIntent().getSerializableExtra("object");
        if (fanUpdate == null) {
            finish();
            return;
        }
        binding.titleInput.setText(FanUtils.base64Decode(fanUpdate.title));
        binding.captionInput.setText(FanUtils.base64Decode(fanUpdate.caption));
        imageAdapter = new MediaAdapter();
        binding.mediaPreview.setAdapter(imageAdapter);
        binding.backButton.setOnClickListener(v -> finish());
        binding.addMediaButton.setOnClickListener(v -> onTileChanged(1, 0));
        binding.videoButton.setOnClickListener(v -> showSheet(R.array.edit_video_sources, new EditFanVideoListener(this)));
        binding.submitButton.setOnClickListener(v -> new ActionButtonLocker().save());
    }

    /** The image source sheet: camera (0) or gallery (1), handled by MediaPickerListener. */
    public void showImageSourceSheet() {
        showSheet(R.array.edit_image_sources, new MediaPickerListener(this));
    }

    private void showSheet(int items, chat.ItemListAdapter.ItemClickListener listener) {
        sheet = new AlertDialog.Builder(this).setItems(items, (d, which) -> listener.onItemClick(which)).create();
        sheet.show();
    }

    public void dismissSheetIfShowing() {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }

    /** Asks the permissions when none of them is granted. */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                return;
            }
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void requestStoragePermissions(String[] permissions, int requestCode) {
        requestPermissionsIfNeeded(permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // gallery: one image, or several (ClipData)
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    addImage(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addImage(data.getData());
            }
        } else if (requestCode == 200 && data.getStringExtra("filePath") != null) {
            addImage(Uri.fromFile(new File(data.getStringExtra("filePath"))));
        } else if ((requestCode == 201 || requestCode == 211) && data.getData() != null) {
            mediaItems.clear();
            mediaType = "video";
            videoPath = data.getData().toString();
            new EditFanVideoListener(this).onVideoFileSelected(new File(data.getData().getPath()));
        }
        imageAdapter.notifyDataSetChanged();
    }

    /** Adds an image before the "add" tile, which stays while fewer than five images are held. */
    private void addImage(Uri uri) {
        if (!mediaItems.isEmpty() && !mediaItems.get(mediaItems.size() - 1).hasImage) {
            mediaItems.remove(mediaItems.size() - 1);
        }
        if (mediaItems.size() >= MAX_IMAGES) {
            return;
        }
        GalleryItem item = new GalleryItem();
        item.uri = uri;
        item.path = uri.toString();
        item.isLocal = true;
        item.hasImage = true;
        mediaItems.add(item);
        mediaType = "image";
        videoPath = "";
        if (mediaItems.size() < MAX_IMAGES) {
            GalleryItem add = new GalleryItem();
            add.path = "";
            mediaItems.add(add);
        }
    }

    /** Sends the edit: the controls stay locked while it runs (UploadProgressRunnable). */
    public final class EditFanUploadTask {
        public final EditFanUpdateActivity activity = EditFanUpdateActivity.this;
        /** The links of the picked images (comma-separated) or video once uploaded; null until then. */
        public String mediaLinks;

        public void execute(String title, String caption) {
            runOnUiThread(new UploadProgressRunnable(this, 0));
            binding.progressLayout.progressView.setVisibility(View.VISIBLE);
            if (!mediaType.isEmpty() && mediaLinks == null) {
                // the picked images or video go up first, as a new post's do; the edit carries their links
                ArrayList<String> paths = new ArrayList<>();
                for (GalleryItem item : mediaItems) {
                    if (item.hasImage) {
                        paths.add(item.path);
                    }
                }
                if (mediaType.equals("video")) {
                    paths.add(videoPath);
                }
                new Thread(() -> {
                    ArrayList<String> links = new ArrayList<>();
                    try {
                        for (String path : paths) {
                            links.add(SmackHelper.getInstance(activity).uploadMedia(FanUtils.copyUriToTempFile(activity, Uri.parse(path),
                                    mediaType.equals("video") ? ".mp4" : ".jpg"), mediaType));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> {
                        if (links.size() < paths.size()) {
                            failed(getString(R.string.fan_update_error));
                        } else {
                            mediaLinks = TextUtils.join(",", links);
                            execute(title, caption);
                        }
                    });
                }).start();
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("username", PrefUtils.getUsername(activity));
                json.put("fanupdateid", fanUpdate.id);
                json.put("headline", FanUtils.encode(title));
                json.put("caption", FanUtils.encode(caption));
                json.put("mediatype", mediaType);
                // none when no new media was picked
                json.put("media", mediaLinks);
                new ApiRequest2(new ApiRequest2.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optBoolean("success")) {
                            new UploadProgressRunnable(EditFanUploadTask.this, 100).run();
                            fanUpdate.title = FanUtils.encode(title);
                            fanUpdate.caption = FanUtils.encode(caption);
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.lorberex.sportsfan.footballfan.FanUpdate"));
                            setResult(RESULT_OK, new Intent().putExtra("object", (java.io.Serializable) fanUpdate));
                            finish();
                        } else {
                            failed(response.optString("error", getString(R.string.fan_update_error)));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        failed(getString(R.string.fan_update_error));
                    }
                }, "editfanupdate", json);
            } catch (Exception e) {
                failed(getString(R.string.fan_update_error));
            }
        }

        private void failed(String error) {
            binding.progressLayout.progressView.setVisibility(View.GONE);
            binding.statusText.setText(error);
            new UploadProgressCallback().unlock();
        }
    }

    /** Gives the controls back after a failed edit. */
    public final class UploadProgressCallback {
        public final EditFanUpdateActivity editFanUpdateActivity = EditFanUpdateActivity.this;

        public void unlock() {
            for (View control : new View[]{binding.submitButton, binding.titleInput, binding.captionInput, binding.addMediaButton,
                    binding.videoButton, binding.backButton, binding.mediaPreview}) {
                control.setEnabled(true);
            }
            binding.actionButton.setClickable(true);
        }
    }

    /** The save button: checks the fields, then locks itself and starts the edit. */
    public final class ActionButtonLocker {
        public static final int FLAG = 0;
        public final EditFanUpdateActivity this$0 = EditFanUpdateActivity.this;

        public void save() {
            String title = binding.titleInput.getText().toString().trim();
            String caption = binding.captionInput.getText().toString().trim();
            if (title.isEmpty() && caption.isEmpty()) {
                binding.statusText.setText(R.string.fan_update_empty);
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this$0)) {
                binding.statusText.setText(R.string.network_error);
                return;
            }
            binding.statusText.setText("");
            new EditFanUploadTask().execute(title, caption);
        }
    }

    /**
     * A tile tapped: 2 removes the image at position (the "add" tile comes back when it was gone;
     * with no image left the list empties), 1 opens the image source sheet, once storage may be read.
     * (The same steps as MultiCallback's kind 13, a hub that is not in the build.)
     */
    public void onTileChanged(int action, int position) {
        if (action == 2) {
            if (mediaItems.size() > 0 && mediaItems.size() <= MAX_IMAGES && mediaItems.get(mediaItems.size() - 1).hasImage) {
                GalleryItem add = new GalleryItem();
                add.path = "";
                mediaItems.add(add);
            }
            mediaItems.remove(position);
            if (mediaItems.size() == 1) {
                mediaType = "";
                mediaItems.clear();
            }
            imageAdapter.notifyDataSetChanged();
        } else if (action == 1) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0
                    && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                requestStoragePermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"}, 1003);
                return;
            }
            // a video chosen earlier is dropped; images already held stay picked if the sheet is closed without a pick
            mediaType = mediaItems.isEmpty() ? "" : mediaType;
            videoPath = "";
            showImageSourceSheet();
        }
    }

    /** The image tiles; the last one (no image) adds images, a tap on an image removes it. */
    public final class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mediaItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView tile = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            tile.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GalleryItem item = mediaItems.get(position);
            if (item.hasImage) {
                Glide.with(activity).load(item.uri).into(tile);
            } else {
                tile.setImageResource(android.R.drawable.ic_input_add);
            }
            tile.setOnClickListener(v -> onTileChanged(item.hasImage ? 2 : 1, position));
            return tile;
        }
    }

    /** Views of activity_edit_fan_update, under the names the upload helpers use. */
    public static final class Binding {
        public final EditText titleInput;
        public final EditText captionInput;
        public final EditText textInput;
        public final Button submitButton;
        public final Button postButton;
        public final Button actionButton;
        public final View backButton;
        public final View cancelButton;
        public final View addMediaButton;
        public final View galleryButton;
        public final View cameraButton;
        public final View videoButton;
        public final View addVideoButton;
        public final View recordButton;
        public final View addAudioButton;
        public final View removeButton;
        public final View deleteMediaButton;
        /** The bar of media controls; it also stands for the controls this screen has not (tag, privacy, location, poll, gif). */
        public final View bottomBar;
        public final View tagButton;
        public final View privacyToggle;
        public final View visibilityButton;
        public final View locationButton;
        public final View pollButton;
        public final View gifButton;
        public final GridView mediaPreview;
        public final View mediaLayout;
        public final View attachmentList;
        public final View contentView;
        public final ProgressBar progressBar;
        public final TextView progressText;
        public final TextView statusText;
        public final ProgressLayout progressLayout;
        public final Toolbar toolbar;

        Binding(View root) {
            titleInput = root.findViewById(R.id.efu_titleInput);
            captionInput = root.findViewById(R.id.efu_captionInput);
            textInput = captionInput;
            submitButton = root.findViewById(R.id.efu_submitButton);
            postButton = submitButton;
            actionButton = submitButton;
            backButton = root.findViewById(R.id.efu_backButton);
            cancelButton = backButton;
            addMediaButton = root.findViewById(R.id.efu_addMediaButton);
            galleryButton = addMediaButton;
            cameraButton = addMediaButton;
            videoButton = root.findViewById(R.id.efu_videoButton);
            addVideoButton = videoButton;
            recordButton = videoButton;
            addAudioButton = videoButton;
            mediaPreview = root.findViewById(R.id.efu_mediaPreview);
            removeButton = mediaPreview;
            deleteMediaButton = mediaPreview;
            mediaLayout = mediaPreview;
            attachmentList = mediaPreview;
            bottomBar = root.findViewById(R.id.efu_bottomBar);
            tagButton = bottomBar;
            privacyToggle = bottomBar;
            visibilityButton = bottomBar;
            locationButton = bottomBar;
            pollButton = bottomBar;
            gifButton = bottomBar;
            contentView = root.findViewById(R.id.efu_contentView);
            progressBar = root.findViewById(R.id.efu_progressBar);
            progressText = root.findViewById(R.id.efu_progressText);
            statusText = root.findViewById(R.id.efu_statusText);
            progressLayout = new ProgressLayout(root.findViewById(R.id.efu_progressLayout));
            toolbar = new Toolbar(backButton);
        }
    }

    public static final class ProgressLayout {
        public final View progressView;

        ProgressLayout(View progressView) {
            this.progressView = progressView;
        }
    }

    public static final class Toolbar {
        public final View backButton;

        Toolbar(View backButton) {
            this.backButton = backButton;
        }
    }
}
