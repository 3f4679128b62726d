/*
 * Retrofit callback for one fixture's lineup request. onResponse passes the work to an AsyncTask,
 * whose doInBackground turns the Gson body into text and parses it again with org.json. When
 * "success" is true, it builds four LineupPlayer lists from the nested "json" object. Any
 * exception from a missing key or a malformed entry is caught and logged with fixtureId, and
 * nothing is stored. The host fragment is used only for its activity, which serves as the
 * broadcast Context.
 */
package app.lineup;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.feed2.FanUtils;
import models.FixtureModel;
import app.model.LineupPlayer;
import app.model.PlayerInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the lineup response off the main thread, stores it in
 * FixtureDetailActivity.lineup, then broadcasts "REFRESHLINEUP" so the screens reload from
 * that field.
 */
public final class FixtureCallback implements Callback<JsonObject> {
    /**
     * Both fields are read only inside the callbacks: host for host.activity in the broadcast, and
     * fixtureId in log messages.
     */
    public final MatchTabsFragment host;
    public final int fixtureId;



    public FixtureCallback(MatchTabsFragment host, int fixtureId) {
        this.host = host;
        this.fixtureId = fixtureId;
    }

    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
        // Failures are only logged; lineup keeps its previous value and no broadcast is
        // sent.
        FanUtils.logDebug("Response failed parameters=" + fixtureId + "::" + throwable);
    }

    /**
     * A non-2xx Retrofit response has a null body(), so it ends at the null check below with a log
     * line and no broadcast.
     */
    @Override
    public final void onResponse(@NonNull final Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
          new AsyncTask<Void, Integer, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    try {

                        if (response.body() == null) {
                            FanUtils.logDebug("Response body null parameters=" + fixtureId + "::null");
                            return null;
                        }

                        // toString on the Gson JsonObject gives its JSON text. If JSONObject
                        // cannot parse that text it throws JSONException, which the outer catch
                        // logs.
                        String responseData = response.body().toString();

                        JSONObject json = new JSONObject(responseData);
                        // optBoolean gives false when "success" is absent or false, and then the
                        // method returns quietly without logging anything.
                        boolean success = json.optBoolean("success");
                        if(success){
                            JSONObject json2 = json.optJSONObject("json");
                            // A missing or non-object "json" value throws NullPointerException
                            // here, which the outer catch reports as a format error.
                            Objects.requireNonNull(json2);


                            // optJSONArray returns null for a missing key or a non-array value.
                            // These nulls are caught by the requireNonNull in each loop condition.
                            JSONArray localJsonlineup = json2.optJSONArray("locallineup"), localJsonbench = json2.optJSONArray("localbench"),
                                    visitorJsonlineup = json2.optJSONArray("visitorlineup"), visitorJsonbench = json2.optJSONArray("visitorbench");


                            ArrayList<LineupPlayer> local_lineup= new ArrayList<>(), local_bench=new ArrayList<>(),
                                    visitor_lineup=new ArrayList<>(), visitor_bench=new ArrayList<>();


                            // All four arrays must be present: one missing throws before
                            // lineup is assigned, so no partial model is kept. An empty
                            // array gives an empty list. The same rules apply to the three loops
                            // below.
                            for (int i = 0 ; i < Objects.requireNonNull(localJsonlineup).length(); i ++) {

                                // A non-object element makes obj null, so the next line throws and
                                // the whole parse is abandoned.
                                JSONObject obj = localJsonlineup.optJSONObject(i);
                                JSONObject objDetail = obj.optJSONObject("detail");

                                // A player without a "detail" object keeps the no-argument
                                // PlayerInfo. Inside a present "detail" object, missing text
                                // fields become "" through optString.
                                PlayerInfo g = new PlayerInfo();
                                if(objDetail != null)
                                    g= new PlayerInfo(objDetail.optString("fullname"),
                                            objDetail.optString("nationality"),objDetail.optString("image_path"),objDetail.optString("common_name")
                                    );

                                // Missing fields fall back to their defaults: an entry holding
                                // only "player_id": 5 becomes id 5, number 0, position "", captain
                                // false and formation_position 0.
                                LineupPlayer l1 = new LineupPlayer(obj.optInt("player_id"), obj.optInt("number"),
                                        obj.optString("position"), obj.optBoolean("captain"),g,
                                        obj.optInt("formation_position"));

                                local_lineup.add(l1);

                            }


                            // Same element handling as the starter loop, filling local_bench.
                            for (int i = 0 ; i < Objects.requireNonNull(localJsonbench).length(); i ++) {
                                JSONObject obj = localJsonbench.optJSONObject(i);
                                JSONObject objDetail = obj.optJSONObject("detail");

                                PlayerInfo g = new PlayerInfo();
                                if(objDetail != null)
                                    g= new PlayerInfo(objDetail.optString("fullname"),
                                            objDetail.optString("nationality"),objDetail.optString("image_path"),objDetail.optString("common_name")
                                    );

                                LineupPlayer l1 = new LineupPlayer(obj.optInt("player_id"), obj.optInt("number"),
                                        obj.optString("position"), obj.optBoolean("captain"),g,
                                        obj.optInt("formation_position"));

                                local_bench.add(l1);

                            }
                            // Same element handling, filling visitor_lineup.
                            for (int i = 0 ; i < Objects.requireNonNull(visitorJsonlineup).length(); i ++) {
                                JSONObject obj = visitorJsonlineup.optJSONObject(i);
                                JSONObject objDetail = obj.optJSONObject("detail");

                                PlayerInfo g = new PlayerInfo();
                                if(objDetail != null)
                                    g= new PlayerInfo(objDetail.optString("fullname"),
                                            objDetail.optString("nationality"),objDetail.optString("image_path"),objDetail.optString("common_name")
                                    );

                                LineupPlayer l1 = new LineupPlayer(obj.optInt("player_id"), obj.optInt("number"),
                                        obj.optString("position"), obj.optBoolean("captain"),g,
                                        obj.optInt("formation_position"));

                                visitor_lineup.add(l1);

                            }

                            // Same element handling, filling visitor_bench.
                            for (int i = 0 ; i < Objects.requireNonNull(visitorJsonbench).length(); i ++) {
                                JSONObject obj = visitorJsonbench.optJSONObject(i);
                                JSONObject objDetail = obj.optJSONObject("detail");

                                PlayerInfo g = new PlayerInfo();
                                if(objDetail != null)
                                    g= new PlayerInfo(objDetail.optString("fullname"),
                                            objDetail.optString("nationality"),objDetail.optString("image_path"),objDetail.optString("common_name")
                                    );

                                LineupPlayer l1 = new LineupPlayer(obj.optInt("player_id"), obj.optInt("number"),
                                        obj.optString("position"), obj.optBoolean("captain"),g,
                                        obj.optInt("formation_position"));

                                visitor_bench.add(l1);

                            }

                            // The constructor takes both starting lists first and then both
                            // benches, which differs from the order the arrays were parsed in.
                            FixtureDetailActivity.lineup= new FixtureModel(local_lineup, visitor_lineup,local_bench, visitor_bench);

                            // Sent only after lineup is assigned, so receivers read the
                            // new model.
                            Intent intent = new Intent("REFRESHLINEUP");
                            // A broadcast failure is caught here on its own, so lineup stays
                            // assigned and the outer format-error log is not triggered.
                            try {
                                LocalBroadcastManager.getInstance(host.activity).sendBroadcast(intent);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }



                        }



                    } catch (Exception ex) {
                        // Catches every failure above. FixtureDetailActivity.lineup then keeps its
                        // previous value and no refresh is sent.
                        FanUtils.logDebug("Response JSON not formatted parameters=" + fixtureId + "::" + ex);
                    }
                    return null;
                }


                // Adds nothing after the background work; results leave only through the static
                // lineup field and the broadcast.
                @Override
                protected void onPostExecute(Void aVoid) {

                    super.onPostExecute(aVoid);
                }
        }.execute();


}


}
