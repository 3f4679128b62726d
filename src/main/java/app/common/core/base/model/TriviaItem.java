/*
 * Serializable, so the whole room travels in one Intent extra; its public fields keep their
 * default values until they are filled.
 */
package app.common.core.base.model;

import java.io.Serializable;

/** A live trivia room as LiveTriviaActivity gets it (extra "object"): its room, stream and whether it is bought. */
public class TriviaItem implements Serializable {
    public int id;
    public String jid;
    public String name;
    public String streamUrl;
    public boolean purchased;
}
