package model;

/** One row of the message table as ChatDbHelper reads it back. */
public class ChatMessage {
    public String jid;
    public String message;
    public int type;
    public String messageLiveUrl;
    public String messageId;
    public String mediaUrl;
    public int messageStatus;
    public long time;
    public String messageCaption;
    public int chatType;
    public String banterNickname;
    public double latitude;
    public double longitude;
    public String address;
    public String messageThumbLiveUrl;
    public String replyMediaUrl;
    public String replyMessageId;
    public int replyMessageType;
    public String replySender;
    public String replyMessage;
    public int relatedTeam;
    public String subType;

    /** The chat or room jid the message belongs to. */
    public String getRoomJid() {
        return jid;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The chat type: 1 one-to-one, 2 banter, 3 fan update, 4 group, 6 team banter room. */
    public int getRoomType() {
        return chatType;
    }

    /** The message type; ChatValues tells outgoing from incoming and text from media by it. */
    public int getDirection() {
        return type;
    }

    /** The message status; 4 is a media message still to upload, 5 and 7 one to compress first. */
    public int getMediaType() {
        return messageStatus;
    }

    /** The file on the device that media_url names. */
    public String getLocalPath() {
        return mediaUrl;
    }

    /** The link of the uploaded media. */
    public String getMediaUrl() {
        return messageLiveUrl;
    }

    public String getThumbLink() {
        return messageThumbLiveUrl;
    }

    public String getBody() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public String getNickname() {
        return banterNickname;
    }

    public String getCaption() {
        return messageCaption;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getReplySender() {
        return replySender;
    }

    public String getReplyMediaUrl() {
        return replyMediaUrl;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getReplyMessageId() {
        return replyMessageId;
    }

    public int getReplyMessageType() {
        return replyMessageType;
    }

    public int getRelatedTeam() {
        return relatedTeam;
    }

    public String getSubType() {
        return subType;
    }
}
