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
}
