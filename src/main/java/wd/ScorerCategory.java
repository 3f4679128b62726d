/*
 * The constructor's category argument is stored in the type field, and groups is kept by
 * reference.
 */
package wd;

import java.util.List;

/** One scorer category ("goals", "assists", "cards") with its stage groups. */
public class ScorerCategory {
    public String type;
    public List<ScorerGroup> groups;

    public ScorerCategory(String category, List<ScorerGroup> groups) {
        this.type = category;
        this.groups = groups;
    }
}
