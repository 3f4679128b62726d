package model;

/**
 * One commentary line of a fixture: minute, extra minute, text and the match status it was
 * written in.
 */
public class MatchEvent {
    public int minute;
    public int extraMinute;
    public String text;
    public String status;

    public MatchEvent(int minute, int extraMinute, String text, String status) {
        this.minute = minute;
        this.extraMinute = extraMinute;
        this.text = text;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
