/*
 * Final step before sending gallery media: pages through the chosen files with a ViewPager and a
 * horizontal thumbnail strip, keeps one caption per file, and lets the user delete or crop the
 * current item. initViews replaces each path in the inherited images list with a temporary copy,
 * fills captions with one empty string per file so both lists stay index-aligned, and links pager
 * and thumbnails. Page changes save the caption field into captions before loading the next one.
 * onSendClicked starts one send task per existing file, returns to ChatActivity, and finishes both
 * gallery screens through their static instances.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.adapters.CustomViewPager;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;
import com.yalantis.ucrop.UCropActivity;

import app.callbacks.BaseToolbarActivity;
import chat.MediaPagerAdapter2;
import chat.SelectableImageAdapter;
import app.chatdb.ChatDbHelper;
import chat.composer.AttachmentComposer;
import chat.composer.InputCallback;
import app.network.FileSendTask;
import app.network.ImageMessage;
import network.TaskResult;
import app.feed2.AppConstants;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.MimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class GalleryReviewActivity extends BaseToolbarActivity implements TaskResult.ResultCallback<Boolean>, InputCallback {
    /**
     * Static, so a later instance replaces it; every method here reads the current item from it.
     */
    public static CustomViewPager viewPager;
    public RelativeLayout rootLayout;
    public RecyclerView thumbnailList;
    public LinearLayoutManager thumbnailLayoutManager;
    public MediaPagerAdapter2 pagerAdapter;
    public SelectableImageAdapter thumbnailAdapter;
    public AppConstants.ThemeMode backgroundColor;
    /**
     * Starting page, from the "selectedImgPos" extra; it is applied at the end of initViews.
     */
    public int selectedPosition;
    public Menu menu;
    public GalleryReviewActivity activity;
    public AttachmentComposer captionView;
    /**
     * One caption per entry in images, at the same index; deleting an item removes it from both
     * lists.
     */
    public ArrayList captions = new ArrayList();
    /**
     * Page whose caption is currently in the input field; onPageSelected writes the field back to
     * this index before switching.
     */
    public int currentPosition = 0;

    public GalleryReviewActivity() {
    }

    @Override
    public final void onSendClicked() {
       // The caption being typed has not yet been saved by a page change, so it is first stored
       // for the current page.
       captions.set(viewPager.getCurrentItem(), captionView.inputField.getText().toString());
        ChatDbHelper dbHelper = ChatDbHelper.getInstance(activity);
        // The recipient's team is looked up once and passed to every send task.
        int supportTeam = dbHelper.getUserTeam(recipient);
        String news_id = "";
        int selectedImgPos = 0;
        // Files are sent in list order. selectedImgPos counts only files that exist on disk, and
        // it picks each file's caption.
        Iterator iterator = images.iterator();
        while(iterator.hasNext()) {
            String imageUri = (String) iterator.next();
            File file = new File(imageUri);
            if (file.exists()) {
                String mimeType = MimeUtils.getMimeTypeFromPath(imageUri);
                // An image path goes through ImageMessage and a video path through FileSendTask. A
                // path whose MIME type is unknown or neither is not sent, but it still advances
                // the caption index.
                if (mimeType != null && mimeType.contains("image")) {
                    ImageMessage bg = new ImageMessage(this, activity, recipient, nickname, getString(R.string.sending_image),
                            Uri.parse(imageUri), false, null, null, ((String) captions.get(selectedImgPos)).trim(), chatType, shareInfo, null, supportTeam, news_id);
                    bg.execute();
                }

                if (mimeType != null && mimeType.contains("video")) {
                    FileSendTask bg = new FileSendTask(this, activity, recipient, nickname, getString(R.string.sending_video),
                            file, false, null, null, ((String) captions.get(selectedImgPos)).trim(), true, chatType, shareInfo, null, supportTeam, news_id);
                    bg.execute();
                }
                selectedImgPos++;
            }
        }
        // If a ChatActivity is already in the task, CLEAR_TOP closes the activities above it, so
        // the user lands back in this recipient's chat.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.lorberex.sportsfan.footballfan.To", recipient);
        startActivity(intent);

        // Both earlier gallery screens are finished through their static instances, so Back from
        // the chat does not reopen them.
        if (GalleryActivity.instance != null) {
            GalleryActivity.instance.finish();
        }
        if (GalleryChildActivity.instance != null) {
            GalleryChildActivity.instance.finish();
        }
        finish();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void initViews() {
        activity = this;
        if(nickname!= null){
            Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.gallery) + nickname);
        }else {
            // Without a nickname, the title uses the recipient up to its first "@".
            String no = this.recipient.split("@")[0];
            Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.gallery) + no);
        }
        rootLayout = findViewById(R.id.rootLayout);
        viewPager = findViewById(R.id.pager);
        thumbnailList = findViewById(R.id.thumbnailList);
        ImageView sendBtn = findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(v -> onSendClicked());
        selectedPosition = getIntent().getIntExtra("selectedImgPos", 0);
        backgroundColor = (AppConstants.ThemeMode) getIntent().getSerializableExtra("bgColor");

        int i = 0;
        String image;
        // i runs alongside the iterator so that each entry can be replaced in place with
        // images.set. The size never changes, so i always matches the iterator's element.
        for(Iterator iterator = images.iterator(); iterator.hasNext(); ++i) {
            image = (String)iterator.next();
            FanUtils.logDebug("Gallery Review::image::"+ images.get(i));
            String mimeType;
            // A ".mpv" path is looked up as ".mp4" for the MIME type only; the path itself is not
            // changed by this.
            if(images.get(i).contains(".mpv")) {
                mimeType = MimeUtils.getMimeTypeFromPath(images.get(i).replace(".mpv", ".mp4"));
            } else {
                mimeType = MimeUtils.getMimeTypeFromPath(images.get(i));
            }
            FanUtils.logDebug("Gallery Review::image mime type 1::"+ mimeType);
            // Images and videos are replaced by the path FanUtils.copyUriToTempFile returns for a
            // ".jpg" or ".mp4" copy; other entries keep their original path.
            if(mimeType != null && mimeType.contains("image")) {
                images.set(i, FanUtils.copyUriToTempFile(this, Uri.parse(image), ".jpg"));
            } else if(mimeType != null && mimeType.contains("video")) {
                images.set(i, FanUtils.copyUriToTempFile(this, Uri.parse(image), ".mp4"));
            }
            // An empty caption for every entry keeps captions the same length as images.
            captions.add(i,"");
        }

        if(backgroundColor == AppConstants.ThemeMode.WHITE) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
        }

        thumbnailLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // Pager and thumbnail adapters share the same images list, so a deletion shows in both
        // once each is notified.
        pagerAdapter = new MediaPagerAdapter2(this, images, toolbar, thumbnailList);
        viewPager.setAdapter(pagerAdapter);
        // Tapping a thumbnail moves the pager, and the page change below then updates the
        // thumbnail highlight.
        thumbnailAdapter = new SelectableImageAdapter(this, images, position -> viewPager.setCurrentItem(position));
        thumbnailList.setLayoutManager(thumbnailLayoutManager);
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageSelected(int position) {
                thumbnailList.smoothScrollToPosition(position);
                thumbnailAdapter.selectedPosition = position;
                thumbnailAdapter.notifyDataSetChanged();
                // Any playing video is released before the new page shows.
                JCVideoPlayer.releaseAll();
                // Order matters here: the field still holds the old page's text, so it is saved to
                // currentPosition before it is cleared and refilled with the new page's caption.
                captions.set(currentPosition, captionView.inputField.getText().toString());
                captionView.inputField.setText("");
                if (captions.size() > position &&
                        !((String) captions.get(position)).isEmpty()) {
                    captionView.inputField.setText((String) captions.get(position));
                }
                currentPosition = position;
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
        // The composer is created after the listener is added but before the first setCurrentItem,
        // which reads its input field.
        this.captionView = new AttachmentComposer(this, this);
        // The gallery and camera icons are hidden, so the composer serves only as a caption field
        // here.
        this.captionView.galleryIcon.setVisibility(View.GONE);
        this.captionView.cameraIcon.setVisibility(View.GONE);
        // The starting page from the intent is applied only after both adapters and the caption
        // composer are set.
        this.thumbnailAdapter.selectedPosition = this.selectedPosition;
        this.thumbnailAdapter.notifyDataSetChanged();
        this.viewPager.setCurrentItem(this.selectedPosition);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code -1 for request 69, the code used to start the crop screen,
        // refreshes the views. The crop writes back to the same file, so the paths are unchanged
        // and only the adapters need to redraw.
        if(resultCode == -1) {
            if(requestCode == 69) {
                this.thumbnailAdapter.notifyDataSetChanged();
                this.pagerAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void setupBeforeContent() {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_gallery_review, menu);
        this.menu = menu;
        // Crop is shown when the current page is an image and hidden when it is a video; for any
        // other type the item keeps its inflated visibility.
        String mimeType = MimeUtils.getMimeTypeFromPath(images.get(viewPager.getCurrentItem()));
        if(mimeType != null && mimeType.contains("image")) {
            this.menu.findItem(R.id.crop).setVisible(true);
        }

        if(mimeType != null && mimeType.contains("video")) {
            this.menu.findItem(R.id.crop).setVisible(false);
        }

        return true;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        } else if(item.getItemId() == R.id.delete) {
            // The caption and path at the pager's current index are removed together. The pager
            // still reports the old index until pagerAdapter is notified below.
            captions.remove(viewPager.getCurrentItem());
            images.remove(viewPager.getCurrentItem());
            // With nothing left the screen goes back, yet the lines below still run; with both
            // lists empty, none of their index checks pass.
            if(images.size() < 1) {
                onBackPressed();
            }
            captionView.inputField.setText("");
            // If the last item was deleted, the field shows the caption of the new last item. With
            // three items and page 2 showing, removal leaves two, currentPosition becomes 1 and
            // captions[1] is shown. If a middle item is deleted, for example page 1 of three, the
            // item that slid into index 1 supplies the caption.
            if (viewPager.getCurrentItem() == images.size()) {
                if (images.size() > 0) {
                    currentPosition = viewPager.getCurrentItem() -1;
                }
                if (viewPager.getCurrentItem() > 0) {
                    if (captions.size() > viewPager.getCurrentItem() - 1 &&
                            !((String) captions.get(viewPager.getCurrentItem() - 1)).isEmpty()) {
                        captionView.inputField.setText((String) captions.get(viewPager.getCurrentItem() - 1));

                    }
                } else {
                    // Reached only when index 0 was deleted and the list is now empty, so this
                    // size check fails.
                    if (captions.size() > viewPager.getCurrentItem() &&
                            !((String) captions.get(viewPager.getCurrentItem())).isEmpty()) {
                        captionView.inputField.setText((String) captions.get(viewPager.getCurrentItem()));
                    }
                }
            }else {
                if (captions.size() > viewPager.getCurrentItem() &&
                        !((String) captions.get(viewPager.getCurrentItem())).isEmpty()) {
                    captionView.inputField.setText((String) captions.get(viewPager.getCurrentItem()));
                }
            }
            thumbnailAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        } else if(item.getItemId() == R.id.crop) {
            Bundle options = new Bundle();
            options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(activity, R.color.colorPrimary));
            options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(activity, R.color.colorPrimary));
            options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            // The current page's path is taken from images, which after initViews holds the
            // temporary copy.
            File srcFile = new File((String) images.get(viewPager.getCurrentItem()));
            Uri sourceUri = Uri.fromFile(srcFile);
            Intent cropIntent = new Intent();
            Bundle cropExtras = new Bundle();
            cropExtras.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            // Input and output are the same file, so the crop overwrites it in place and images
            // needs no update.
            cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", sourceUri);
            cropExtras.putAll(options);
            cropIntent.setClass(this, UCropActivity.class);
            cropIntent.putExtras(cropExtras);
            // The request code 69 is what onActivityResult checks for.
            startActivityForResult(cropIntent, 69);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onSuccess(Boolean result) {
    }

    @Override
    public final void onError(Exception error) {
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            // Video players are released when the screen pauses; any error is logged so that the
            // pause still completes.
            JCVideoPlayer.releaseAll();
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }
}
