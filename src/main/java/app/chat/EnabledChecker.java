/*
 * Single-method interface whose implementer reports its enabled state as a boolean.
 */
package app.chat;

public interface EnabledChecker {
    boolean isEnabled();
}
