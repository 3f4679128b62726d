/*
 * Binds rows of a chat message cursor to list row views, using the row's integer type column to
 * pick one of thirteen view types. newView builds the view class for a type, and getItemViewType
 * maps types 1 to 13 onto slots 0 to 12. bindView then fills the view in three stages: the
 * per-kind content (text, location, image, video, file, thumbnail or system), then the upload or
 * download progress state, then the time label and a day header. bindView briefly moves the shared
 * cursor to the previous row to compare days and moves it back, so the cursor is on the bound row
 * again when it returns. Sender names and team logos are looked up through the ChatDbHelper
 * singleton using the activity context held by the adapter.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chat.ChatValues;
import app.chatdb.ChatDbHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.feed2.AppConstants;
import app.feed2.FanUtils;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.OutgoingImageMessageView;
import com.lorberex.sportsfan.footballfan.views.OutgoingLocationView;
import com.lorberex.sportsfan.footballfan.views.OutgoingPlainTextView;
import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import messageviews.AttachmentMessageView;
import messageviews.IncomingImageMessageView;
import messageviews.IncomingLocationView;
import messageviews.IncomingPlainTextView;
import messageviews.LocationMessageView;
import messageviews.MessageView;
import messageviews.SystemMessageView;
import messageviews.TextMessageView;
import thumbnails.ThumbnailKey;
import unnamed.StringBuilders;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds no per-row state: everything shown comes from the cursor row at bind time, so a recycled
 * view is reused as-is for any row of the same type. The type column must stay consistent across
 * getItemViewType, newView and getViewTypeCount.
 */
public final class MessageCursorAdapter extends CursorAdapter {

    /**
     * Formats the per-message time as 24-hour hours and minutes with English digits, so a time of
     * five past two in the afternoon renders as 14:05. Shared by every bind rather than created
     * per row.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Formats the day header for days other than today and yesterday: a two-digit day, an
     * abbreviated English month name and a four-digit year, separated by spaces.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * The activity passed to the constructor. It is used for ChatDbHelper lookups and for the
     * Glide loads of team logos, whereas attachment images load through the context argument
     * passed into each bind call.
     */
    public final Context context;

    /**
     * Starts with no cursor and flags 0, so CursorAdapter reports no rows and registers no content
     * observer. A cursor has to be supplied later through the standard swap or change calls, and
     * refreshes happen only when a new cursor is supplied.
     */
    public MessageCursorAdapter(Activity context) {
        super(context, null, 0);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        this.context = context;
    }

    /**
     * Fills a file attachment row: the sender label for incoming group-style chats, the forwarded
     * marker, the download and play buttons from the download column, and the caption, time color
     * and status tint. Called from bindView when ChatValues reports a file message, before the
     * shared progress and date logic runs.
     */
    @SuppressLint({"Range", "ObsoleteSdkInt"})
    public final void bindFileMessage(Context context, AttachmentMessageView m, Cursor cursor) {
        // Sets the fixed file icon drawable on every bind, so a recycled view never keeps an image
        // left over from another row.
        m.getImageView().setImageResource(2131231955);

        // Chat types 2 and 6 get both the sender name and the sender image shown. Chat type 4 (the
        // branch below) shows only the name. Outgoing rows and other chat types are left untouched
        // here.
        if (ChatValues.isIncomingMessage(cursor) && (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6)) {
            // When the helper call on the sender column returns non-null, the name comes from the
            // contact display-name lookup in ChatDbHelper. Otherwise the first element of the
            // array returned for the sender column and "@" is used as the label.
            if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
            } else {
                m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
            }
            m.getSenderTextView().setVisibility(View.VISIBLE);
            m.getSenderImage().setVisibility(View.VISIBLE);
        } else if (ChatValues.isIncomingMessage(cursor) && cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
            if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
            } else {
                m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
            }
            m.getSenderTextView().setVisibility(View.VISIBLE);
        }

        // A null or empty sub_type hides the forwarded marker, and so does any non-empty value
        // other than exactly "Forwarded" (the comparison is case-sensitive). Both branches set the
        // visibility explicitly, so recycled views are reset.
        if (cursor.getString(cursor.getColumnIndex("sub_type")) != null && !cursor.getString(cursor.getColumnIndex("sub_type")).equals("")) {
            if (cursor.getString(cursor.getColumnIndex("sub_type")).equals("Forwarded")) {
                m.setForwardedVisibility(View.VISIBLE);
            } else {
                m.setForwardedVisibility(View.GONE);
            }
        } else {
            m.setForwardedVisibility(View.GONE);
        }

        // A download value of 0 shows the download button, and every other value hides it.
        if (cursor.getInt(cursor.getColumnIndex("download")) == 0) {
            m.getDownloadButton().setVisibility(View.VISIBLE);
        } else {
            m.getDownloadButton().setVisibility(View.GONE);
        }

        // The play overlay is hidden while download is 0 or 2 and shown for any other value. With
        // download 1, for example, the button is visible.
        if (cursor.getInt(cursor.getColumnIndex("download")) == 0 || cursor.getInt(cursor.getColumnIndex("download")) == 2) {
            m.getVideoPreviewPlayButton().setVisibility(View.GONE);
        } else {
            m.getVideoPreviewPlayButton().setVisibility(View.VISIBLE);
        }

        TextView captionText = m.getCaption();
        View timeBack = m.getTimeBack();
        // An empty caption is treated exactly like a null one. The caption layout, time backdrop
        // and time color are chosen together so the time stays readable either over the media or
        // under the caption text.
        String message_caption = cursor.getString(cursor.getColumnIndex("message_caption"));

        if (message_caption != null) {
            // equalsIgnoreCase against "" is true only for the empty string, so this branch
            // matches just an empty caption.
            if (message_caption.equalsIgnoreCase("")) {
                captionText.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                m.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoingMessage(cursor)) {
                    // Only outgoing rows get a status tint. A message_status of 3 passes
                    // colorPrimary with the status image, and any other status passes white to
                    // match the white time text drawn over the media.
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                        androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                    } else {
                        androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                    }
                }
            } else {
                // A real caption is shown as text, the dark time backdrop is hidden and the time
                // turns black. For outgoing rows the status color passed is black unless
                // message_status is 3, which keeps colorPrimary.
                captionText.setVisibility(View.VISIBLE);
                timeBack.setVisibility(View.GONE);
                m.setTimeTextColor(Color.BLACK);
                captionText.setText(message_caption);
                if (ChatValues.isOutgoingMessage(cursor)) {
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                        androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                    } else {
                        androidx.activity.a_2.h(context, R.color.black, m.getStatusImage());
                    }
                }
            }
        } else {
            // A null caption gets the same layout as the empty one: caption hidden, backdrop
            // shown, white time and a white or colorPrimary status.
            captionText.setVisibility(View.GONE);
            timeBack.setVisibility(View.VISIBLE);
            m.setTimeTextColor(Color.WHITE);
            if (ChatValues.isOutgoingMessage(cursor)) {
                if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                    androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                } else {
                    androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                }
            }
        }
    }

    /**
     * Fills a thumbnail-type attachment row. Sender label, forwarded marker, download button and
     * caption follow the same rules as bindFileMessage, except that only the sender text (never
     * the image) is made visible here. Ends by loading the picture through a ThumbnailKey.
     */
    @SuppressLint({"Range", "ObsoleteSdkInt"})
    public final void bindImageMessage(Context context, AttachmentMessageView m, Cursor cursor) {

        if (ChatValues.isIncomingMessage(cursor) && (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6)) {
            if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
            } else {
                m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
            }
            m.getSenderTextView().setVisibility(View.VISIBLE);
        } else if (ChatValues.isIncomingMessage(cursor) && cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
            if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
            } else {
                m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
            }
            m.getSenderTextView().setVisibility(View.VISIBLE);
        }

        if (cursor.getString(cursor.getColumnIndex("sub_type")) != null && !cursor.getString(cursor.getColumnIndex("sub_type")).equals("")) {
            if (cursor.getString(cursor.getColumnIndex("sub_type")).equals("Forwarded")) {
                m.setForwardedVisibility(View.VISIBLE);
            } else {
                m.setForwardedVisibility(View.GONE);
            }
        } else {
            m.setForwardedVisibility(View.GONE);
        }

        if (cursor.getInt(cursor.getColumnIndex("download")) == 0) {
            m.getDownloadButton().setVisibility(View.VISIBLE);
        } else {
            m.getDownloadButton().setVisibility(View.GONE);
        }

        ImageView holderImage = m.getImageView();
        TextView captionText = m.getCaption();
        View timeBack = m.getTimeBack();
        String message_caption = cursor.getString(cursor.getColumnIndex("message_caption"));

        if (message_caption != null) {
            if (message_caption.equalsIgnoreCase("")) {
                captionText.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                m.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoingMessage(cursor)) {
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                        androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                    } else {
                        androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                    }
                }
            } else {
                captionText.setVisibility(View.VISIBLE);
                timeBack.setVisibility(View.GONE);
                m.setTimeTextColor(Color.BLACK);
                captionText.setText(message_caption);
                if (ChatValues.isOutgoingMessage(cursor)) {
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                        androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                    } else {
                        androidx.activity.a_2.h(context, R.color.black, m.getStatusImage());
                    }
                }
            }
        } else {
            captionText.setVisibility(View.GONE);
            timeBack.setVisibility(View.VISIBLE);
            m.setTimeTextColor(Color.WHITE);
            if (ChatValues.isOutgoingMessage(cursor)) {
                if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                    androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                } else {
                    androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                }
            }
        }

        // Thumbnail rows never show the video play overlay, regardless of download state.
        m.getVideoPreviewPlayButton().setVisibility(View.GONE);

        String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
        // The key combines the cursor's current row position with the media_url column, so it is
        // built while the cursor is still on the row being bound. Glide caches the result on disk
        // under that key.
        ThumbnailKey key = new ThumbnailKey(cursor.getPosition(), media_url);
        Glide.with(context).load(key.toKey()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holderImage);

    }

    /**
     * Dispatches on the message kind using the ChatValues predicates in a fixed order, where the
     * first predicate that matches wins. Then, for every kind, it applies progress state and
     * finally the time and day header. The cast of the view to a specific subclass assumes newView
     * built that subclass for the same type value.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final MessageView messageView = (MessageView) view;
        // Default label for the quoted sender in a reply. It is replaced only when the quoted
        // message is of an incoming type and one of the reply branches below matches.
        String senderName = "You";

        // Plain text rows show the message body, a sender label for group-style chat types, a
        // forwarded marker and an optional quoted-reply block.
        if (ChatValues.isPlainTextMessage(cursor)) {
            FanUtils.logDebug("listview isPlainTextMessage update");
            TextMessageView m = (TextMessageView) messageView;
            m.setMessageText(cursor.getString(cursor.getColumnIndex("message")));

            if (ChatValues.isIncomingMessage(cursor)) {
                // Chat types 2 and 6 show the sender's name plus a team logo. Chat type 4 shows
                // the name only.
                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                    m.getSenderImage().setVisibility(View.VISIBLE);
                    // The logo comes from ChatDbHelper.getTeamLogo for the relatedteam column,
                    // with a placeholder drawable while it loads and caching of both source and
                    // resized images on disk.
                    Glide.with(this.context).load(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam")))).placeholder(2131231674).diskCacheStrategy(DiskCacheStrategy.ALL).into(m.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                }
            } else {

                // Outgoing rows in group-style chats are labeled "You". Types 2 and 6 also show
                // the current row's team logo, while type 4 shows just the label.
                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    m.setSenderText("You");
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                    m.getSenderImage().setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam")))).placeholder(2131231674).diskCacheStrategy(DiskCacheStrategy.ALL).into(m.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    m.setSenderText("You");
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                }
            }

            if (cursor.getString(cursor.getColumnIndex("sub_type")) != null && !cursor.getString(cursor.getColumnIndex("sub_type")).equals("")) {
                if (cursor.getString(cursor.getColumnIndex("sub_type")).equals("Forwarded")) {
                    m.forwardedView.setVisibility(View.VISIBLE);
                } else {
                    m.forwardedView.setVisibility(View.GONE);
                }
            } else {
                m.forwardedView.setVisibility(View.GONE);
            }

            // A reply_messagetype of 0 or below means the message quotes nothing, and the quote
            // container is hidden. Any positive value makes one of the branches below try to fill
            // it.
            if (cursor.getInt(cursor.getColumnIndex("reply_messagetype")) > 0) {
                // The quoted sender's name is resolved only when the quoted message is itself of
                // an incoming type. A quoted outgoing message keeps the "You" default.
                if (ChatValues.isIncomingType(cursor.getInt(cursor.getColumnIndex("reply_messagetype"))) && (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6)) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "reply_sender", ChatDbHelper.getInstance(this.context)) != null) {
                        senderName = androidx.compose.ui.focus.a_2.g(cursor, "reply_sender", ChatDbHelper.getInstance(this.context));
                    } else {
                        senderName = android.support.v4.media.a_2.g(cursor, "reply_sender", "@")[0];
                    }
                } else if (ChatValues.isIncomingType(cursor.getInt(cursor.getColumnIndex("reply_messagetype"))) && cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "reply_sender", ChatDbHelper.getInstance(this.context)) != null) {
                        senderName = androidx.compose.ui.focus.a_2.g(cursor, "reply_sender", ChatDbHelper.getInstance(this.context));
                    } else {
                        senderName = android.support.v4.media.a_2.g(cursor, "reply_sender", "@")[0];
                    }
                } else if (ChatValues.isIncomingType(cursor.getInt(cursor.getColumnIndex("reply_messagetype"))) && cursor.getInt(cursor.getColumnIndex("reply_messagetype")) == 1) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "reply_sender", ChatDbHelper.getInstance(this.context)) != null) {
                        senderName = androidx.compose.ui.focus.a_2.g(cursor, "reply_sender", ChatDbHelper.getInstance(this.context));
                    } else {
                        senderName = android.support.v4.media.a_2.g(cursor, "reply_sender", "@")[0];
                    }
                }

                int replyType = cursor.getInt(cursor.getColumnIndex("reply_messagetype"));
                // Quoted types 1 and 2 are plain text: they show sender and text, hide the image
                // and divider, and show the container. They are checked before the media
                // predicates, so these two values never reach those branches.
                if (replyType == 1 || replyType == 2) {
                    String reply_msg = cursor.getString(cursor.getColumnIndex("reply_message"));
                    m.replySenderView.setText(senderName);
                    m.replySenderView.setVisibility(View.VISIBLE);
                    m.replyMessageView.setText(reply_msg);
                    m.replyMessageView.setVisibility(View.VISIBLE);
                    m.replyImageView.setVisibility(View.GONE);
                    m.replyDivider.setVisibility(View.GONE);
                    m.replyContainer.setVisibility(View.VISIBLE);
                } else if (ChatValues.isImageType(cursor.getInt(cursor.getColumnIndex("reply_messagetype")))) {
                    String reply_msg = cursor.getString(cursor.getColumnIndex("reply_message"));
                    String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
                    // The first argument is a drawable resource chosen for an image quote. The
                    // following branches differ only in that resource.
                    m.setReplyPreview(2131231659, senderName, reply_msg, media_url);
                } else if (ChatValues.isVideoType(cursor.getInt(cursor.getColumnIndex("reply_messagetype")))) {
                    String reply_msg = cursor.getString(cursor.getColumnIndex("reply_message"));
                    String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
                    m.setReplyPreview(2131231694, senderName, reply_msg, media_url);
                } else if (ChatValues.isThumbnailType(cursor.getInt(cursor.getColumnIndex("reply_messagetype")))) {
                    String reply_msg = cursor.getString(cursor.getColumnIndex("reply_message"));
                    String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
                    m.setReplyPreview(2131231658, senderName, reply_msg, media_url);
                } else if (ChatValues.isFileType(cursor.getInt(cursor.getColumnIndex("reply_messagetype")))) {
                    String reply_msg = cursor.getString(cursor.getColumnIndex("reply_message"));
                    String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
                    m.setReplyPreview(2131231955, senderName, reply_msg, media_url);
                } else if (ChatValues.isLocationType(cursor.getInt(cursor.getColumnIndex("reply_messagetype")))) {
                    // A quoted location shows the fixed word "Location" with a fixed drawable, and
                    // switches the reply bar into its reply mode before making the container
                    // visible.
                    UserLocation location = new UserLocation(cursor);
                    m.replySenderView.setText(senderName);
                    m.replySenderView.setVisibility(View.VISIBLE);
                    m.replyMessageView.setText("Location");
                    m.replyMessageView.setVisibility(View.VISIBLE);
                    m.replyImageView.setVisibility(View.VISIBLE);
                    m.replyImageView.setImageResource(2131231089);
                    m.replyBar.setVisibility(View.VISIBLE);
                    m.replyBar.setReplyView(true);
                    m.replyDivider.setVisibility(View.GONE);
                    m.replyContainer.setVisibility(View.VISIBLE);
                }
            } else {
                m.replyContainer.setVisibility(View.GONE);
            }

        } else if (ChatValues.isLocationMessage(cursor)) {
            // Location rows show an optional sender label and then the address and name read from
            // the row.
            FanUtils.logDebug("listview isLocationMessage update");
            LocationMessageView lm = (LocationMessageView) view;

            // Only incoming rows get a sender label here. Outgoing location rows are not labeled
            // "You", unlike text and media rows.
            if (ChatValues.isIncomingMessage(cursor)) {
                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        lm.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        lm.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    lm.getSenderTextView().setVisibility(View.VISIBLE);
                    c_2
                            .f(this.context)
                            .s(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam"))))
                            .t(2131231680)
                            .g(DiskCacheStrategy.ALL)
                            .M(lm.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        lm.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        lm.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    lm.getSenderTextView().setVisibility(View.VISIBLE);
                }
            }

            // UserLocation is built from the same cursor row, so it reads the location columns of
            // the message being bound.
            UserLocation location = new UserLocation(cursor);

            lm.setAddress(location.address);
            lm.setName(location.name);

        } else if (ChatValues.isImageMessage(cursor)) {
            // Image rows set the sender label, forwarded marker, download button and caption, then
            // load the picture from a local file when one exists and otherwise from the remote
            // thumbnail URL.
            FanUtils.logDebug("listview isImageMessage update");
            AttachmentMessageView m = (AttachmentMessageView) view;
            ImageView holderImage = m.getImageView();
            TextView captionText = m.getCaption();
            View timeBack = m.getTimeBack();

            // Incoming group-style rows show the resolved sender name. Types 2 and 6 also load the
            // team logo through the builder chain below, with the same placeholder drawable as the
            // text rows.
            if (ChatValues.isIncomingMessage(cursor)) {

                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                    m.getSenderImage().setVisibility(View.VISIBLE);
                    c_2
                            .f(this.context)
                            .s(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam"))))
                            .t(2131231674)
                            .g(DiskCacheStrategy.ALL)
                            .M(m.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                }

            } else {

                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    m.setSenderText("You");
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                    m.getSenderImage().setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam")))).placeholder(2131231674).diskCacheStrategy(DiskCacheStrategy.ALL).into(m.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    m.setSenderText("You");
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                }

            }

            if (cursor.getString(cursor.getColumnIndex("sub_type")) != null && !cursor.getString(cursor.getColumnIndex("sub_type")).equals("")) {
                if (cursor.getString(cursor.getColumnIndex("sub_type")).equals("Forwarded")) {
                    m.setForwardedVisibility(View.VISIBLE);
                } else {
                    m.setForwardedVisibility(View.GONE);
                }
            } else {
                m.setForwardedVisibility(View.GONE);
            }

            if (cursor.getInt(cursor.getColumnIndex("download")) == 0) {
                m.getDownloadButton().setVisibility(View.VISIBLE);
            } else {
                m.getDownloadButton().setVisibility(View.GONE);
            }

            // Caption handling here follows bindFileMessage for empty and null captions.
            String message_caption = cursor.getString(cursor.getColumnIndex("message_caption"));

            if (message_caption != null) {
                if (message_caption.equalsIgnoreCase("")) {
                    captionText.setVisibility(View.GONE);
                    timeBack.setVisibility(View.VISIBLE);
                    m.setTimeTextColor(Color.WHITE);
                    if (ChatValues.isOutgoingMessage(cursor)) {
                        if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                            androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                        } else {
                            androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                        }
                    }
                } else {
                    // Unlike file and video rows, an image with a caption keeps the time backdrop
                    // visible and the time white. Outgoing status uses black unless message_status
                    // is 3.
                    captionText.setVisibility(View.VISIBLE);
                    timeBack.setVisibility(View.VISIBLE);
                    m.setTimeTextColor(Color.WHITE);
                    captionText.setText(message_caption);
                    if (ChatValues.isOutgoingMessage(cursor)) {
                        if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                            androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                        } else {
                            androidx.activity.a_2.h(context, R.color.black, m.getStatusImage());
                        }
                    }
                }
            } else {
                captionText.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                m.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoingMessage(cursor)) {
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                        androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                    } else {
                        androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                    }
                }
            }

            m.getVideoPreviewPlayButton().setVisibility(View.GONE);

            // Outgoing images prefer the sender's own file at the path stored in media_url, so the
            // picture shows immediately without a network fetch.
            if (ChatValues.isOutgoingMessage(cursor)) {

                String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
                File file = new File(media_url);
                if (file.exists()) {

                    Glide.with(context).load(Uri.fromFile(file)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holderImage);
                } else {
                    // If the local file is gone, the live thumbnail URL is loaded instead, and a
                    // fixed error drawable is shown if that load fails too.
                    Glide.with(context).load(cursor.getString(cursor.getColumnIndex("message_thumb_live_url"))).diskCacheStrategy(DiskCacheStrategy.ALL).error(2131231184).into(holderImage);
                }
            } else {
                // Incoming thumbnails are cached under the app's files directory by file name
                String media_url = cursor.getString(cursor.getColumnIndex("message_thumb_live_url"));
                // Only the last path segment of the URL is kept, so a URL ending in a/b/abc.jpg
                // maps to the file abc.jpg in the media directory. A value with no slash makes
                // lastIndexOf return -1, so the whole string is used as the name.
                media_url = context.getFilesDir().getAbsolutePath() + AppConstants.MEDIA_DIR + media_url.substring(media_url.lastIndexOf("/") + 1);
                File file = new File(media_url);
                if (file.exists()) {
                    // A cached copy is loaded from its path string. Otherwise the remote thumbnail
                    // URL is fetched, with the same error drawable fallback as outgoing rows.
                    Glide.with(context).load(media_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(holderImage);
                } else {
                    Glide.with(context).load(cursor.getString(cursor.getColumnIndex("message_thumb_live_url"))).diskCacheStrategy(DiskCacheStrategy.ALL).error(2131231184).into(holderImage);
                }
            }
        } else if (ChatValues.isVideoMessage(cursor)) {
            // Video rows use the same sender, forwarded and download rules as images, add the play
            // overlay, and handle the caption layout after the thumbnail load.
            FanUtils.logDebug("listview isVideoMessage update");
            AttachmentMessageView m = (AttachmentMessageView) view;

            // Read once up front and used only by the outgoing branch below, which checks for the
            // local file at this path.
            String media_url = cursor.getString(cursor.getColumnIndex("media_url"));
            if (ChatValues.isIncomingMessage(cursor)) {

                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                    m.getSenderImage().setVisibility(View.VISIBLE);
                    c_2
                            .f(this.context)
                            .s(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam"))))
                            .t(2131231674)
                            .g(DiskCacheStrategy.ALL)
                            .M(m.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    if (androidx.compose.ui.focus.a_2.g(cursor, "sender", ChatDbHelper.getInstance(this.context)) != null) {
                        m.setSenderText(ChatDbHelper.getInstance(this.context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("sender"))));
                    } else {
                        m.setSenderText(android.support.v4.media.a_2.g(cursor, "sender", "@")[0]);
                    }
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                } else {
                    // Unlike the other kinds, video rows explicitly hide the sender text and image
                    // for chat types other than 2, 4 and 6, so a recycled view does not keep a
                    // stale label.
                    m.getSenderTextView().setVisibility(View.GONE);
                    m.getSenderImage().setVisibility(View.GONE);
                }

            } else {
                if (cursor.getInt(cursor.getColumnIndex("chattype")) == 2 || cursor.getInt(cursor.getColumnIndex("chattype")) == 6) {
                    m.setSenderText("You");
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                    m.getSenderImage().setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("relatedteam")))).placeholder(2131231674).diskCacheStrategy(DiskCacheStrategy.ALL).into(m.getSenderImage());
                } else if (cursor.getInt(cursor.getColumnIndex("chattype")) == 4) {
                    m.setSenderText("You");
                    m.getSenderTextView().setVisibility(View.VISIBLE);
                } else {
                    m.getSenderTextView().setVisibility(View.GONE);
                    m.getSenderImage().setVisibility(View.GONE);
                }

            }

            if (cursor.getString(cursor.getColumnIndex("sub_type")) != null && !cursor.getString(cursor.getColumnIndex("sub_type")).equals("")) {
                if (cursor.getString(cursor.getColumnIndex("sub_type")).equals("Forwarded")) {
                    m.setForwardedVisibility(View.VISIBLE);
                } else {
                    m.setForwardedVisibility(View.GONE);
                }
            } else {
                m.setForwardedVisibility(View.GONE);
            }

            if (cursor.getInt(cursor.getColumnIndex("download")) == 0) {
                m.getDownloadButton().setVisibility(View.VISIBLE);
            } else {
                m.getDownloadButton().setVisibility(View.GONE);
            }

            // The play overlay is shown only when download is neither 0 nor 2. The status block
            // further down may override this for outgoing videos.
            if (cursor.getInt(cursor.getColumnIndex("download")) == 0 || cursor.getInt(cursor.getColumnIndex("download")) == 2) {
                m.getVideoPreviewPlayButton().setVisibility(View.GONE);
            } else {
                m.getVideoPreviewPlayButton().setVisibility(View.VISIBLE);
            }

            ImageView holderImage = m.getImageView();
            if (ChatValues.isOutgoingMessage(cursor)) {
                File file = new File(media_url);
                if (file.exists()) {

                    Glide.with(context).load(Uri.fromFile(file)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holderImage);
                } else {
                    Glide.with(context).load(cursor.getString(cursor.getColumnIndex("message_thumb_live_url"))).diskCacheStrategy(DiskCacheStrategy.ALL).error(2131231184).into(holderImage);
                }
            } else {
                // Incoming video thumbnails follow the same cached-file lookup as incoming images:
                // the file name after the last slash, under the app's media directory.
                String media_url_thumb = cursor.getString(cursor.getColumnIndex("message_thumb_live_url"));
                media_url_thumb = context.getFilesDir().getAbsolutePath() + AppConstants.MEDIA_DIR + media_url_thumb.substring(media_url_thumb.lastIndexOf("/") + 1);
                File file = new File(media_url_thumb);
                if (file.exists()) {
                    Glide.with(context).load(media_url_thumb).diskCacheStrategy(DiskCacheStrategy.ALL).into(holderImage);
                } else {
                    Glide.with(context).load(cursor.getString(cursor.getColumnIndex("message_thumb_live_url"))).diskCacheStrategy(DiskCacheStrategy.ALL).error(2131231184).into(holderImage);
                }
            }

            TextView captionText = m.getCaption();
            View timeBack = m.getTimeBack();
            String message_caption = cursor.getString(cursor.getColumnIndex("message_caption"));

            if (message_caption != null) {
                if (message_caption.equalsIgnoreCase("")) {
                    captionText.setVisibility(View.GONE);
                    timeBack.setVisibility(View.VISIBLE);
                    m.setTimeTextColor(Color.WHITE);
                    if (ChatValues.isOutgoingMessage(cursor)) {
                        if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                            androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                        } else {
                            androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                        }
                    }
                } else {
                    // Captioned videos follow the file-row layout: the caption is shown, the
                    // backdrop is hidden and the time turns black.
                    captionText.setVisibility(View.VISIBLE);
                    timeBack.setVisibility(View.GONE);
                    m.setTimeTextColor(Color.BLACK);
                    captionText.setText(message_caption);
                    if (ChatValues.isOutgoingMessage(cursor)) {
                        if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                            androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                        } else {
                            androidx.activity.a_2.h(context, R.color.black, m.getStatusImage());
                        }
                    }
                }
            } else {
                captionText.setVisibility(View.GONE);
                timeBack.setVisibility(View.VISIBLE);
                m.setTimeTextColor(Color.WHITE);
                if (ChatValues.isOutgoingMessage(cursor)) {
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 3) {
                        androidx.activity.a_2.h(context, R.color.colorPrimary, m.getStatusImage());
                    } else {
                        androidx.activity.a_2.h(context, R.color.white, m.getStatusImage());
                    }
                }
            }

        } else if (ChatValues.isFileMessage(cursor)) {
            // File rows are delegated entirely. The context passed is the bind argument, while the
            // name lookups inside use the adapter's own context field.
            bindFileMessage(context, (AttachmentMessageView) view, cursor);
        } else if (ChatValues.isThumbnailMessage(cursor)) {
            // Thumbnail rows are delegated to bindImageMessage, which loads through a ThumbnailKey
            // instead of file paths.
            bindImageMessage(context, (AttachmentMessageView) view, cursor);
        } else if (cursor.getInt(cursor.getColumnIndex("type")) == 13) {
            ((SystemMessageView) messageView).setMessageText(cursor.getString(cursor.getColumnIndex("message")));
        }

        // Runs for every row that is not incoming, text and location included, because setProgress
        // and the progress visibility are defined on MessageView itself. message_status, download
        // and progress_status are read from the same row.
        if (!ChatValues.isIncomingMessage(cursor)) {
            FanUtils.logDebug("listview bindStatus isIncomingMessage if ");
            int status1 = cursor.getInt(cursor.getColumnIndex("message_status"));
            int status2 = cursor.getInt(cursor.getColumnIndex("download"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress_status"));
            FanUtils.logDebug(StringBuilders.concat("listview bindStatus isIncomingMessage status::", status1, "::-status2::", status2, "::-progress::").append(progress).toString());


            // Download 1 on an outgoing row passes a true flag when message_status is 1, 2, 3 or
            // 7. Any other status, such as 5, passes false.
            if (status2 == 1) {
                FanUtils.logDebug("listview bindStatus status2==1 MESSAGE_DOWNLOADED");
                messageView.setProgress(progress, status1 == 1 || status1 == 2 || status1 == 3 || status1 == 7);
                // Only types 6 and 8 get a progress caption. A message_status of 5 reads as
                // processing, and any other status reads as uploading.
                if (cursor.getInt(cursor.getColumnIndex("type")) == 6) {
                    FanUtils.logDebug("listview bindStatus 6 TYPE_OUTGOING_IMAGE");
                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 5) {
                        messageView.setMessageForTextView("Processing Image...");

                    } else {
                        messageView.setMessageForTextView("Uploading Image...");
                    }
                } else if (cursor.getInt(cursor.getColumnIndex("type")) == 8) {

                    if (cursor.getInt(cursor.getColumnIndex("message_status")) == 5) {
                        messageView.setMessageForTextView("Processing Video...");

                    } else {
                        messageView.setMessageForTextView("Uploading Video...");
                    }
                }


            } else if (status2 == 2) {
                FanUtils.logDebug("listview bindStatus status2==2 MESSAGE_DOWNLOADING");
                // Download 2 always passes a false flag and takes its caption from one of two
                // string resources: one for type 6 and the other for every other type.
                messageView.setProgress(progress, false);
                if (cursor.getInt(cursor.getColumnIndex("type")) == 6) {
                    FanUtils.logDebug("listview bindStatus 6 TYPE_OUTGOING_IMAGE");
                    messageView.setMessageForTextView(this.context.getResources().getString(2132017702));
                } else {
                    FanUtils.logDebug("listview bindStatus 6 TYPE_OUTGOING_Video");
                    messageView.setMessageForTextView(this.context.getResources().getString(2132017703));
                }
            } else {
                FanUtils.logDebug("listview bindStatus status2 else ");
                // Download is neither 1 nor 2 in this branch, so status2 != 2 already holds and
                // the flag passed is always true.
                messageView.setProgress(progress, status2 == 0 || status2 != 2 || status1 != 7);
            }

            // A message_status of 7 keeps the progress indicator visible and hides an outgoing
            // video's play button. Download 1 with any other status hides the progress and shows
            // the play button.
            if (status1 == 7) {
                if (ChatValues.isVideoMessage(cursor)) {
                    ((AttachmentMessageView) messageView).getVideoPreviewPlayButton().setVisibility(View.INVISIBLE);
                }

                messageView.setProgressVisibility(View.VISIBLE);
            } else if (status1 != 7 && status2 == 1) {
                if (ChatValues.isVideoMessage(cursor)) {
                    ((AttachmentMessageView) messageView).getVideoPreviewPlayButton().setVisibility(View.VISIBLE);
                }

                messageView.setProgressVisibility(View.INVISIBLE);
            } else {
                // Every remaining combination hides both the progress indicator and the video play
                // button.
                if (ChatValues.isVideoMessage(cursor)) {
                    ((AttachmentMessageView) messageView).getVideoPreviewPlayButton().setVisibility(View.INVISIBLE);
                }

                messageView.setProgressVisibility(View.INVISIBLE);
            }


        } else {
            FanUtils.logDebug("listview bindStatus isIncomingMessage else");
            int status2 = cursor.getInt(cursor.getColumnIndex("download"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress_status"));
            FanUtils.logDebug("listview bindStatus isIncomingMessage status::" + status2 + "::-progress::" + progress);
            // The flag is false only when download is 2, since status2 != 2 covers 0 and 1 along
            // with every other value.
            messageView.setProgress(progress, status2 == 1 || status2 == 0 || status2 != 2);
            // Incoming image (type 5) and video (type 7) rows reuse the same two string resources
            // as the outgoing download-2 case. Other incoming types keep whatever caption text the
            // view already had.
            if (cursor.getInt(cursor.getColumnIndex("type")) == 5) {
                FanUtils.logDebug("listview bindStatus incoming image");
                messageView.setMessageForTextView(this.context.getResources().getString(2132017702));
            } else if (cursor.getInt(cursor.getColumnIndex("type")) == 7) {
                FanUtils.logDebug("listview bindStatus incoming video");
                messageView.setMessageForTextView(this.context.getResources().getString(2132017703));
            }
        }

        // true when the previous message was sent on the same day, so no date header is needed
        boolean showDateHeader;
        long databaseTime = cursor.getLong(cursor.getColumnIndex("time"));
        // The time column holds epoch milliseconds, and it is formatted with the shared timeFormat
        // in the device's default time zone.
        messageView.setTimeText(timeFormat.format(new Date(databaseTime)));

        // The first row (position 0) has no predecessor, so it always gets a header. For later
        // rows the cursor steps back once to read the previous row's time.
        if (cursor.getPosition() > 0 && cursor.moveToPrevious()) {
            long previsouMessageTime = cursor.getLong(cursor.getColumnIndex("time"));
            // Moving forward again restores the cursor to the row being bound. The caller's cursor
            // position would otherwise be left one row back.
            cursor.moveToNext();
            Calendar currentMessageCalendar = Calendar.getInstance();
            Calendar previousMessageCalendar = Calendar.getInstance();
            currentMessageCalendar.setTimeInMillis(databaseTime);
            previousMessageCalendar.setTimeInMillis(previsouMessageTime);

            // Two messages count as the same day when both calendar year and day-of-year match in
            // the default time zone. For example, 23:50 and 00:10 the next morning fall on
            // different days and produce a header.
            if (currentMessageCalendar.get(Calendar.YEAR) == previousMessageCalendar.get(Calendar.YEAR) && currentMessageCalendar.get(Calendar.DAY_OF_YEAR) == previousMessageCalendar.get(Calendar.DAY_OF_YEAR)) {
                showDateHeader = true;
            } else {
                showDateHeader = false;
            }
        } else {
            showDateHeader = false;
        }

        if (showDateHeader) {
            messageView.dateHeader.setVisibility(View.GONE);
        } else {
            // The header text is relative to the current day: "Today", "Yesterday", or the
            // formatted date.
            Calendar currentMessageCalendar = Calendar.getInstance();
            currentMessageCalendar.setTimeInMillis(databaseTime);
            Calendar todayCalendar = Calendar.getInstance();
            String dateStr = "";
            // Today day 45 with a message on day 45 gives "Today", and a message on day 44 gives
            // "Yesterday". Yesterday is detected only within the same calendar year, so the last
            // day of the previous year shows as a formatted date.
            if (todayCalendar.get(Calendar.YEAR) == currentMessageCalendar.get(Calendar.YEAR) && todayCalendar.get(Calendar.DAY_OF_YEAR) == currentMessageCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateStr = "Today";
            } else if (todayCalendar.get(Calendar.YEAR) == currentMessageCalendar.get(Calendar.YEAR) && todayCalendar.get(Calendar.DAY_OF_YEAR) - currentMessageCalendar.get(Calendar.DAY_OF_YEAR) == 1) {
                dateStr = "Yesterday";
            } else if (todayCalendar.get(Calendar.YEAR) == currentMessageCalendar.get(Calendar.YEAR)) {
                // Same-year and older dates both use dateFormat, so the year is always included.
                dateStr = dateFormat.format(new Date(databaseTime));
            } else {
                dateStr = dateFormat.format(new Date(databaseTime));
            }
            messageView.dateHeader.setVisibility(View.VISIBLE);
            messageView.dateHeader.setText(dateStr);
        }

    }

    /**
     * ListView expects this value to be at least 0 and below getViewTypeCount. Subtracting 1 maps
     * types 1 to 13 onto 0 to 12, so type 13 gives 12, and a type outside 1 to 13 would fall
     * outside that range.
     */
    @Override
    public int getItemViewType(int position) {
        // getItem returns the adapter's cursor moved to the given position, so the type column is
        // read from that row.
        Cursor message_cursor = (Cursor) getItem(position);
        int type =
                message_cursor.getInt(message_cursor.getColumnIndex("type"));
        return type - 1;
    }

    /**
     * Builds a fresh view chosen by the raw type value. The image view classes also serve the
     * location-free media types 7 to 12, so bindView's casts to AttachmentMessageView rely on this
     * mapping.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        int viewType = cursor.getInt(cursor.getColumnIndex("type"));
        int defaultState = MessageView.DEFAULT_STATE;
        View view = null;

        // odd types are incoming messages, even types outgoing ones
        switch (viewType) {
            // Types 1 and 2 are plain text, 3 and 4 location, 5 to 12 media in incoming and
            // outgoing pairs, and 13 system messages.
            case 1:
                view = new IncomingPlainTextView(context);
                break;

            case 2:
                view = new OutgoingPlainTextView(context, null);
                break;

            case 3:
                view = new IncomingLocationView(context);
                break;

            case 4:
                view = new OutgoingLocationView(context, null);
                break;

            case 5:
            case 7:
            case 9:
            case 11:
                view = new IncomingImageMessageView(context);
                break;

            case 6:
            case 8:
            case 10:
            case 12:
                view = new OutgoingImageMessageView(context);
                break;

            case 13:
                view = new SystemMessageView(context);
                break;

            // Any other type leaves the view null, and that null is returned to the caller.
            default:
                break;
        }

        // Rows fill the list's width and size their height to their content.
        if (view != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(params);
        }

        return view;
    }

    /**
     * One slot for each type 1 to 13. This count must stay in step with getItemViewType and the
     * switch in newView.
     */
    @Override
    public int getViewTypeCount() {
        return 13;
    }

}
