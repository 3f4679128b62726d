/*
 * Serializable base for ad records; each has an impression string array, an identifier and a
 * numeric type code.
 */
package ad;

import java.io.Serializable;

public abstract class AdBase implements Serializable {
    public String[] impressions;

    public AdBase() {
        impressions = new String[0];
    }

    public abstract String getId2();

    public abstract int getType();
}
