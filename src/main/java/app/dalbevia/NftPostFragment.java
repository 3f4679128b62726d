/*
 * Inflates the list screen and keeps its views and data in public fields that outside row
 * listeners read and change directly. The activity is kept in a static field set in onCreateView,
 * so openDetail and dismissKeyboard work only after a view has been created. That field refers to
 * the last screen that created one. The inner classes give the listeners a path back to this
 * fragment.
 */
package app.dalbevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import java.util.ArrayList;

/**
 * The NFT posts list: fan updates listed for sale. Its row listeners (delete, edit, share, follow,
 * image slider, view count) act on the list and views held here.
 */
public class NftPostFragment extends Fragment {
    /** Activity of the shown list; the row listeners open screens and dialogs from it. */
    public static Activity activity;

    /**
     * Owned here and changed by the listeners; the adapter must be notified after each change.
     */
    public final ArrayList<FanUpdate> fanUpdates = new ArrayList<>();
    /** Same rows as fanUpdates: a "contentGroup" row holds its posts as children. */
    public final ArrayList<FanUpdate> updates = fanUpdates;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public AlertDialog dialog;
    public AlertDialog confirmDialog;
    public TextView durationText;
    public LinearLayout mediaDurationLayout;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is detached; keeping the result in a static field
        // lets the static helpers reach it.
        activity = requireActivity();
        View root = inflater.inflate(R.layout.fragment_nft_post, container, false);
        recyclerView = root.findViewById(R.id.nft_post_list);
        durationText = root.findViewById(R.id.nft_post_duration);
        mediaDurationLayout = root.findViewById(R.id.nft_post_duration_layout);
        return root;
    }

    public void dismissKeyboard() {
        // Nothing happens when no view has focus, since there is then no window token to hide the
        // keyboard from.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the detail screen of a post. */
    public static void openDetail(FanUpdate fanUpdate, ArrayList items) {
        // Only the id goes into the intent.
        activity.startActivity(new Intent(activity, FanUpdateDetailActivity.class).putExtra("id", fanUpdate.id));
    }

    public void openItem(int index) {
        // index must lie within fanUpdates, or get throws.
        FanUpdate row = fanUpdates.get(index);
        openDetail(row, fanUpdates);
    }

    /** Redraws the row at position (the group row when it is inside one). */
    public void refreshItem(int position, int groupPosition) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Always redraws groupPosition, so for a row outside any group the caller passes the
            // row's own position there. It does nothing before the list has an adapter.
            recyclerView.getAdapter().notifyItemChanged(groupPosition);
        }
    }

    /** The adapter side of the list, as the row listeners see it. */
    public class FeedAdapterHost {
        /**
         * Inner rather than nested, so each instance reaches the fragment that created it.
         */
        public final NftPostFragment fragment = NftPostFragment.this;
    }

    /** A list row. */
    public class FeedListHolder {
        public final NftPostFragment fragment = NftPostFragment.this;
    }

    /** An NFT post row. */
    public class NftPostViewHolder extends RecyclerView.ViewHolder {
        public final NftPostFragment fragment = NftPostFragment.this;

        public NftPostViewHolder(View view) {
            super(view);
        }
    }
}
