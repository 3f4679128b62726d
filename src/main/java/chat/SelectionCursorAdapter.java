/*
 * A base for cursor adapters whose rows can be multi-selected under a contextual action mode. The
 * constructor builds an ActionModeSelection over this adapter, with row positions as selection
 * ids, and restores ids saved under "mca__selection". getView syncs each row's checked state with
 * that selection, and onDestroyActionMode clears it and redraws. Subclasses supply the rest of
 * ActionMode.Callback.
 */
package chat;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ResourceCursorAdapter;

public abstract class SelectionCursorAdapter extends ResourceCursorAdapter implements
        ActionMode.Callback, SelectionHandler {
	
	public final ActionModeSelection selection;

    public SelectionCursorAdapter(final Bundle savedInstanceState, final Context context) {
        super(context, 2131558648, null, 0);
        // Because ids are positions, a restored selection points at row positions, not at cursor
        // row ids.
        this.selection = new ActionModeSelection(this) {
            @Override
            public final long getSelectionId(final int position) {
                return position;
            }
        };
        if (savedInstanceState != null) {
            final long[] savedIds = savedInstanceState.getLongArray("mca__selection");
            // The set is cleared before the saved ids are added, so a saved state without the
            // array leaves no selection.
            selection.selectedIds.clear();
            if (savedIds != null) {
                for (final long id : savedIds) {
                    selection.selectedIds.add(id);
                }
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public String selectionTitle(final int sectedElements) {
        // The plural form is chosen by the count, and the same count is formatted into the string.
        final Context context = selection.listView.getContext();
        return context.getResources().getQuantityString(
                com.lorberex.sportsfan.footballfan.R.plurals.gallery_selected_count, sectedElements, sectedElements);
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        if (view instanceof Checkable) {
            final boolean checked = selection.isSelected(selection.getSelectionId(position));
            // suppress the change listener while restoring the checked state
            selection.ignoreCheckedChange = true;
            ((Checkable) view).setChecked(checked);
            selection.ignoreCheckedChange = false;
        }
        // hasCheckBox starts null, meaning "not yet checked". The first getView decides it once
        // for all rows, which assumes every row uses the same layout.
        if (selection.hasCheckBox == null) {
            if (!(view instanceof ViewGroup)) {
                selection.hasCheckBox = Boolean.FALSE;
            } else {
                selection.hasCheckBox = ((ViewGroup) view).findViewById(android.R.id.checkbox) != null;
            }
        }
        if (selection.hasCheckBox) {
            final CheckBox checkBox = (CheckBox) ((ViewGroup) view).findViewById(android.R.id.checkbox);
            // Since ids equal positions here, this matches the Checkable check above. The tag
            // holds the position, and selection itself is registered as the box's listener.
            final boolean checked = selection.isSelected(position);
            checkBox.setTag(Integer.valueOf(position));
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(selection);
        }
        return view;
    }

    @Override
    public void onDestroyActionMode(final ActionMode mode) {
        // The ids are cleared and actionMode set to null before the redraw, so rebound rows come
        // out unchecked and isActive reports false.
        selection.selectedIds.clear();
        selection.actionMode = null;
        selection.adapter.notifyDataSetChanged();
    }
}
