/*
 * Tracks a multi-choice selection over a list and keeps the host's action mode and the visible
 * rows in step with it. Taps during a selection, long presses and checkbox changes all end in
 * setSelected. setSelected edits selectedIds, then runs updateActionMode, which finishes the mode
 * when the set is empty and otherwise starts it if needed and retitles it. It then redraws every
 * row through notifyDataSetChanged. Subclasses supply the action mode itself through the four
 * abstract methods.
 */
package chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.Set;

/**
 * Multi-choice selection over an adapter view: a long press starts the selection (and the action
 * mode of the subclass), later taps toggle items; with nothing selected the action mode ends.
 * Selected items are kept by selection id.
 */
public abstract class MatchListFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, CompoundButton.OnCheckedChangeListener {

    public final BaseAdapter adapter;
    public AdapterView<?> listView;
    /**
     * Holds ids from getSelectionId, not positions; adding an id that is already present changes
     * nothing.
     */
    public final Set<Long> selectedIds = new HashSet<>();
    public boolean ignoreCheckedChange;
    public Boolean hasCheckBox;
    /** The SelectionAdapter attribute's code (EnumOrdinals, 1 or 2) the host read from its theme; 0 not set yet. */
    public int choiceMode;
    /** The screen hosting the adapter; a tap outside a selection is handed to it. */
    public GalleryCallback callback;

    public MatchListFragment(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void onFinish();

    public abstract void startActionMode();

    public abstract boolean isActive();

    public abstract void updateTitle(String title);

    public long getSelectionId(int position) {
        return adapter.getItemId(position);
    }

    public boolean isSelected(long id) {
        return selectedIds.contains(id);
    }

    public void setSelected(long id, boolean selected) {
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        updateActionMode();
        refreshCheckedViews();
    }

    public void clearSelection() {
        selectedIds.clear();
        updateActionMode();
        refreshCheckedViews();
    }

    public void updateActionMode() {
        if (selectedIds.isEmpty()) {
            onFinish();
            return;
        }
        if (!isActive()) {
            startActionMode();
        }
        if (isActive()) {
            // The adapter must implement SelectionHandler, or this cast throws; the count passed
            // is the set's size, so three selected ids give selectionTitle(3). isActive is checked
            // again so the title is set only if a mode exists after startActionMode.
            updateTitle(((SelectionHandler) adapter).selectionTitle(selectedIds.size()));
        }
    }

    public void refreshCheckedViews() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isActive()) {
            long selectionId = getSelectionId(position);
            setSelected(selectionId, !isSelected(selectionId));
        } else if (callback instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) callback).onItemClick(parent, view, position, id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press toggles even when a selection is already running, and always consumes the
        // event by returning true.
        long selectionId = getSelectionId(position);
        setSelected(selectionId, !isSelected(selectionId));
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!ignoreCheckedChange) {
            // The button's tag must hold its row position as an Integer; while ignoreCheckedChange
            // is true, check changes are not passed on, so a programmatic setChecked does not
            // toggle the selection again.
            setSelected(getSelectionId((Integer) button.getTag()), checked);
        }
    }
}
