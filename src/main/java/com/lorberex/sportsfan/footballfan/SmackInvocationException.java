/*
 * A checked exception that carries either a message or a wrapped cause, so callers must catch it
 * or declare it.
 */
package com.lorberex.sportsfan.footballfan;

/** Raised by the chat connection (SmackHelper) when a Smack call fails; wraps the Smack exception. */
public class SmackInvocationException extends Exception {
    public SmackInvocationException(String message) {
        super(message);
    }

    public SmackInvocationException(Throwable cause) {
        super(cause);
    }
}
