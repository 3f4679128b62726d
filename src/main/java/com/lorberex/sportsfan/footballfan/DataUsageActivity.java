/*
 * Runs the data-usage settings screen. Three cards (mobile data, Wi-Fi, roaming) each hold a saved
 * set of media types to auto-download, and another card opens the network usage screen. Each set
 * is stored in the default SharedPreferences as the string form of a JSON array of booleans, where
 * index i marks entry i of the autodownload string array. onCreate builds the status line under
 * each card from the stored arrays. Tapping a card parses its array, or copies the four-false
 * default when none is stored, and hands it to showMediaPriorityDialog, whose OK button saves the
 * edited array and redraws that card's line.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import org.json.JSONArray;
import org.json.JSONException;

public class DataUsageActivity extends AppCompatActivity {
    public CardView networkUsageCard;
    public CardView mobileDataCard;
    public CardView wifiCard;
    public CardView roamingCard;
    public CardView locationCard;
    public CardView locationSyncCard;
    public TextView mobileDataStatusText;
    public TextView wifiStatusText;
    public TextView roamingStatusText;
    /**
     * Four-false JSON array filled in onCreate and used when a card has no stored set yet; it is
     * only ever read, through its string form.
     */
    public JSONArray defaultSelection;
    /**
     * Initial ticks that pair with defaultSelection when no set is stored.
     */
    public boolean[] defaultChecked={false,false,false,false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datausage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        networkUsageCard=findViewById(R.id.networkusage);
        mobileDataCard=findViewById(R.id.mobiledata);
        wifiCard = findViewById(R.id.wifi);
        roamingCard=findViewById(R.id.roaming);
        locationCard=findViewById(R.id.location);
        locationSyncCard=findViewById(R.id.locationsync);
        mobileDataStatusText=(TextView)findViewById(R.id.mobiledata_status);
        wifiStatusText=(TextView)findViewById(R.id.wifi_status);
        roamingStatusText=(TextView)findViewById(R.id.roaming_status);
        TextView locationStatusText=(TextView)findViewById(R.id.location_status);
        TextView locationSyncStatusText=(TextView)findViewById(R.id.locationsync_status);
        // JSONArray.put(int, boolean) declares JSONException, hence the try; putting indices 0 to
        // 3 in order grows the array to four elements.
        try {
            defaultSelection = new JSONArray();
            defaultSelection.put(0, false);
            defaultSelection.put(1, false);
            defaultSelection.put(2, false);
            defaultSelection.put(3, false);
        }catch(Exception e1){e1.printStackTrace();}

        // This card only navigates: it starts NetworkUsageActivity and leaves this screen on the
        // back stack.
        networkUsageCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(DataUsageActivity.this, NetworkUsageActivity.class);
                startActivity(myIntent);
            }
        });
        locationCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        locationSyncCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        mobileDataCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Each tap parses the stored string into a new JSONArray, so edits made in a
                    // cancelled dialog are thrown away and the next tap starts again from the
                    // saved state.
                    if (UserPrefs.getMobileDataMedia(DataUsageActivity.this) != null) {
                        final JSONArray selection = new JSONArray( UserPrefs.getMobileDataMedia(DataUsageActivity.this));
                        // The checked array takes its length from the stored array, and optBoolean
                        // turns any entry that cannot be read as a boolean into false.
                        boolean[] checked=new boolean[selection.length()];
                        for(int i=0;i<selection.length();i++){
                            checked[i]=selection.optBoolean(i);
                        }
                        showMediaPriorityDialog(selection,checked,mobileDataStatusText);
                    } else {
                        // Copies of the shared default arrays are passed in, so a choice made
                        // without saving leaves the defaults for the other dialogs untouched.
                        showMediaPriorityDialog(new JSONArray(defaultSelection.toString()),defaultChecked.clone(),mobileDataStatusText);
                    }
                } catch (Exception e) {
                    // A stored string that fails to parse only prints a stack trace, and no dialog
                    // opens for that tap.
                    e.printStackTrace();
                }
            }
        });

        // Same flow as the mobile data card, but it reads the Wi-Fi set and passes wifiStatusText,
        // so OK saves under the Wi-Fi key.
        wifiCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               try{
                   if(UserPrefs.getWifiDataMedia(DataUsageActivity.this) != null) {
                       final JSONArray selection = new JSONArray(UserPrefs.getWifiDataMedia(DataUsageActivity.this));
                       boolean[] checked =new boolean[selection.length()];
                       for(int i=0;i<selection.length();i++){
                           checked[i]=selection.optBoolean(i);
                       }
                       showMediaPriorityDialog(selection,checked,wifiStatusText);
                   }else {
                       showMediaPriorityDialog(new JSONArray(defaultSelection.toString()),defaultChecked.clone(),wifiStatusText);
                   }
               }catch (Exception exception){exception.printStackTrace();}
            }
        });
        // Same flow again for roaming, keyed by roamingStatusText.
        roamingCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                   if( UserPrefs.getRoamingDataMedia(DataUsageActivity.this) != null) {
                       final JSONArray selection = new JSONArray( UserPrefs.getRoamingDataMedia(DataUsageActivity.this));
                       boolean[] checked=new boolean[selection.length()];
                       for(int i=0;i<selection.length();i++){
                           checked[i]=selection.optBoolean(i);
                       }
                       showMediaPriorityDialog(selection,checked,roamingStatusText);
                   }else {
                       showMediaPriorityDialog(new JSONArray(defaultSelection.toString()),defaultChecked.clone(),roamingStatusText);
                   }
               }catch (Exception e){e.printStackTrace();}
            }
        });
        // Builds the first status line by joining, with ", ", the autodownload names at every true
        // index. With entries 0 and 2 true the text is "name0, name2". Four or more names (split
        // on commas gives four or more parts) collapse to "All media". No stored set, or no true
        // entry, shows "No media".
        String mobileDataSelection=mobileDataSelection = UserPrefs.getMobileDataMedia(DataUsageActivity.this);
        String media =null;
        if(mobileDataSelection != null) {
            try {
                final JSONArray selection = new JSONArray(UserPrefs.getMobileDataMedia(DataUsageActivity.this));
                // Position i in the stored array names entry i of this resource array.
                String[] mediaNames = getResources().getStringArray(R.array.autodownload);
                for (int i = 0; i < selection.length(); i++) {
                    if (selection.optBoolean(i)) {
                        if (media != null)
                            media = media +", "+ mediaNames[i].toString();
                        else
                            media = mediaNames[i].toString();
                    }
                }
                if (media != null) {
                    // The part count equals the number of joined names only while no name itself
                    // contains a comma; three names stay listed, four become "All media".
                    if(media.split(",").length<4)
                    mobileDataStatusText.setText(media);
                    else
                        mobileDataStatusText.setText("All media");
                }
                else
                    mobileDataStatusText.setText("No media");
            }catch (Exception e){e.printStackTrace();}
        }else
            mobileDataStatusText.setText("No media");
        // media is reset to null so the Wi-Fi line does not start with the mobile data names left
        // from the block above.
        if( UserPrefs.getWifiDataMedia(DataUsageActivity.this) != null) {
            try {
                media =null;
                final JSONArray selection = new JSONArray(UserPrefs.getWifiDataMedia(DataUsageActivity.this));
                String[] mediaNames = getResources().getStringArray(R.array.autodownload);
                for (int i = 0; i < selection.length(); i++) {
                    if (selection.optBoolean(i)) {
                        if (media != null)
                            media = media +", "+ mediaNames[i].toString();
                        else
                            media = mediaNames[i].toString();
                    }
                }
                if (media != null) {
                    if(media.split(",").length<4)
                        wifiStatusText.setText(media);
                    else
                        wifiStatusText.setText("All media");
                }
                else
                    wifiStatusText.setText("No media");
            }catch (Exception e){e.printStackTrace();}
        }else
            wifiStatusText.setText("No media");
        // Reset again so the roaming line is built only from the roaming set.
        if( UserPrefs.getRoamingDataMedia(DataUsageActivity.this) != null) {
            try {
                media = null;
                final JSONArray selection = new JSONArray( UserPrefs.getRoamingDataMedia(DataUsageActivity.this));
                String[] mediaNames = getResources().getStringArray(R.array.autodownload);
                for (int i = 0; i < selection.length(); i++) {
                    if (selection.optBoolean(i)) {
                        if (media != null)
                            media = media + ", " + mediaNames[i].toString();
                        else
                            media = mediaNames[i].toString();
                    }
                }
                if (media != null) {
                    if(media.split(",").length<4)
                        roamingStatusText.setText(media);
                    else
                        roamingStatusText.setText("All media");
                }
                else
                    roamingStatusText.setText("No media");
            }catch (Exception e){e.printStackTrace();}
        }else
            roamingStatusText.setText("No media");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up arrow closes this screen; other items fall through to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Opens a multi-choice dialog over the autodownload names with the given ticks. selection is
     * edited in place as boxes toggle, and only OK writes it to preferences. textView, compared by
     * identity with the three status fields, decides both the preference key and which line is
     * redrawn. A textView matching none of them saves nothing and the dialog just dismisses.
     */
    public void showMediaPriorityDialog(final JSONArray selection, final boolean[] checked, final TextView textView){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        CharSequence[] mediaNames = getResources().getStringArray(R.array.autodownload);
        builder.setTitle("Select Priority");
        DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener=
                new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                   try{
                       // Records the toggle at the tapped row's index, so the saved array lines up
                       // with the names list.
                       selection.put(which, isChecked);
                   }catch (JSONException e){e.printStackTrace();}
            }
        };
        builder.setMultiChoiceItems(mediaNames, checked, onMultiChoiceClickListener);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Identity comparison with the status fields picks the key: "mobiledatamedia",
                // "wifidatamedia" or "roamingdatamedia".
                if(textView==mobileDataStatusText){
                    String mobileDataSelection=selection.toString();
                    String media = null;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    PreferenceManager.getDefaultSharedPreferences (DataUsageActivity.this).edit().putString ("mobiledatamedia", mobileDataSelection).apply ();
                    // The summary is rebuilt from the value read back through UserPrefs rather
                    // than from selection, using the same join and "All media" threshold as
                    // onCreate.
                    if (UserPrefs.getMobileDataMedia(DataUsageActivity.this) != null) {
                        try {
                            // This local shadows the selection parameter for the rest of the
                            // block.
                            final JSONArray selection = new JSONArray(UserPrefs.getMobileDataMedia(DataUsageActivity.this));
                            for (int i = 0; i < selection.length(); i++) {
                                if (selection.optBoolean(i)) {
                                    if (media != null)
                                        media = media + ", " + mediaNames[i].toString();
                                    else
                                        media = mediaNames[i].toString();
                                }
                            }
                            if (media != null) {
                                if(media.split(",").length<4)
                                    textView.setText(media);
                                else
                                    textView.setText("All media");
                            }
                            else
                                textView.setText("No media");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if(textView==wifiStatusText){
                    String wifiDataSelection=selection.toString();
                    String media = null;
                    // Same save-and-redraw as the mobile data branch, under the Wi-Fi key.
                    PreferenceManager.getDefaultSharedPreferences (DataUsageActivity.this).edit().putString ("wifidatamedia", wifiDataSelection).apply ();
                    if (UserPrefs.getWifiDataMedia(DataUsageActivity.this) != null) {
                        try {
                            media = null;
                            final JSONArray selection = new JSONArray(UserPrefs.getWifiDataMedia(DataUsageActivity.this));
                            for (int i = 0; i < selection.length(); i++) {
                                if (selection.optBoolean(i)) {
                                    if (media != null)
                                        media = media + ", " + mediaNames[i].toString();
                                    else
                                        media = mediaNames[i].toString();
                                }
                            }
                            if (media != null) {
                                if(media.split(",").length<4)
                                    textView.setText(media);
                                else
                                    textView.setText("All media");
                            } else
                                textView.setText("No media");
                        }catch (Exception e){e.printStackTrace();}
                    }

                }  else if(textView==roamingStatusText){
                    String roamingDataSelection=selection.toString();
                    String media = null;
                    // Same save-and-redraw again, under the roaming key.
                    PreferenceManager.getDefaultSharedPreferences (DataUsageActivity.this).edit().putString ("roamingdatamedia", roamingDataSelection).apply ();
                    if (UserPrefs.getRoamingDataMedia(DataUsageActivity.this) != null) {
                       try {
                            media = null;
                            final JSONArray selection = new JSONArray( UserPrefs.getRoamingDataMedia(DataUsageActivity.this));
                            for (int i = 0; i < selection.length(); i++) {
                                if (selection.optBoolean(i)) {
                                    if (media != null)
                                        media = media + ", " + mediaNames[i].toString();
                                    else
                                        media = mediaNames[i].toString();
                                }
                            }
                            if (media != null) {
                                if(media.split(",").length<4)
                                    textView.setText(media);
                                else
                                    textView.setText("All media");
                            } else
                                textView.setText("No media");
                       }catch (Exception e){e.printStackTrace();}

                    }
                }

                dialog.dismiss();
            }
        };
        builder.setPositiveButton("OK", yesListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // Cancel does nothing, so stored preferences and the status line stay as they were. Edits
        // held in selection are lost because every card tap builds a fresh array.
        builder.setNegativeButton("Cancel", noListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
