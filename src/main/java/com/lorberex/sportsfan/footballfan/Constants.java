package com.lorberex.sportsfan.footballfan;

/** Values the XMPP listeners put into a ChatInfo. */
public final class Constants {

    /** Message status of a message that arrived whole. */
    public static final int SUCCESS_CODE = 1;

    /** Chat types, as stored in the chattype and contacttype columns. */
    public static final int BANTER_ROOM = 2;
    public static final int GROUP_CHAT = 4;

    /** The ischatavailable value of a room the user can write in. */
    public static final int CHAT_AVAILABLE = 1;

    private Constants() {
    }
}
