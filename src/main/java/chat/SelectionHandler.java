/*
 * Adapter callbacks: react to finishing, and build a title from a selected-item count.
 */
package chat;

public interface SelectionHandler {

    public void onFinish();

    public String selectionTitle(int i);

}
