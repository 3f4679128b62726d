/*
 * Contract for objects that can be asked to refresh through one call.
 */
package app.callbacks;

public interface Refreshable {
    void refresh();
}
