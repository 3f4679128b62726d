/*
 * Lets the user name a banter room and pick a supporting and an opposing team, then creates the
 * room and opens it in ChatActivity. Team choices arrive through onActivityResult from two picker
 * screens and are kept in supportTeamId and opponentTeamId, with 0 meaning none chosen; the
 * supporting side can be pre-filled from the user's saved team. Tapping Done checks the name and,
 * guarded by isSending, starts BanterCreateTask, which validates both teams and connectivity on a
 * worker thread before creating the room. Any failure returns a message that onPostExecute shows,
 * and clears isSending so Done can be tapped again.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import app.feed2.NetworkUtils;

import app.chatdb.ChatDbHelper;
import com.lorberex.sportsfan.common.widget.input.TextInputField;
import model.TeamRow;
import app.feed2.FanUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;
import app.xmpp.SmackHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateNewBanter extends AppCompatActivity {

    public TextInputField statusEditor;
    /**
     * Marks a side with no team chosen; BanterCreateTask rejects any id at or below this value.
     */
    public static final int DEFAULT_VALUE = 0;
    public int supportTeamId = DEFAULT_VALUE;
    public int opponentTeamId = DEFAULT_VALUE;
    /**
     * Set when a create task starts and cleared only when that task reports an error, so repeated
     * Done taps cannot launch a second task while one is pending.
     */
    public Boolean isSending = false;

    public CardView supportTeamCard, opponentTeamCard;
    public TextView teamName, opponentTeamName;
    public ImageView teamLogo, opponentTeamLogo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the supporting-team picker and 2 the opponent picker, matching the
            // codes the card click listeners use in onCreate.
            if (requestCode == 1) {
                // A missing teamid extra yields 0, which leaves this side unchosen; both branches
                // store the same value getIntExtra returns.
                if (data.getIntExtra("teamid", 0) != 0) {
                    supportTeamId = data.getIntExtra("teamid", 0);
                } else {
                    supportTeamId = 0;
                }
                // The first row returned for the chosen id supplies the card's name, and Glide
                // loads its logo into the image view.
                ArrayList<TeamRow> al = (ArrayList<TeamRow>) ChatDbHelper.getInstance(CreateNewBanter.this).getTeamsById(supportTeamId);
                teamName.setText(al.get(0).teamName);

                Glide.with(CreateNewBanter.this).load(al.get(0).teamLogo).into(teamLogo);
            } else if (requestCode == 2) {

                if (data.getIntExtra("teamid", 0) != 0) {
                    opponentTeamId = data.getIntExtra("teamid", 0);
                } else {
                    opponentTeamId = 0;
                }
                ArrayList<TeamRow> al = (ArrayList<TeamRow>) ChatDbHelper.getInstance(CreateNewBanter.this).getTeamsById(opponentTeamId);

                opponentTeamName.setText(al.get(0).teamName);
                Glide.with(CreateNewBanter.this).load(al.get(0).teamLogo).into(opponentTeamLogo);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editstatus);

        statusEditor = new TextInputField(this);
        statusEditor.getInputLayout().setHint(getString(R.string.banter_hint));
        statusEditor.getInputLayout().setCounterMaxLength(25);
        statusEditor.editText
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        // Setup the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);

        teamLogo = (ImageView) findViewById(R.id.teamlogo);
        opponentTeamLogo = (ImageView) findViewById(R.id.oppo_teamlogo);
        teamName = (TextView) findViewById(R.id.teamname);
        opponentTeamName = (TextView) findViewById(R.id.oppo_teamname);
        supportTeamCard = (CardView) findViewById(R.id.s_team);
        opponentTeamCard = (CardView) findViewById(R.id.oppo_team);
        supportTeamCard.setVisibility(View.VISIBLE);
        opponentTeamCard.setVisibility(View.VISIBLE);

        // A saved supporting team pre-fills the left side; the id is stored even when the lookup
        // finds no row, in which case the card text is left unchanged.
        if (UserPrefs.hasSupportTeam(this)) {

            ArrayList<TeamRow> team = (ArrayList<TeamRow>) ChatDbHelper.getInstance(this).getTeamsById(UserPrefs.getSupportTeamId(this));

            if (team.size() > 0) {
                teamName.setText(team.get(0).teamName);
                Glide.with(this).load(team.get(0).teamLogo).into(teamLogo);
            }

            supportTeamId = UserPrefs.getSupportTeamId(this);
        }

        supportTeamCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker receives the other side's current id under alreadyslectedteam, e.g.
                // opening the supporting picker while the opponent is 7 passes 7, or 0 if none is
                // chosen.
                startActivityForResult(new Intent(CreateNewBanter.this, TeamSearchActivity.class).putExtra("issupportteam", true).putExtra("alreadyslectedteam",opponentTeamId).putExtra("isteamselection",false), 1);
            }
        });
        opponentTeamCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateNewBanter.this, TeamCategoryActivity.class).putExtra("value", 3).putExtra("issupportteam", false).putExtra("alreadyslectedteam",supportTeamId).putExtra("isteamselection",false), 2);
            }
        });

        // The counter only displays the 25-character limit; this filter enforces it on input.
        statusEditor.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.change_number, menu);

        final MenuItem menuItem1 = (MenuItem) menu.findItem(R.id.action_menu_done);

        TextView tv1 = (TextView) menuItem1.getActionView().findViewById(R.id.text1);
        tv1.setText("Done");
        // Clicks on the custom action view are forwarded through performIdentifierAction so they
        // reach onOptionsItemSelected as a Done selection.
        menuItem1.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.performIdentifierAction(menuItem1.getItemId(), 0);

            }

        });
        return true;
    }


    public class BanterCreateTask extends AsyncTask<String, Void, String> {

        public String errorMessage;
        public String banterText;

        public BanterCreateTask(String banter) {
            banterText = banter;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {

            String roomId;


            try {


                JSONObject roomInfo = new JSONObject();

                // The checks run in a fixed order, so with both teams unset only the
                // supporting-team message is reported; each failure stores its text in
                // errorMessage and returns it.
                if (supportTeamId <= 0) {
                    roomId = getString(R.string.suppteam_banter_msg);
                    errorMessage = roomId;
                    return roomId;

                } else if (opponentTeamId <= 0) {
                    roomId = getString(R.string.oppoteam_banter_msg);
                    errorMessage = roomId;
                    return roomId;

                } else if (supportTeamId == opponentTeamId) {

                    roomId = getString(R.string.different_team_error_banter);
                    errorMessage = roomId;
                    return roomId;

                } else {
                    roomInfo.put("jid", UserPrefs.getJid(CreateNewBanter.this).split("@")[0]);
                    roomInfo.put("supportteam", supportTeamId);
                    roomInfo.put("opponentteam", opponentTeamId);

                    // Connectivity is checked only after the teams pass, so team errors are
                    // reported before the connection message below.
                    if (NetworkUtils.isNetworkAvailable(CreateNewBanter.this)) {

                        JSONObject roomJSONOBJ = new JSONObject();

                        roomJSONOBJ.put("supportteam", supportTeamId);
                        roomJSONOBJ.put("opponentteam", opponentTeamId);
                        roomJSONOBJ.put("roomtype", "banter");
                        roomJSONOBJ.put("avatar",
                                "https://images.example/image/group_avatar.jpg");


                        // The room address is a random local part on the conference domain; it is
                        // returned so onPostExecute can open the room.
                        roomId = FanUtils.randomString() + "@conference.chat.example";

                        // The room starts with no invited members; type 2 matches the chat type
                        // later passed to ChatActivity, and the final count is 1.
                        SmackHelper.getInstance(CreateNewBanter.this).createRoom(roomId, banterText, new JSONArray(), roomJSONOBJ, 2, 1);


                        errorMessage = "";

                        return roomId;
                    }


                    // Reached only when the network is unavailable; the createbanter string is
                    // returned as the error.
                    roomId = getString(R.string.createbanter);
                    errorMessage = roomId;

                    return roomId;
                }

            } catch (Exception e) {
                // Any exception, including one from createRoom, replaces the result with the
                // generic something message.
                errorMessage = getResources().getString(R.string.something);
                return errorMessage;
            }

        }

        @Override
        public void onProgressUpdate(Void... progress) {

        }

        @Override
        public void onPostExecute(String result) {

            // errorMessage is empty only after createRoom succeeded; otherwise the message is
            // shown and isSending is cleared so Done works again.
            if (!errorMessage.isEmpty()) {

                FanUtils.showMessage(CreateNewBanter.this, errorMessage);
                isSending = false;
            } else {


                Intent intent = new Intent(CreateNewBanter.this, ChatActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", result);
                intent.putExtra("com.lorberex.sportsfan.footballfan.chattype", 2);
                intent.putExtra("is_new", true);
                startActivity(intent);
                // On success isSending is not reset, since this activity finishes.
                finish();
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FanUtils.hideKeyboard(this);
        switch (item.getItemId()) {
            case R.id
                    .action_menu_done:
                String status = "";

                try {
                    // Whitespace-only input trims to length zero and is rejected with the
                    // banternull toast before any task runs.
                    status = statusEditor.getText().trim();

                    if (status.trim().length() == 0) {
                        Toast.makeText(CreateNewBanter.this, R.string.banternull,
                                Toast.LENGTH_SHORT).show();
                        return false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

                try {
                    // Only a tap made while no task is pending starts one; isSending is set before
                    // execute so a quick second tap is ignored.
                    if (!isSending) {
                        isSending = true;
                        new BanterCreateTask(status).execute();
                    }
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

}
