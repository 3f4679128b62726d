/*
 * Holds one notification row exactly as built. The constructor copies its ten arguments into
 * fields without checks, so a null string stays null. dateNotificationSent is a long number and is
 * never turned into a date here.
 */
package entity;

/**
 * One entry of the notification list that the launch data ("getnotifications") carries; the
 * field names follow the keys the server sends.
 */
public class NotificationItem {
    public final int sourceItemId;
    public final String appScreen;
    public final String eventHeader;
    public final String eventMessage;
    public final String eventBody;
    public final String followUsername;
    public final String followType;
    public final long dateNotificationSent;
    public final String avatar;
    /**
     * The only non-final field, so a notification's read state can change after the item is built
     * while every other value stays fixed.
     */
    public int isRead;

    public NotificationItem(int sourceItemId, String appScreen, String eventHeader, String eventMessage,
                            String eventBody, String followUsername, String followType,
                            long dateNotificationSent, String avatar, int isRead) {
        this.sourceItemId = sourceItemId;
        this.appScreen = appScreen;
        this.eventHeader = eventHeader;
        this.eventMessage = eventMessage;
        this.eventBody = eventBody;
        this.followUsername = followUsername;
        this.followType = followType;
        this.dateNotificationSent = dateNotificationSent;
        this.avatar = avatar;
        this.isRead = isRead;
    }
}
