/*
 * Holds the index of the user part in a JID split at "@".
 */
package app.modules.core.common.util;

/** Parts of a JID split at "@": the user part comes first, the host after it. */
public final class JidUtils {

    /**
     * For "user@host".split("@"), element 0 is "user".
     */
    public static final int USER_PART_INDEX = 0;

    private JidUtils() {
    }
}
