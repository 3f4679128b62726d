/*
 * Holds one incoming room message's details. The core fields are fixed by the constructor, and the
 * reply and shared-contact fields are filled in afterwards through setters. Because it is
 * Serializable, it can travel as an Intent extra.
 */
package app.xmpp;

import java.io.Serializable;

/**
 * The first message of a room the user was just invited to, as MessagePacketListener hands it
 * on (the "ChatBundle" extra and SmackHelper.messageinBroadcaste): who it comes from, its type
 * and status, the room's name and pictures, and the quoted message when it is a reply.
 */
public final class ChatInfo implements Serializable {

    public final String type;
    public final String jid;
    public final long time;
    public final String messageId;
    public final int messageStatus;
    public final int chatType;
    public final String roomName;
    public final String roomLogo;
    public final String avatar;
    public final int chatAvailable;
    /** True for a room this device has just been added to. */
    public final boolean newRoom;
    public final String subtype;
    /** The jid of the contact a "sharecontact" message shares. */
    public String entityJId;
    /**
     * The reply fields stay null, and replyMessageType stays 0, unless the setters are called for
     * a message that quotes another.
     */
    public String replySender;
    public String replyMessageId;
    public String replyMessage;
    public int replyMessageType;

    /**
     * The arguments are positional. Swapping two of the int parameters, such as messageStatus and
     * chatType, still compiles but stores each in the other's field.
     */
    public ChatInfo(String type, String jid, long time, String messageId, int messageStatus, int chatType,
                    String roomName, String roomLogo, String avatar, int chatAvailable, boolean newRoom,
                    String subtype) {
        this.type = type;
        this.jid = jid;
        this.time = time;
        this.messageId = messageId;
        this.messageStatus = messageStatus;
        this.chatType = chatType;
        this.roomName = roomName;
        this.roomLogo = roomLogo;
        this.avatar = avatar;
        this.chatAvailable = chatAvailable;
        this.newRoom = newRoom;
        this.subtype = subtype;
    }

    /**
     * subtype is the only field with a getter; the other fields are read directly.
     */
    public String getSubtype() {
        return subtype;
    }

    public void setEntityJId(String entityJId) {
        this.entityJId = entityJId;
    }

    public void setReplysender(String replySender) {
        this.replySender = replySender;
    }

    public void setReplyMessageid(String replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public void setReplyMessageType(int replyMessageType) {
        this.replyMessageType = replyMessageType;
    }
}
