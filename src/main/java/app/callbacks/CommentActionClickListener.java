/*
 * One click listener reused for four unrelated rows, chosen by the type code given at
 * construction. Type 0 deletes a nested comment through the deletecomment API. Type 1 starts a
 * LoadCommentsTask on a ViewCommentsActivity adapter, type 2 applies a country pick and closes its
 * dialog, and any other value forwards the click to an ActivityHolder item holder. owner must be
 * of the class its type expects, or the cast in onClick throws ClassCastException.
 */
package app.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.countrycode.CountryCodeAdapter;
import app.velvetia.ActivityHolder;

import com.lorberex.sportsfan.footballfan.DeleteCommentCallback;
import com.lorberex.sportsfan.footballfan.NestedCommentsActivity;
import com.lorberex.sportsfan.footballfan.ViewCommentsActivity;

import org.json.JSONObject;

public final class CommentActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final int position;

    /**
     * The argument order differs from the field order: the second argument is the position and the
     * third is the type.
     */
    public CommentActionClickListener(Object obj, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NestedCommentsActivity.CommentAdapter commentsAdapter = (NestedCommentsActivity.CommentAdapter) this.owner;
                deleteComment(commentsAdapter, this.position);
                return;
            case 1:
                ViewCommentsActivity.CommentAdapter viewCommentsAdapter = (ViewCommentsActivity.CommentAdapter) this.owner;
                // The position goes to the task's constructor; the empty Integer array passes no
                // execute arguments.
                viewCommentsAdapter.new LoadCommentsTask(this.position).execute(new Integer[0]);
                return;
            case 2:
                CountryCodeAdapter countryCodeAdapter = (CountryCodeAdapter) this.owner;
                int i = this.position;
                // The selection is applied before the null checks, so a null list entry still
                // reaches the picker. Only hiding the keyboard and dismissing the dialog depend on
                // the view and the entry being non-null.
                countryCodeAdapter.picker.setSelectedCountry((com.lorberex.sportsfan.footballfan.country.Country) countryCodeAdapter.filteredCountries.get(i));
                if (view != null && countryCodeAdapter.filteredCountries.get(i) != null) {
                    ((InputMethodManager) countryCodeAdapter.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    countryCodeAdapter.dialog.dismiss();
                    return;
                }
                return;
            default:
                ActivityHolder.ItemClickHolder itemClickHolder = (ActivityHolder.ItemClickHolder) this.owner;
                itemClickHolder.activity.handleItemClick(this.position, itemClickHolder.group);
                return;
        }
    }

    /**
     * pos must still index adapter.comments when this runs; the callback gets the same pos to update
     * that row.
     */
    private void deleteComment(final NestedCommentsActivity.CommentAdapter adapter, final int pos) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("username", PrefUtils.getUsername(adapter.context));
            obj.put("fanupdateid", adapter.comments.get(pos).fanUpdateId);
            obj.put("commentid", adapter.comments.get(pos).commentId);
            // DeleteCommentCallback receives the adapter and pos to act on the reply. Any failure
            // while building the body, such as pos out of range, is printed and no request is
            // sent.
            new ApiRequest2(new DeleteCommentCallback(adapter, pos), "deletecomment", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
