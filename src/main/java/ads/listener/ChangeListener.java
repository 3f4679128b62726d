/*
 * Callback that receives an int's previous value and its new value.
 */
package ads.listener;

public interface ChangeListener {
    void onChanged(int previousValue, int newValue);
}
