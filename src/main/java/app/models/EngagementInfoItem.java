/*
 * Holds one display text of a campaign.
 */
package app.models;

/** A text an engagement animation shows. */
public class EngagementInfoItem {
    public String text;
}
