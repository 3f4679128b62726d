package model;

/**
 * One shared media file of a chat, as the media gallery pages show it: its message, the local file
 * or live url to show, and the caption sent with it.
 */
public class MediaItem2 {
    public String messageId;
    public String path;
    public String caption = "";
}
