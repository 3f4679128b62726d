/*
 * Holds a pushed campaign's switch, launch rule, delay in seconds, targeting, and the actions and
 * texts it shows, with no logic of its own.
 */
package app.models;

import java.util.ArrayList;

/**
 * An engagement campaign pushed with the launch data: shown when its status is on (1) and the
 * user's local launch count matches launchNumber (0 means every launch).
 */
public class EngagementPush {
    public int status;
    public int launchNumber;
    public int delaySeconds;
    /** null targets every user. */
    public EngagementCriteria criteria;
    public ArrayList<EngagementAction> actions;
    public ArrayList<EngagementInfoItem> infoItems;
}
