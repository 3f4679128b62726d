/*
 * Holds one shared Date built from a fixed millisecond timestamp.
 */
package app.callbacks;

import java.util.Date;

public final class DateConstants {
    public static final Date date = new Date(1721991175395L);
}
