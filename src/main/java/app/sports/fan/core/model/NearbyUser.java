/*
 * Plain field holder for one fan parsed from a nearby-users answer.
 */
package app.sports.fan.core.model;

/** One fan of a getnearbyusers answer: who, their team and how far away (miles). */
public class NearbyUser {
    public String username;
    public String nickname;
    public int teamId;
    public double distance;
}
