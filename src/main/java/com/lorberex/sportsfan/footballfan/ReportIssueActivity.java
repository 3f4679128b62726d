/*
 * Builds the report screen. The title and update id come from the intent, the comment box gets the
 * emoji filter, and a RecyclerView lists the abuse types from R.array.report_abuse_types through
 * IssueAdapter. A row tap goes to ViewClickHandler kind 8 through its holder, and the send button
 * hands the activity to ClickListener3 kind 7. The adapter's selectedPosition is the state that
 * row taps and the send step share, and getSelectedItem exposes it as an Issue.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.CharacterFilter;
import app.clicklisteners.ClickListener3;
import app.ui.dialog.ViewClickHandler;

/**
 * Reports a fan update (opened with "fanupdateid" and "fanupdatetitle" for result 6325): one abuse
 * type from the list and an optional comment; send (ClickListener3 kind 7) posts "savereport" and
 * ReportIssueCallback drops the update from the timeline.
 */
public class ReportIssueActivity extends AppCompatActivity {

    /** Keeps emoji out of the comment. */
    public static final CharacterFilter inputFilter = new CharacterFilter();

    public ReportIssueActivity activity;
    public Context context;
    public IssueAdapter adapter;
    public int fanUpdateId;
    public int updateId;
    public TextInputLayout inputLayout;
    public TextInputEditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_report_issue);
        // A missing id reads as 0; updateId is given the same value.
        fanUpdateId = getIntent().getIntExtra("fanupdateid", 0);
        updateId = fanUpdateId;
        ((TextView) findViewById(R.id.reportTitle)).setText(getIntent().getStringExtra("fanupdatetitle"));
        inputLayout = findViewById(R.id.reportInputLayout);
        messageInput = findViewById(R.id.reportInput);
        // setFilters replaces any filters the field had, so the emoji filter is the only one on
        // it.
        messageInput.setFilters(new InputFilter[]{inputFilter});
        RecyclerView list = findViewById(R.id.reportTypeList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this activity, so its rows can reach back to the screen.
        adapter = new IssueAdapter(this, getResources().getStringArray(R.array.report_abuse_types));
        list.setAdapter(adapter);
        Button send = findViewById(R.id.reportSendButton);
        send.setOnClickListener(new ClickListener3(this, 7));
    }

    /** One abuse type of the list. */
    public static class Issue {
        public final String abuseType;

        public Issue(String abuseType) {
            this.abuseType = abuseType;
        }
    }

    /** The abuse types, one of them selected (ViewClickHandler kind 8 moves the selection). */
    public static class IssueAdapter extends RecyclerView.Adapter<IssueAdapter.IssueViewHolder> {
        public final ReportIssueActivity reportIssueActivity;
        private final String[] types;
        /**
         * -1 means nothing is chosen, so every row hides its check icon and getSelectedItem
         * answers null.
         */
        public int selectedPosition = -1;

        public IssueAdapter(ReportIssueActivity reportIssueActivity, String[] types) {
            this.reportIssueActivity = reportIssueActivity;
            this.types = types;
        }

        /**
         * Builds a new Issue from the chosen label on each call. Any position outside 0..length-1,
         * including the initial -1, yields null; e.g. with 4 types, position 3 gives the fourth
         * label and 4 gives null.
         */
        public Issue getSelectedItem() {
            return selectedPosition >= 0 && selectedPosition < types.length ? new Issue(types[selectedPosition]) : null;
        }

        @NonNull
        @Override
        public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IssueViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_issue, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IssueViewHolder holder, int position) {
            holder.typeText.setText(types[position]);
            // Recycled holders are bound again here, so the icon must be set both ways and not
            // only shown. INVISIBLE keeps the icon's space, so the row layout stays the same
            // whether the row is checked or not.
            holder.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return types.length;
        }

        public static class IssueViewHolder extends RecyclerView.ViewHolder {
            public final IssueAdapter issueAdapter;
            public final TextView typeText;
            public final ImageView checkIcon;

            public IssueViewHolder(IssueAdapter issueAdapter, View itemView) {
                super(itemView);
                this.issueAdapter = issueAdapter;
                typeText = itemView.findViewById(R.id.reportTypeText);
                checkIcon = itemView.findViewById(R.id.reportTypeCheck);
                // Each holder gets its listener once, when it is created. The handler receives the
                // holder, whose issueAdapter field leads back to the selection state.
                itemView.setOnClickListener(new ViewClickHandler(this, 8));
            }
        }
    }
}
