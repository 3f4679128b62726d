/*
 * name labels the stage, and entries is kept by reference in the order given.
 */
package wd;

import java.util.List;

/** The top-scorer rows of one stage. */
public class ScorerGroup {
    public String name;
    public List<ScorerEntry> entries;

    public ScorerGroup(String name, List<ScorerEntry> entries) {
        this.name = name;
        this.entries = entries;
    }
}
