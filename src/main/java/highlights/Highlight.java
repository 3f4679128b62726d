/*
 * A mutable holder with all fields public and unset until code assigns them.
 */
package highlights;

import org.json.JSONObject;

/** A home-screen highlight from the launch data ("highlights"): item, thumbnail, title and modal body. */
public class Highlight {
    public String itemId;
    public int itemTypeId;
    public String thumbLink;
    public String title;
    public JSONObject modalBody;
}
