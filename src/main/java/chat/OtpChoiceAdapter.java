/*
 * A list adapter over OTP choices that inflates one row layout and caches its text view and
 * container in an OtpChoiceHolder tag. getView never reads items: every row has its text cleared
 * and its container hidden, so no row shows choice data. items is reached only through getCount
 * and getItem.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.OTPChoiceActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

import model.OtpChoice;

public final class OtpChoiceAdapter extends BaseAdapter {
    public final Context context;
    public List<OtpChoice> items;

    public OtpChoiceAdapter(OTPChoiceActivity oTPChoiceActivity, ArrayList<OtpChoice> arrayList) {
        this.context = oTPChoiceActivity;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return (long) i;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        OtpChoiceHolder otpChoiceHolder;
        if (view == null) {
            // This is the same layout id FollowedTeamAdapter inflates, and it is inflated with no
            // parent.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(2131558833, null);
            otpChoiceHolder = new OtpChoiceHolder();
            otpChoiceHolder.text = view.findViewById(R.id.logo);
            otpChoiceHolder.container = view.findViewById(R.id.top_text_layu);
            view.setTag(otpChoiceHolder);
        } else {
            otpChoiceHolder = (OtpChoiceHolder) view.getTag();
        }
        TextView text = otpChoiceHolder.text;
        // Clearing the text on every call also removes any text left from a recycled row.
        text.setText(null);
        otpChoiceHolder.container.setVisibility(View.GONE);
        return view;
    }

    public static final class OtpChoiceHolder {
        public EmojiTextView text;
        public RelativeLayout container;
    }
}
