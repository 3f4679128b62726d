/*
 * Searches for nearby fans by name and/or team within a chosen mileage range around the device's
 * current position. Tapping search first makes sure a location permission is held, either through
 * PermissionActivity or a direct request. searchNearbyUsers then checks the device location
 * settings and starts fused location updates, whose callback stores lastLocation. Once a fix
 * exists, it validates the form and posts a "getnearbyusers" request whose response goes to
 * NearbyUsersResponseHandler. Team picks return through onActivityResult with code 100, and a
 * settings-resolution dialog returns with code 1, which restarts the search. Location updates are
 * removed in onPause, onStop and onDestroy.
 */
package com.lorberex.sportsfan.footballfan;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;
import app.feed2.NetworkUtils;
import com.bumptech.glide.Glide;

import app.callbacks.TeamContext;
import app.sports.fan.core.NameFieldClickListener;
import app.sports.fan.core.NearbyUsersResponseHandler;
import app.sports.fan.core.RangeSelectListener;
import app.sports.fan.core.UserItemClickListener;
import app.sports.fan.core.adapter.MileOptionAdapter;
import app.sports.fan.core.adapter.NearbyUserAdapter;
import app.chatdb.ChatDbHelper;
import app.sports.fan.core.model.MileOption;
import app.sports.fan.core.model.NearbyUser;
import model.TeamRow;
import app.network.ApiRequest2;
import app.feed2.FanUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FindaFanActivity extends TeamContext
        implements View.OnClickListener
       {
    /**
     * Copied from lastLocation each time a search has a fix, and sent as "latitude"/"longitude".
     */
    public double longitude;
    /**
     * The center pair is set from the same fix as latitude/longitude, so "clatitude"/"clongitude"
     * carry the same values in the request.
     */
    public double latitude, centerLatitude, centerLongitude;


    public FusedLocationProviderClient fusedLocationClient;

    public SettingsClient settingsClient;
    public LocationRequest locationRequest;

    public LocationSettingsRequest locationSettingsRequest;


    public LocationCallback locationCallback;

    /**
     * Null until the first location update arrives. Only locationCallback writes it, storing the
     * newest location of each batch, and searchNearbyUsers cannot proceed until it is set.
     */
    public Location lastLocation;

    /**
     * Built once by initMileList in onCreate and shown by the range dialog opened from the miles
     * card.
     */
    public List<MileOption> mileOptions;
    public TextView teamName, milesName;
    public ImageView teamLogo;
    public LinearLayout progressView;
    public CardView teamCard, milesCard;

    public ListView listView;
    public NearbyUserAdapter adapter;
    /**
     * Cleared at the start of every search and on reset, so old results never mix with new ones.
     */
    public List<NearbyUser> users = new ArrayList<>();
    public Button searchButton, resetButton;
    public FloatingActionButton getUsersButton;
    public EditText nameEdit;
    /**
     * Zero means "not chosen" for both. The search refuses to run when the name is blank and
     * teamId is 0, or when miles is 0. Reset sets both back to 0.
     */
    public int miles = 0, teamId = 0;


    /**
     * A denial leaves the screen as it is; no search is started.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // The request code is not examined, so any grant that reaches this activity starts a
        // search.
        searchNearbyUsers();
    }

    /**
     * Runs asynchronously. The settings check must succeed and a fix must be stored in
     * lastLocation before the form is validated and the request is built. It re-enters itself
     * until the location callback has delivered a fix.
     */
    public final void searchNearbyUsers() {
        // Checks whether the device settings satisfy locationRequest (high accuracy). Success
        // continues the search; failure may show a system dialog to change settings.
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                progressView.setVisibility(View.VISIBLE);

                // Either fine or coarse permission is enough; the rest of the search runs only
                // inside this branch.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Location updates are registered again on every call, using the same callback
                    // object.
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);


                boolean isLocationAvailable = false;
                // With no fix yet, the method calls itself, which repeats the settings check and
                // waits for the callback to fill lastLocation. The else branch below then runs for
                // this call.
                if (lastLocation == null)
                {
                    isLocationAvailable = false;
                    searchNearbyUsers();
                }
                else
                    isLocationAvailable = true;

                if (isLocationAvailable)
                {
                    // Both the position and the center are taken from the same fix.
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    centerLatitude = lastLocation.getLatitude();
                    centerLongitude = lastLocation.getLongitude();

                    try {
                        progressView.setVisibility(View.VISIBLE);

                        // Results are cleared and the adapter is detached before validation, so a
                        // rejected search still leaves an empty list.
                        users.clear();
                            listView.setAdapter(null);

                            // Order of checks: a name or team is required first, then a range. For
                            // example, name "Sam", teamId 0 and miles 0 gives the range toast, not
                            // the name message.
                            if (nameEdit.getText().toString().trim().length() == 0
                                    && teamId == 0) {

                                progressView.setVisibility(View.GONE);
                                FanUtils.showMessage(getApplicationContext(), "Please enter fan name or select a team");
                            } else if (miles == 0) {
                                progressView.setVisibility(View.GONE);
                                FanUtils.showToast(R.string.selectrange, getApplicationContext());
                            } else {



                            if (latitude != 0 && longitude != 0 && lastLocation == null) {
                                progressView.setVisibility(View.GONE);
                                    searchNearbyUsers();
                            }



                            if (centerLatitude == 0)
                                centerLatitude = lastLocation.getLatitude();
                            if (centerLongitude == 0)
                                centerLongitude = lastLocation.getLongitude();


                                // The payload is built only when a network is available; otherwise
                                // the spinner is hidden and a connection message is shown.
                                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                                // "username" is sent empty when the user is not logged in. "query"
                                // is added only when the trimmed name is non-empty, so a team-only
                                // search sends no query key.
                                JSONObject data = new JSONObject();
                                data.put("searchby", "city");

                                if (UserPrefs.isLoggedIn(getApplicationContext()))
                                    data.put("username", UserPrefs.getUsername(getApplicationContext()));
                                else
                                    data.put("username", "");

                                data.put("latitude", latitude);
                                data.put("longitude", longitude);
                                data.put("clatitude", centerLatitude);
                                data.put("clongitude", centerLongitude);
                                data.put("teamid", teamId);
                                data.put("miles", miles);
                                if (nameEdit.getText().toString().trim().length() > 0)
                                    data.put("query", nameEdit.getText().toString().trim());

                                // The request object is not kept. The response is handled by
                                // NearbyUsersResponseHandler, which is given this activity.
                                new ApiRequest2(
                                        new NearbyUsersResponseHandler(FindaFanActivity.this), "getnearbyusers",
                                        data);
                            } else {
                                progressView.setVisibility(View.GONE);
                                FanUtils.showMessage(getApplicationContext(), getApplicationContext().getResources().getString(R.string.internetconnection));
                            }
                        }
                    } catch (Exception exception) {
                        // A JSONException from put, or any other failure in this block, is only
                        // printed.
                        exception.printStackTrace();
                    }
                } else {
                    // Reached right after the retry call above when no fix exists yet. It hides
                    // the spinner, which the retried success handler shows again, and warns if the
                    // device is offline.
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
                        FanUtils.showMessage(getApplicationContext(), getApplicationContext().getResources().getString(R.string.internetconnection));

                    progressView.setVisibility(View.GONE);
                }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Status codes other than the two cases below only hide the spinner.
                progressView.setVisibility(View.GONE);
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // Request code 1 matches case 1 in onActivityResult, where RESULT_OK
                            // restarts the search and RESULT_CANCELED hides the spinner.
                            rae.startResolutionForResult(FindaFanActivity.this, 1/*REQUEST_CHECK_SETTINGS*/);
                        } catch (IntentSender.SendIntentException sie) {
                        }

                        break;
                    // No dialog can fix the settings here, so only a message is shown; it reuses
                    // the internet-connection text.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        FanUtils.showMessage(getApplicationContext(), getApplicationContext().getResources().getString(R.string.internetconnection));

                        break;
                }
            }
        });

    }

    /**
     * Stops delivery to locationCallback; the completion listener does nothing. The next
     * searchNearbyUsers call registers updates again.
     */
    public final void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 is the team picker, 1 is the location-settings resolution dialog, and
        // 340 is the PermissionActivity explanation screen.
        switch (requestCode) {
            case 100:
                // -1 is RESULT_OK. A returned teamid of 0 is treated as "no team picked", and the
                // current choice is kept.
                if (resultCode == -1 && data.getIntExtra("teamid", 0) != 0) {
                    teamId = data.getIntExtra("teamid", 0);
                    // Only the first row's name and logo are shown on the team card.
                    ArrayList<TeamRow> teamList = (ArrayList<TeamRow>) ChatDbHelper.getInstance(getApplicationContext()).getTeamsById(teamId);

                    teamName.setText(teamList.get(0).teamName);

                    Glide.with(getApplicationContext()).load(teamList.get(0).teamLogo).into(teamLogo);

                }
                break;
            case 1:
                // The user enabled the required settings, so the search is restarted from the
                // settings check.
                if (resultCode == RESULT_OK) {
                    searchNearbyUsers();
                    progressView.setVisibility(View.VISIBLE);

                } else if (resultCode == RESULT_CANCELED) {
                    progressView.setVisibility(View.GONE);
                }
                break;
            case 340:
                // After the explanation screen returns OK, the system permission request is made;
                // a grant comes back through onPermissionsGranted and starts the search.
                if (resultCode == RESULT_OK) {
                    String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    String rationale = getApplicationContext().getResources().getString(R.string.location_permisson);
                    requestAppPermissions(permission, 340);

                }
                break;
            case 4545:
                if (resultCode == RESULT_OK) {
                    String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    String rationale = getApplicationContext().getResources().getString(R.string.location_permisson);
                    requestAppPermissions(permission, 34);

                }
                break;
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the team card, search button, reset button and miles card, which
        // are all registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.team:
                // The current teamId is passed so the picker knows the existing choice; the result
                // comes back under request code 100.
                startActivityForResult(new Intent(getApplicationContext(), TeamCategoryActivity.class)
                        .putExtra("value", 4)
                        .putExtra("isteamselection", false)
                        .putExtra("issupportteam", false)
                        .putExtra("alreadyslectedteam", teamId)
                        , 100);
                break;
            case R.id.search_btn:
                FanUtils.hideKeyboard(FindaFanActivity.this);

                // Permission is requested only when both fine and coarse are missing; otherwise
                // the search starts at once.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // While the "Location" preference is 0, an explanation screen
                    // (PermissionActivity, type 8) is shown first and its result arrives under
                    // 340. Otherwise the system request is made directly with the same code.
                    if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("Location", 0) == 0) {
                        startActivityForResult(new Intent(getApplicationContext(), PermissionActivity.class)
                                .putExtra("type", 8), 340);
                    } else {
                        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                        String rationale = getApplicationContext().getResources().getString(R.string.location_permisson);
                        requestAppPermissions(permission, 340);
                    }
                } else {
                    searchNearbyUsers();
                }
                break;

            // Restores every filter to "not chosen": empty name, range label, miles 0, teamId 0,
            // default logo and team label.
            case R.id.reset_btn:
                nameEdit.setText("");
                milesName.setText(getApplicationContext().getResources().getString(R.string.select_a_range));
                miles = 0;
                teamId = 0;
                teamLogo.setImageDrawable(getApplicationContext().getResources().getDrawable(2131231422));
                teamName.setText(getApplicationContext().getResources().getString(R.string.searchteamactivity));
nameEdit.setCursorVisible(false);

                // The result list is cleared only when an adapter is set.
                if (adapter != null) {
                    users.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.miles:
                final AlertDialog.Builder alertBuilder1 = new AlertDialog.Builder(this);
                alertBuilder1.setTitle(R.string.select_a_range);

                // Each dialog row comes from mileOptions, and the choice is handled by
                // RangeSelectListener, which is given this activity.
                ListAdapter adapterMile = new MileOptionAdapter(getApplicationContext(), mileOptions);

                alertBuilder1.setAdapter(adapterMile, new RangeSelectListener(this));
                alertBuilder1.create().show();

                break;
        }

    }


    /**
     * Seven options in ascending order. The first argument is the numeric value and the second is
     * the label; 501 is paired with "Anywhere".
     */
    private void initMileList() {
        mileOptions = new ArrayList<>();

        mileOptions.add(0, new MileOption(1, "1 Mile"));
        mileOptions.add(1, new MileOption(5, "5 Miles"));
        mileOptions.add(2, new MileOption(10, "10 Miles"));
        mileOptions.add(3, new MileOption(50, "50 Miles"));
        mileOptions.add(4, new MileOption(100, "100 Miles"));
        mileOptions.add(5, new MileOption(500, "500 Miles"));
        mileOptions.add(6, new MileOption(501, "Anywhere"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_findafan);

        // Both clients must exist before any search, since searchNearbyUsers uses them directly.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        settingsClient = LocationServices.getSettingsClient(getApplicationContext());

        // The empty-state view starts hidden.
        findViewById(R.id.empty).setVisibility(View.GONE);

        teamLogo = (ImageView) findViewById(R.id.teamlogo);
        teamName = (TextView) findViewById(R.id.teamname);
        milesName = (TextView) findViewById(R.id.milesname);

        teamCard = (CardView) findViewById(R.id.team);
        milesCard = (CardView) findViewById(R.id.miles);

        listView = (ListView) findViewById(R.id.list_view);

        getUsersButton = (FloatingActionButton) findViewById(R.id.getusers);
        progressView = (LinearLayout) findViewById(R.id.progress_view);

        resetButton = (Button) findViewById(R.id.reset_btn);


        searchButton = (Button) findViewById(R.id.search_btn);

        nameEdit = (EditText) findViewById(R.id.name_edit);
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        // The cursor stays hidden until the field's own click listener runs; reset hides it again.
        nameEdit.setCursorVisible(false);
        nameEdit.setOnClickListener(new NameFieldClickListener(FindaFanActivity.this));


        milesCard.setOnClickListener(this);
        teamCard.setOnClickListener(this);

        getUsersButton.setOnClickListener(this);

        initMileList();

        listView.setOnItemClickListener(new UserItemClickListener(FindaFanActivity.this));


        // Updates are asked for every 10 s, no faster than every 5 s, at high accuracy. The same
        // request drives the settings check in searchNearbyUsers.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();



        // Keeps only the newest position: each batch overwrites lastLocation and earlier fixes are
        // dropped.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if(locationResult!=null && locationResult.getLocations().size()>0){
                    // The last element of a batch is the latest; for a batch of 3 locations, idx
                    // is 2.
                    int idx = locationResult.getLocations().size()-1;
                    lastLocation = locationResult.getLocations().get(idx);
                }
            }
        };

        // Shows a back arrow; its android.R.id.home click is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("Finder");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes updates so the callback no longer writes into a destroyed activity.
        stopLocationUpdates();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings opens SettingActivity; the home arrow hides the keyboard and closes this
        // screen. Other items go to the superclass.
        switch (item.getItemId()) {

            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                return true;
            case android.R.id.home:
                FanUtils.hideKeyboard(FindaFanActivity.this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates stop whenever the screen is paused, so a later search re-registers them and may
        // wait again for a new fix.
        stopLocationUpdates();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates are also removed on stop, as in onPause and onDestroy.
        stopLocationUpdates();

    }
}
