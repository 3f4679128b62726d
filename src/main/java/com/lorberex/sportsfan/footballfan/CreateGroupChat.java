/*
 * Collects a group chat name, turns the contacts whose ids arrive in the launching intent into
 * participant records, then creates a conference room in the background and opens it. onCreate
 * reads each contact row once and builds the shared participants array. Tapping Done checks
 * connectivity and the name before starting GroupChatCreateTask, which reads that array on a
 * worker thread. On success the task starts ChatActivity with the new room address and chat type
 * 4, then finishes both this screen and the active ContactActivity instance.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.feed2.NetworkUtils;

import app.chatdb.ContactUri;
import com.lorberex.sportsfan.common.widget.input.TextInputField;
import app.feed2.FanUtils;
import app.xmpp.SmackHelper;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateGroupChat extends AppCompatActivity {

    public TextInputField statusEditor;
    public long[] contactIds;
    /**
     * Holds one JSON object per contact id that matched a database row, filled once in onCreate
     * and later sent as the room's member list; ids with no matching row are left out.
     */
    public JSONArray participants= new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editstatus);

        statusEditor = new TextInputField(this);
        statusEditor.getInputLayout().setHint(getString(R.string.group_hint));
        statusEditor.getInputLayout().setCounterMaxLength(25);
        statusEditor.editText
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        ProgressBar bar = (ProgressBar) findViewById(R.id.get_status_progress);

        // Setup the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);

        Intent intent = getIntent();
        // The ids come from the intent's long array extra "ids"; when it is absent the participant
        // list stays empty and the room is created with a member count of one.
        contactIds = intent.getLongArrayExtra("ids");

        if (contactIds != null) {

            // A single try wraps the whole loop, so the first failing lookup or JSON put stops all
            // later ids while keeping the objects already added.
            try {

                for (long contactId : contactIds) {

                    Cursor cursor = getContentResolver().query(ContactUri.CONTENT_URI, null, "_id=?", new
                            String[]{String.valueOf(contactId)}, null);

                    if (cursor.moveToFirst()) {

                        JSONObject obj = new JSONObject();

                        obj.put("username", cursor.getString(cursor.getColumnIndex("jid")));
                        obj.put("nickname", cursor.getString(cursor.getColumnIndex("nickname")));
                        // The stored integer is used as an index into the privacy_levels string
                        // array, so a stored 0 becomes that array's first label; status and
                        // last-seen visibility use the same mapping.
                        obj.put("profilephoto", Arrays.asList(getResources().getStringArray(R.array.privacy_levels)).get(cursor.getInt(cursor.getColumnIndex("profilephoto"))));
                        obj.put("profilestatus", Arrays.asList(getResources().getStringArray(R.array.privacy_levels)).get(cursor.getInt(cursor.getColumnIndex("profilestatus"))));
                        obj.put("lastseen", Arrays.asList(getResources().getStringArray(R.array.privacy_levels)).get(cursor.getInt(cursor.getColumnIndex("lastseen"))));
                        // The receipt flag becomes text: a stored 1 gives Yes and any other value
                        // gives No.
                        obj.put("readreciept", cursor.getInt(cursor.getColumnIndex("readreceipt")) == 1 ? "Yes" : "No");
                        obj.put("status", cursor.getString(cursor.getColumnIndex("status")));
                        obj.put("avatar", cursor.getString(cursor.getColumnIndex("avatar")));

                        participants.put(obj);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The counter set above only displays the 25-character limit; this length filter is what
        // actually stops typing past it.
        statusEditor.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.change_number, menu);

        final MenuItem menuItem1 = (MenuItem) menu.findItem(R.id.action_menu_done);

        TextView tv1 = (TextView) menuItem1.getActionView().findViewById(R.id.text1);
        tv1.setText("Done");
        // The Done item uses a custom action view, whose clicks do not reach onOptionsItemSelected
        // by themselves, so the click is forwarded through performIdentifierAction to route it
        // there.
        menuItem1.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.performIdentifierAction(menuItem1.getItemId(), 0);

            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FanUtils.hideKeyboard(this);
        switch (item.getItemId()) {
            case R.id.action_menu_done:
                String status = "";

                try {
                    // Connectivity is checked before the name is read, so an offline tap shows a
                    // toast and returns without validating or creating anything.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        Toast.makeText(CreateGroupChat.this, R.string.internetconnection,
                                Toast.LENGTH_LONG).show();
                        return true;
                    }
                    status = statusEditor.getText().toString().trim();

                    // A name made only of whitespace trims to length zero and is rejected here,
                    // returning false rather than true as the other exits do.
                    if (status.trim().length() == 0) {
                        Toast.makeText(CreateGroupChat.this, R.string.insertchar,
                                Toast.LENGTH_SHORT).show();
                        return false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                try {
                    // The trimmed name becomes the room subject; any exception thrown while
                    // starting the task is ignored.
                    new GroupChatCreateTask(status).execute();
                } catch (Exception e) {

                }
                return true;

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public class GroupChatCreateTask extends AsyncTask<String, Void, String> {

        public String errorMessage;
        public String groupSubject;
        public ProgressDialog progressDialog;

        public GroupChatCreateTask(String subject) {

            groupSubject = subject;

        }

        @Override
        public void onPreExecute() {
            progressDialog = ProgressDialog.show(CreateGroupChat.this,
                    null,
                    getResources().getString(R.string.pleasewait));

            progressDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... params) {

            String buddy;


            try {

                JSONObject roomInfo = new JSONObject();

                roomInfo.put("supportteam", 0);
                roomInfo.put("opponentteam", 0);
                roomInfo.put("roomtype", "group");

                // The room address is a random local part on the conference domain, and the same
                // string is returned so onPostExecute can open it.
                buddy = (FanUtils.randomString() + "@conference.chat.example");

                // Type 4 matches the chat type passed to ChatActivity afterwards, and the last
                // argument is one more than the resolved participants, e.g. three contacts give 4.
                SmackHelper.getInstance(CreateGroupChat.this).createRoom(buddy, groupSubject, participants, roomInfo, 4, participants.length() + 1);


                // errorMessage becomes empty only after createRoom returns normally; onPostExecute
                // treats empty as success and any other value as the text to show.
                errorMessage = "";

                return buddy;

            } catch (Exception e) {
                errorMessage = getResources().getString(R.string.something);
                return errorMessage;
            }

        }

        @Override
        public void onProgressUpdate(Void... progress) {

        }

        @Override
        public void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (!errorMessage.isEmpty()) {

                Toast.makeText(CreateGroupChat.this, errorMessage, Toast.LENGTH_LONG).show();

            } else {

                Intent intent = new Intent(CreateGroupChat.this, ChatActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", result);
                intent.putExtra("com.lorberex.sportsfan.footballfan.chattype", 4);
                intent.putExtra("is_new", true);
                startActivity(intent);
                // activeInstance must be non-null here or this call throws; finishing it together
                // with this screen leaves the new chat on top.
                ContactActivity.activeInstance.finish();
                finish();
            }
        }


    }
}
