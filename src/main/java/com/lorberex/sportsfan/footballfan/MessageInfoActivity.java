/*
 * Shows the details of one chat message: intent extras supply the recipient, chat type and message
 * id, and the first message row stored under that id is drawn in one of three bubble views chosen
 * by its type. A CursorLoader then queries the per-recipient status rows for the same message id
 * and feeds them to a DeliveryCursorAdapter in the list. Each time the loader delivers data, the
 * message's overall status is reread from ChatDbHelper and pushed to all three bubble views.
 * onCreate must set timeFormat and the adapter before the loader starts, because showMessageTime
 * and the loader callbacks both use them.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import app.chat.AttachmentMessageView;
import app.chat.LocationMessageView;
import app.chat.MessageView;
import app.chat.TextMessageView;

import app.chatdb.ChatDbHelper;
import app.chatdb.MessageStatusUris;

import app.xmpp.SmackHelper;

import chat.DeliveryCursorAdapter;

import file.attachment.ThumbnailKey;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import chat.ChatValues;

import model.ChatMessage;

/**
 * The LoaderCallbacks interface is used as a raw type, so onLoadFinished receives an Object and
 * casts it to Cursor itself.
 */
public class MessageInfoActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Contact id taken from the intent; used to look up the stored chat type when the intent
     * carries none.
     */
    public String recipientId;
    /**
     * Zero means no chat type came with the intent; onCreate then replaces it with the contact's
     * stored type before it reaches the adapter.
     */
    public int chatType;
    /**
     * Key shared by the message lookup in onCreate, the status query's selection argument and the
     * status refresh in onLoadFinished.
     */
    public String messageId;
    public ListView messageList;
    /**
     * Built once in onCreate from the device's 12/24-hour setting; showMessageTime depends on it
     * being set first.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Created at the end of onCreate, before initLoader, so both loader callbacks find a non-null
     * adapter when they swap cursors.
     */
    public DeliveryCursorAdapter adapter;

    /**
     * Reads the extras, picks a time pattern, fills the bubble that matches the message type, then
     * attaches the delivery list and starts the status loader. The intent must carry a message id
     * that has at least one stored row, because every branch reads element 0 of the lookup result
     * and an empty list throws IndexOutOfBoundsException there.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipientId = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        // A missing extra returns the default 0, which sends the code into the contact-type lookup
        // below.
        chatType = getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", 0);
        messageId = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.messageid");
        // The layout must be inflated before any findViewById call that follows.
        setContentView(R.layout.activity_messsage_info);

        // No chat type passed: use the one stored for the contact
        if (chatType == 0) {
            chatType = ChatDbHelper.getInstance(MessageInfoActivity.this).getContactType(recipientId);
        }

        new DateFormat();
        // The device setting picks the pattern, so a message sent at 14:05 shows as "14:05" on a
        // 24-hour device and as "02:05 PM" otherwise.
        if (DateFormat.is24HourFormat(this)) {
            timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            timeFormat = new SimpleDateFormat("hh:mm a");
        }

        messageList = findViewById(R.id.message_sent);
        // requireNonNull throws at once if the theme gives this activity no action bar; the second
        // line relies on that check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        SmackHelper.getInstance(MessageInfoActivity.this);// initialise the messaging helper
        // Only the first row of this list is used by the branches below.
        ArrayList<ChatMessage> messages = ChatDbHelper.getInstance(MessageInfoActivity.this).getMessagesById(messageId);

        int messageType = messages.get(0).type;
        // Types 1 and 2 go to the text bubble. Every other type is tested against the ChatValues
        // predicates in order, and a type that matches none leaves all three bubbles hidden while
        // the delivery list still loads.
        if (messageType == 1 || messageType == 2) {

            TextMessageView statusMessage = findViewById(R.id.status_text);
            statusMessage.setVisibility(View.VISIBLE);
            // The bubble's own time_status and image_status children are hidden here, and the same
            // is done in every branch below.
            statusMessage.findViewById(R.id.time_status).setVisibility(View.GONE);
            statusMessage.findViewById(R.id.image_status).setVisibility(View.GONE);
            statusMessage.setMessageText(messages.get(0).message);
            statusMessage.setMessageStatus(messages.get(0).messageStatus);
            showMessageTime(statusMessage, messages.get(0).time);
            statusMessage.container.setVisibility(View.GONE);// hide the message content

        } else if (ChatValues.isLocation(messages.get(0).type)) {

            LocationMessageView sharedLocation = findViewById(R.id.location_message);
            // The message text serves as the location's name; only the address and name are read
            // back here, and the coordinates go unused in this view.
            UserLocation userLocation = new UserLocation(messages.get(0).address, messages.get(0).message, messages.get(0).latitude, messages.get(0).longitude);
            sharedLocation.setAddress(userLocation.address);
            sharedLocation.setName(userLocation.name);
            sharedLocation.setVisibility(View.VISIBLE);
            sharedLocation.findViewById(R.id.time_status).setVisibility(View.GONE);
            sharedLocation.findViewById(R.id.image_status).setVisibility(View.GONE);
            sharedLocation.setMessageStatus(messages.get(0).messageStatus);
            showMessageTime(sharedLocation, messages.get(0).time);

        } else if (ChatValues.isImage(messages.get(0).type)) {

            // The image, video, audio and file branches all share the one attachment view,
            // image_info, and differ only in the preview, the play button and the order of the
            // visibility calls.
            AttachmentMessageView imageLayout = findViewById(R.id.image_info);
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.findViewById(R.id.time_status).setVisibility(View.GONE);
            imageLayout.findViewById(R.id.image_status).setVisibility(View.GONE);
            String imagePath = messages.get(0).mediaUrl;
            String message = messages.get(0).messageCaption;
            int messageStatus = messages.get(0).messageStatus;
            int type = messages.get(0).type;
            ImageView mediaImage = imageLayout.getImageView();
            TextView mediaCaption = imageLayout.getCaption();
            View timeBack = imageLayout.getTimeBack();
            // Caption layout rule, repeated in each attachment branch: a null or empty caption
            // hides the caption and draws the time in white on the time background over the media,
            // while a non-empty caption is shown and the time turns black. For outgoing messages,
            // status value 3 tints the status icon colorPrimary, and any other status tints it to
            // match the time colour. Incoming messages keep the icon's existing tint.
            if (message != null) {
                // Comparing to the empty string with equalsIgnoreCase is the same as an isEmpty
                // test; whitespace-only captions count as non-empty and are shown.
                if (message.equalsIgnoreCase("")) {
                    mediaCaption.setVisibility(View.GONE);
                    timeBack.setVisibility(View.VISIBLE);
                    imageLayout.setTimeTextColor(Color.WHITE);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                        }
                    }
                } else {
                    mediaCaption.setVisibility(View.VISIBLE);
                    timeBack.setVisibility(View.GONE);
                    imageLayout.setTimeTextColor(Color.BLACK);
                    mediaCaption.setText(message);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.black)));
                        }
                    }
                }
            } else {
                mediaCaption.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                imageLayout.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoing(type)) {
                    if (messageStatus == 3) {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                    } else {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                    }
                }
            }
            // The play overlay is hidden for images and files and shown for video and audio.
            imageLayout.getVideoPreviewPlayButton().setVisibility(View.GONE);
            // mediaUrl is treated as a local file path and loaded through a file Uri, so a remote
            // URL here would not resolve.
            com.bumptech.glide.Glide.with(this).load(Uri.fromFile(new File(imagePath))).into(mediaImage);
            imageLayout.setMessageStatus(messages.get(0).messageStatus);
            showMessageTime(imageLayout, messages.get(0).time);
        } else if (ChatValues.isVideo(messages.get(0).type)) //Video
        {

            // Same caption and tint rules as the image branch; the preview loads from the same
            // local-path field, with the play overlay made visible first.
            AttachmentMessageView imageLayout = findViewById(R.id.image_info);
            String videoPath = messages.get(0).mediaUrl;
            String message = messages.get(0).messageCaption;
            int messageStatus = messages.get(0).messageStatus;
            int type = messages.get(0).type;
            imageLayout.getVideoPreviewPlayButton().setVisibility(View.VISIBLE);
            ImageView mediaImage = imageLayout.getImageView();
            com.bumptech.glide.Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(mediaImage);
            TextView mediaCaption = imageLayout.getCaption();
            View timeBack = imageLayout.getTimeBack();
            if (message != null) {
                if (message.equalsIgnoreCase("")) {
                    mediaCaption.setVisibility(View.GONE);
                    timeBack.setVisibility(View.VISIBLE);
                    imageLayout.setTimeTextColor(Color.WHITE);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                        }
                    }
                } else {
                    mediaCaption.setVisibility(View.VISIBLE);
                    timeBack.setVisibility(View.GONE);
                    imageLayout.setTimeTextColor(Color.BLACK);
                    mediaCaption.setText(message);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.black)));
                        }
                    }
                }
            } else {
                mediaCaption.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                imageLayout.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoing(type)) {
                    if (messageStatus == 3) {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                    } else {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                    }
                }
            }

            // Showing the view after its content is filled has the same effect as showing it
            // first, because nothing is drawn until onCreate returns.
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.findViewById(R.id.time_status).setVisibility(View.GONE);
            imageLayout.findViewById(R.id.image_status).setVisibility(View.GONE);
            imageLayout.setMessageStatus(messages.get(0).messageStatus);
            showMessageTime(imageLayout, messages.get(0).time);

        } else if (ChatValues.isAudio(messages.get(0).type)) //Audio
        {

            // Audio loads no file. It shows the fixed media_selector drawable with the play
            // overlay, so mediaUrl is read but not used for display.
            AttachmentMessageView imageLayout = findViewById(R.id.image_info);
            String videoPath = messages.get(0).mediaUrl;
            String message = messages.get(0).messageCaption;
            int messageStatus = messages.get(0).messageStatus;
            int type = messages.get(0).type;
            imageLayout.getVideoPreviewPlayButton().setVisibility(View.VISIBLE);
            imageLayout.getImageView().setImageResource(R.drawable.media_selector);
            TextView mediaCaption = imageLayout.getCaption();
            View timeBack = imageLayout.getTimeBack();
            if (message != null) {
                if (message.equalsIgnoreCase("")) {
                    mediaCaption.setVisibility(View.GONE);
                    timeBack.setVisibility(View.VISIBLE);
                    imageLayout.setTimeTextColor(Color.WHITE);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                        }
                    }
                } else {
                    mediaCaption.setVisibility(View.VISIBLE);
                    timeBack.setVisibility(View.GONE);
                    imageLayout.setTimeTextColor(Color.BLACK);
                    mediaCaption.setText(message);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.black)));
                        }
                    }
                }
            } else {
                mediaCaption.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                imageLayout.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoing(type)) {
                    if (messageStatus == 3) {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                    } else {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                    }
                }
            }

            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.findViewById(R.id.time_status).setVisibility(View.GONE);
            imageLayout.findViewById(R.id.image_status).setVisibility(View.GONE);
            imageLayout.setMessageStatus(messages.get(0).messageStatus);
            showMessageTime(imageLayout, messages.get(0).time);

        } else if (ChatValues.isFile(messages.get(0).type)) {
            // Files show an icon, not a preview: ThumbnailKey picks a drawable resource from the
            // path, and Glide loads that resource id.
            AttachmentMessageView imageLayout = findViewById(R.id.image_info);
            String imagePath = messages.get(0).mediaUrl;
            String message = messages.get(0).messageCaption;
            int messageStatus = messages.get(0).messageStatus;
            int type = messages.get(0).type;
            ImageView mediaImage = imageLayout.getImageView();
            TextView mediaCaption = imageLayout.getCaption();
            View timeBack = imageLayout.getTimeBack();
            if (message != null) {
                if (message.equalsIgnoreCase("")) {
                    mediaCaption.setVisibility(View.GONE);
                    timeBack.setVisibility(View.VISIBLE);
                    imageLayout.setTimeTextColor(Color.WHITE);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                        }
                    }
                } else {
                    mediaCaption.setVisibility(View.VISIBLE);
                    timeBack.setVisibility(View.GONE);
                    imageLayout.setTimeTextColor(Color.BLACK);
                    mediaCaption.setText(message);
                    if (ChatValues.isOutgoing(type)) {
                        if (messageStatus == 3) {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                        } else {
                            androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.black)));
                        }
                    }
                }
            } else {
                mediaCaption.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                imageLayout.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoing(type)) {
                    if (messageStatus == 3) {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.colorPrimary)));
                    } else {
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageLayout.getStatusImage(), android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MessageInfoActivity.this, R.color.white)));
                    }
                }
            }
            imageLayout.getVideoPreviewPlayButton().setVisibility(View.GONE);
            ThumbnailKey thumbnailKey = new ThumbnailKey(0,imagePath);
            com.bumptech.glide.Glide.with(this).load(thumbnailKey.getIconRes()).into(mediaImage);
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.findViewById(R.id.time_status).setVisibility(View.GONE);
            imageLayout.findViewById(R.id.image_status).setVisibility(View.GONE);
            imageLayout.setMessageStatus(messages.get(0).messageStatus);
            showMessageTime(imageLayout, messages.get(0).time);
        }

        // chatType has been resolved by this point, including the contact-type fallback, so the
        // adapter always receives a looked-up value when none was passed.
        adapter = new DeliveryCursorAdapter(this, chatType);
        messageList.setAdapter(adapter);
        // Loader id 0 with no arguments. On a configuration change, initLoader reuses the existing
        // loader and redelivers its last cursor instead of querying again.
        this.getLoaderManager().initLoader(0, null, this);
    }

    /**
     * Builds the status query for the delivery list. The _id column is included because
     * CursorAdapter subclasses need it for row ids, and the other columns hold each recipient's
     * jid, status and delivery and seen times.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String columns[] = {
                "_id",
                "jid",
                "message_status",
                "deliver_time",
                "seen_time"
        };

        // Binding the id as a selection argument keeps any characters in it out of the SQL text.
        String args1[] = {
                messageId
        };

        // A null sort order leaves row order to the content provider.
        return new CursorLoader(
                this,   // Parent activity context
                MessageStatusUris.CONTENT_URI,        // Content URI to query
                columns,     // Projection to return
                "messageid = ?",            // Selection clause
                args1,            // Selection arguments
                null             // Default sort order
        );
    }

    /**
     * Runs on first load and again whenever the loader delivers fresh data. It swaps the new
     * cursor into the list, then reads the message's overall status and applies it to all three
     * bubble views, hidden ones included, so whichever one is visible shows the latest value. The
     * three ids must resolve to MessageView subclasses, or the casts throw ClassCastException.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        adapter.swapCursor(cursor);

        MessageView statusMessage = (MessageView) findViewById(R.id.status_text);
        statusMessage.setMessageStatus(ChatDbHelper.getInstance(MessageInfoActivity.this).getMessageStatus(messageId));
        MessageView sharedLocation = (MessageView) findViewById(R.id.location_message);
        sharedLocation.setMessageStatus(ChatDbHelper.getInstance(MessageInfoActivity.this).getMessageStatus(messageId));
        MessageView attachmentMessageView = (MessageView) findViewById(R.id.image_info);
        attachmentMessageView.setMessageStatus(ChatDbHelper.getInstance(MessageInfoActivity.this).getMessageStatus(messageId));

    }

    /**
     * Clearing the adapter's cursor drops its reference before the loader releases that cursor, so
     * the list never reads a closed cursor.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by closing this screen; any other item goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Formats a millisecond epoch timestamp with timeFormat in the device's default time zone and
     * writes it into the bubble's time text. With the zone at UTC, 0 becomes "00:00" or "12:00
     * AM". java.sql.Date extends java.util.Date, so the formatter accepts it. Calling this before
     * onCreate sets timeFormat throws a NullPointerException.
     */
    public final void showMessageTime(MessageView messageView, long messageTime) {
        messageView.setTimeText(timeFormat.format(new Date(messageTime)));
    }
}
