/*
 * Value holder pairing a miles count with the label shown for it.
 */
package app.sports.fan.core.model;

/** One entry of FindaFanActivity's range dialog: the miles sent with the search and its label. */
public class MileOption {
    public int miles;
    public String name;

    public MileOption(int miles, String name) {
        this.miles = miles;
        this.name = name;
    }
}
