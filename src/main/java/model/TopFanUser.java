package model;

/**
 * One row of the top fans board (TopFansAdapter): the fan, the points earned, the fan's last
 * message and a count shown in short form (1.2K).
 */
public class TopFanUser {
    public String username;
    public int points;
    public String message;
    public long count;
    public String avatarUrl;
}
