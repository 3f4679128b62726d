/*
 * Data holder for one campaign action, with no logic of its own.
 */
package app.models;

/**
 * One action of an engagement campaign: type 1 quick sign-up, 2 info item, 3 capsule, 4 slider;
 * duration is the show animation's length in ms.
 */
public class EngagementAction {
    public int type;
    public int duration;
}
