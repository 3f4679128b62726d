/*
 * Inflates a header layout through data binding into a holder that keeps the HeaderDataBinding. Of
 * the adapter's methods, only view creation completes. The holder gives bind code access to the
 * binding's title text view.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderDataBinding;

public class SearchUserBindingAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final HeaderDataBinding binding = (HeaderDataBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                2131558681, parent, false);
        return new UserSearchViewHolder(binding);
    }

    // Holds no data: counting and binding always throw.
    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title view is fetched before the throw, so no text is ever set on it.
        TextView titleView = ((UserSearchViewHolder) holder).binding.title;
        throw null;
    }

    /**
     * Keeps the binding so that bind code can reach the title view without calling findViewById.
     */
    public final class UserSearchViewHolder extends RecyclerView.ViewHolder{
        public final HeaderDataBinding binding;
        public UserSearchViewHolder(HeaderDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
