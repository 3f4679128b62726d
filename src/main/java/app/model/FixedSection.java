/*
 * Carries a slider item's media type and url as a Serializable value that the constructor sets
 * once.
 */
package app.model;

import java.io.Serializable;

/**
 * One home "fixed section" (top slider item) as gethomefixedbyid answers it: its media type
 * ("image", "video" or "live") and url. It travels to HomeFixedSectionActivity as the
 * "homefixedsection" extra, hence Serializable.
 */
public class FixedSection implements Serializable {
    public String type;
    public String url;

    public FixedSection(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
