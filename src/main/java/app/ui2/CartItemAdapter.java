/*
 * RecyclerView adapter over CartDetailsActivity's cartItems list, read directly, so the count and
 * the bound rows follow that list. Each bind attaches fresh listeners that carry the holder and
 * item, and the add and remove paths lead to the static updateCartItem. updateCartItem blocks
 * touches on the window, posts the change, then unblocks it and reloads the cart through loadCart,
 * which rebuilds the list the adapter reads.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ItemClickListener;
import app.callbacks.ItemClickListener2;
import app.cart.CartItem;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.listeners.ClickActionDispatcher;
import app.network.ApiRequest2;

/**
 * The cart screen's lines: name, size, quantity and total of each. A line opens its product
 * (ClickActionDispatcher kind 3), counts up one (ItemClickListener kind 1) or goes from the cart
 * (ItemClickListener2 kind 3); both changes go through updateCartItem, and the cart is reloaded
 * with its new totals.
 */
public final class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartItemHolder> {
    public final CartDetailsActivity activity;
    /**
     * The same object as activity, kept under the Context type.
     */
    public final Context context;

    public CartItemAdapter(CartDetailsActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @NonNull
    @Override
    public CartItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemHolder holder, int position) {
        // Rows come straight from the activity's list, so it must not change between getItemCount
        // and the bind.
        CartItem item = activity.cartItems.get(position);
        holder.name.setText(item.productName);
        // An empty or null size adds no prefix; for example, size "M" gives "M · ".
        String size = item.productSize == null || item.productSize.isEmpty() ? "" : item.productSize + " · ";
        // For example, quantity 2 with symbol "$" and total 30 reads "M · x2 · $30"; the total is
        // shown exactly as it is stored.
        holder.detail.setText(size + "x" + item.orderItemQuantity + " · " + item.currencySymbol + item.totalCurrentPrice);
        // New listeners are created on every bind, so a recycled holder always acts on its current
        // item.
        holder.itemView.setOnClickListener(new ClickActionDispatcher(3, holder, item));
        holder.addButton.setOnClickListener(new ItemClickListener(1, holder, item));
        holder.removeButton.setOnClickListener(new ItemClickListener2(3, holder, item));
    }

    @Override
    public int getItemCount() {
        return activity.cartItems.size();
    }

    /**
     * "add" sets line cartId to one more than its quantity (addshopingcartitem), "remove" takes the
     * line from the cart (removeshopingcartitem); the answer reloads the cart.
     */
    public static void updateCartItem(CartItemAdapter outer, String cartId, int quantity, String action, int productId) {
        CartDetailsActivity activity = outer.activity;
        JSONObject request = new JSONObject();
        try {
            request.put("username", PrefUtils.getUsername(activity));
            request.put("crtItemID", cartId);
            request.put("productID", productId);
            // Only "add" sends a quantity, one above the current count; for example, 2 becomes 3,
            // while remove sends no quantity.
            if (action.equals("add")) {
                request.put("quantity", quantity + 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // FLAG_NOT_TOUCHABLE while the change is in flight
        activity.getWindow().setFlags(16, 16);
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The touch block is lifted first on both paths, so the screen becomes usable
                // again whatever the answer.
                activity.getWindow().clearFlags(16);
                // A refused change still reloads the cart, so the rows show the server's current
                // state after the alert.
                if (!response.optBoolean("success")) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.shop_alert_title),
                            response.optString("error", activity.getString(R.string.shop_something_went_wrong)));
                }
                activity.loadCart();
            }

            @Override
            public void onError(Throwable t) {
                // A transport error shows the alert but does not reload, so the rows keep their
                // last state.
                activity.getWindow().clearFlags(16);
                FanUtils.showAlertDialog(activity, activity.getString(R.string.shop_alert_title),
                        activity.getString(R.string.shop_something_went_wrong));
            }
        }, action.equals("add") ? "addshopingcartitem" : "removeshopingcartitem", request);
    }

    public final class CartItemHolder extends RecyclerView.ViewHolder {
        /**
         * outer and adapter both refer to the enclosing adapter instance.
         */
        public final CartItemAdapter outer = CartItemAdapter.this;
        public final CartItemAdapter adapter = CartItemAdapter.this;
        public final TextView name;
        public final TextView detail;
        public final View addButton;
        public final View removeButton;

        /**
         * Looks up the four row views once, so each bind only sets text and listeners.
         */
        CartItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.cartItemName);
            detail = view.findViewById(R.id.cartItemDetail);
            addButton = view.findViewById(R.id.cartItemAdd);
            removeButton = view.findViewById(R.id.cartItemRemove);
        }
    }
}
