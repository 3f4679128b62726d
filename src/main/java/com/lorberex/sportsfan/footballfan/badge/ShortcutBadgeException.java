/*
 * Checked exception for badge failures, built either from a message or by wrapping a cause under a
 * fixed message.
 */
package com.lorberex.sportsfan.footballfan.badge;

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(Exception ex) {
        super("Unable to execute badge", ex);
    }
}
