/*
 * Both fields are mutable and set through the constructor.
 */
package wd;

/** One row of an icon-and-label menu list (ItemListAdapter): its label and drawable resource. */
public class MenuItem {
    public String text;
    public int iconRes;

    public MenuItem(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }
}
