/*
 * Shows a dialog that lists the filter strings passed in under the argument key "filter" and
 * offers confirm and cancel buttons. The Android lifecycle sets the order of steps. onCreate reads
 * the list. onCreateView inflates the layout and looks up the views. onViewCreated then wires the
 * list into a BanterRoomFragment adapter and attaches the click listeners. onActivityCreated and
 * onStart only shape the dialog window: they pin it to the bottom edge, stretch it to full width
 * and make its background transparent.
 */
package app.filter;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;

import hd.BanterRoomFragment;

import java.util.ArrayList;

import app.clicklisteners.ClickHandler;
import app.clicklisteners.ClickListener3;

public final class FilterDialogFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public BanterRoomFragment adapter;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    public Button confirmButton;
    public Button cancelButton;
    public ArrayList filters;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // 81 is Gravity.BOTTOM (80) ORed with Gravity.CENTER_HORIZONTAL (1), so the dialog sits at
        // the bottom centre of the screen.
        attributes.gravity = 81;
        // A fully transparent window background means only the inflated layout's own drawing is
        // visible around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Callers must supply arguments: if there are none, getArguments() returns null and this
        // line throws, and if the key is absent the list stays null.
        filters = getArguments().getStringArrayList("filter");
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.filter_dialog, container, false);

        confirmButton=inflate.findViewById(R.id.okButton);
        this.searchEditText = inflate.findViewById(R.id.searchEditText);
        this.recyclerView = inflate.findViewById(R.id.recyclerView);
        this.cancelButton = inflate.findViewById(R.id.cancelButton);
        return inflate;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // only as tall as its content.
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This depends on filters being set in onCreate and on the views found in onCreateView,
        // both of which the lifecycle runs earlier.
        this.adapter = new BanterRoomFragment(getActivity(), filters);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(this.adapter);
        confirmButton.setOnClickListener(new ClickHandler(this, 15));
        this.cancelButton.setOnClickListener(new ClickListener3(this, 11));
    }

}
