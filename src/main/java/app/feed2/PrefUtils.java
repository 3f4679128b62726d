/*
 * Adds nothing to UserSession, and its private constructor means it is never instantiated, so
 * callers reach only what UserSession itself provides.
 */
package app.feed2;

/**
 * The app's settings store under the name most screens call it by. It is the same class as
 * {@link UserSession}: every member lives there and reads and writes the same keys of the default
 * SharedPreferences, so a value saved through one name is seen through the other.
 */
public final class PrefUtils extends UserSession {

    private PrefUtils() {
    }
}
