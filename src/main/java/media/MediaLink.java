package media;

import java.io.Serializable;

/** A media item's address: the plain link and its streaming (SMIL) link. */
public class MediaLink implements Serializable {
    public String link;
    public String smilLink;

    public MediaLink(String link, String smilLink) {
        this.link = link;
        this.smilLink = smilLink;
    }
}
