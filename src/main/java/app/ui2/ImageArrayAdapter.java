/*
 * Spinner adapter for a list of merchant countries that shows each country's image, loaded with
 * Glide, in both the closed spinner and its drop-down rows; both view methods delegate to one
 * shared builder.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import app.merchant.MerchantCountry;

public final class ImageArrayAdapter extends ArrayAdapter<MerchantCountry> {
    public Context context;
    public final LayoutInflater inflater;

    public ImageArrayAdapter(Activity context, ArrayList<MerchantCountry> items) {
        // Passing 0 as the layout is harmless here because getView and getDropDownView are both
        // overridden.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Reuses convertView when the list offers one, otherwise inflates the row layout without
     * attaching it, since the spinner attaches it itself; a null item leaves the view as it came.
     */
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            view = inflater.inflate(2131558792, parent, false);
        } else {
            view = convertView;
        }
        MerchantCountry item = getItem(position);
        if(item!=null) {
            ImageView image = view.findViewById(R.id.spinnerImage);
            Glide.with(this.context).load(item.image).into(image);
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
