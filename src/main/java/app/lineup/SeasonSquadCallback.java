/*
 * Parses the squad API response into three lists of SquadGroup, one for each of the JSON arrays
 * seasonsquad, teamsquad and fixturesquad. It stores them together in a new x_2 on the app-wide
 * paymentHelper field, then broadcasts REFRESHSQUAD so that registered squad fragments rebuild
 * their lists from that field. SeasonSquadFragment creates it in onRefresh with itself and the
 * team id, and both callbacks stop that fragment's pull-to-refresh spinner. Each array entry
 * becomes a SquadGroup named by its position_name, holding one SquadMember per player built from
 * the player id, the shirt number and a PlayerInfo taken from the nested detail object. On a
 * network failure or malformed JSON it only logs with the team id, and nothing is cached or
 * broadcast.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.razorpay.x_2;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.feed2.FanUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import app.model.PlayerInfo;
import model.SquadGroup;
import model.SquadMember;
import unnamed.CvcHelpers;

/**
 * Keeps the fragment whose spinner and activity it uses. The team id field is read only in log
 * messages, because the parsing loops declare their own local teamId.
 */
public class SeasonSquadCallback implements Callback<JsonObject> {
    public final SeasonSquadFragment fragment;
    public final int teamId;


    public SeasonSquadCallback(SeasonSquadFragment fragment, int teamId) {
        this.fragment = fragment;
        this.teamId = teamId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
        // Retrofit calls this when the request could not be made or no response arrived. The
        // message, team id and throwable are passed to d_2.h, and paymentHelper is not touched.
        android.support.v4.media.session.d_2.h(CvcHelpers.startBuilder("Response failed parameters="), this.teamId, "::", throwable);
        // Retrofit delivers callbacks on the Android main thread, so the spinner view can be
        // changed directly here.
        if (this.fragment.swipeRefresh.isRefreshing()) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> callb, @NonNull Response<JsonObject> response) {
        try
        {
            // The spinner is stopped before any parsing, so it also ends when the body is null,
            // success is false or parsing throws.
            if(fragment.swipeRefresh.isRefreshing())
            {
                fragment.swipeRefresh.setRefreshing(false);
            }
            // Retrofit returns a null body for non-2xx responses, and those fall through to the
            // debug log in the else branch.
            if(response.body()!=null)
            {
                // The Gson tree is serialised to text and parsed again as an org.json JSONObject.
                // From here on, missing ints read as 0 and missing booleans as false through the
                // opt getters.
                final String teamResponse = response.body().toString();
            JSONObject json=new JSONObject(teamResponse);
            // A missing or false success flag skips everything below: there is no cache update, no
            // broadcast and no log.
            if(json.optBoolean("success"))
            {
                JSONObject jsonObjectData = json.optJSONObject("json");
                // Throws NullPointerException when the json object is absent, which the outer
                // catch logs as unformatted JSON.
                Objects.requireNonNull(jsonObjectData);
                JSONArray jsonArraySeason=jsonObjectData.optJSONArray("seasonsquad");
                JSONArray jsonArrayTeam=jsonObjectData.optJSONArray("teamsquad");
                // seasonsquad and teamsquad are required, because their loops call requireNonNull
                // on them. fixturesquad may be absent or empty.
                JSONArray jsonArrayFixture=jsonObjectData.optJSONArray("fixturesquad");
                List<SquadGroup> seasonSquad=new ArrayList<>();
                // Each entry becomes one SquadGroup, in array order. For example, an entry with
                // position_name "Defender" and a four-player squad array yields a Defender group
                // with four members. A non-object element makes optJSONObject return null, the
                // next access throws into the outer catch, and every list parsed so far is
                // discarded.
                for(int i=0;i<Objects.requireNonNull(jsonArraySeason).length();i++)
                {
                    JSONObject data=jsonArraySeason.optJSONObject(i);
                    List<SquadMember> squadGroup=new ArrayList<>();
                    JSONArray groupData=data.optJSONArray("squad");
                    // Every group needs a squad array, even an empty one. An empty array produces
                    // a group with no members, which the fragments show as no data when it is the
                    // first group.
                    for (int j = 0; j < Objects.requireNonNull(groupData).length(); j++)
                    {
                        JSONObject member = groupData.optJSONObject(j);
                        JSONObject info=member.optJSONObject("detail");
                        // A player without a detail object keeps the PlayerInfo made by the
                        // no-argument constructor.
                        PlayerInfo playerInfo=new PlayerInfo();
                        // Inside this block, teamId is a local that hides the field. Only
                        // fullname, nationality, image_path and common_name reach PlayerInfo.
                        if(info!=null)
                        {
                             int id=info.optInt("id");
                             int teamId=info.optInt("team_id");
                             int playerId=info.optInt("player_id");
                             String fullName=info.optString("fullname");
                             int countryId=info.optInt("country_id");
                             int positionId=info.optInt("position_id");
                             String dob=info.optString("birthdate");
                             String weight=info.optString("weight");
                             String nationality=info.optString("nationality");
                             String stats=info.optString("stats");
                             String imagePath=info.optString("image_path");
                             String transferDetails=info.optString("transfers");
                             String height=info.optString("height");
                             String firstName=info.optString("firstname");
                             String lastName=info.optString("lastname");
                             String commonName=info.optString("common_name");
                             // The argument order is full name, nationality, image path, common
                             // name.
                             playerInfo=new PlayerInfo(fullName,nationality,imagePath,commonName);
                        }
                        int id=member.optInt("id");
                        int playerId=member.optInt("player_id");
                        int positionId=member.optInt("position_id");
                        int jersyNo=member.optInt("number");
                        boolean isCaptain=member.optBoolean("captain");
                        boolean isInjured=member.optBoolean("injured");
                        int seasonId=member.optInt("season_id");
                        int teamId=member.optInt("team_id");
                        // Only player_id and number from the member are stored, together with the
                        // PlayerInfo. A missing number becomes shirt number 0.
                        squadGroup.add(new SquadMember(playerId,jersyNo,playerInfo));
                    }
                    int id=data.optInt("id");
                    int positionId=data.optInt("position_id");
                    String positionName=data.optString("position_name");
                    String category=data.optString("position");
                    // Groups keep the server's order. Two entries with the same position_name stay
                    // as two separate groups, since nothing here merges or sorts them.
                    seasonSquad.add(new SquadGroup(positionName,squadGroup));

                }
                // The team squad parsing mirrors the season loop step for step, so a change to the
                // member or group mapping has to be made in all three loops.
                List<SquadGroup> teamSquad=new ArrayList<>();
                for(int i=0;i<Objects.requireNonNull(jsonArrayTeam).length();i++)
                {
                    JSONObject data=jsonArrayTeam.optJSONObject(i);
                    List<SquadMember> squadGroup=new ArrayList<>();
                    JSONArray groupData=data.optJSONArray("squad");
                    for (int j = 0; j < Objects.requireNonNull(groupData).length(); j++)
                    {
                        JSONObject member = groupData.optJSONObject(j);
                        JSONObject info=member.optJSONObject("detail");
                        PlayerInfo playerInfo=new PlayerInfo();
                        if(info!=null)
                        {
                            int id=info.optInt("id");
                            int teamId=info.optInt("team_id");
                            int playerId=info.optInt("player_id");
                            String fullName=info.optString("fullname");
                            int countryId=info.optInt("country_id");
                            int positionId=info.optInt("position_id");
                            String dob=info.optString("birthdate");
                            String weight=info.optString("weight");
                            String nationality=info.optString("nationality");
                            String stats=info.optString("stats");
                            String imagePath=info.optString("image_path");
                            String transferDetails=info.optString("transfers");
                            String height=info.optString("height");
                            String firstName=info.optString("firstname");
                            String lastName=info.optString("lastname");
                            String commonName=info.optString("common_name");
                            playerInfo=new PlayerInfo(fullName,nationality,imagePath,commonName);
                        }
                        int id=member.optInt("id");
                        int playerId=member.optInt("player_id");
                        int positionId=member.optInt("position_id");
                        int jersyNo=member.optInt("number");
                        boolean isCaptain=member.optBoolean("captain");
                        boolean isInjured=member.optBoolean("injured");
                        int seasonId=member.optInt("season_id");
                        int teamId=member.optInt("team_id");
                        squadGroup.add(new SquadMember(playerId,jersyNo,playerInfo));
                    }
                    int id=data.optInt("id");
                    int positionId=data.optInt("position_id");
                    String name=data.optString("position_name");
                    String category=data.optString("position");
                    teamSquad.add(new SquadGroup(name,squadGroup));
                }
                List<SquadGroup> fixtureSquad=new ArrayList<>();
                // A null or empty fixture array leaves fixtureSquad as an empty list rather than
                // null.
                if(jsonArrayFixture!=null&&jsonArrayFixture.length()>0)
                {
                    for(int i=0;i<jsonArrayFixture.length();i++)
                    {
                        JSONObject data=jsonArrayFixture.optJSONObject(i);
                        List<SquadMember> squadGroup=new ArrayList<>();
                        // Fixture entries list their players under lineup instead of squad, and
                        // each entry must contain that array.
                        JSONArray groupData=data.optJSONArray("lineup");
                        for (int j = 0; j < Objects.requireNonNull(groupData).length(); j++)
                        {
                            JSONObject member = groupData.optJSONObject(j);
                            JSONObject info=member.optJSONObject("detail");
                            PlayerInfo playerInfo=new PlayerInfo();
                            if(info!=null)
                            {
                                int id=info.optInt("id");
                                int teamId=info.optInt("team_id");
                                int playerId=info.optInt("player_id");
                                String fullName=info.optString("fullname");
                                int countryId=info.optInt("country_id");
                                int positionId=info.optInt("position_id");
                                String dob=info.optString("birthdate");
                                String weight=info.optString("weight");
                                String nationality=info.optString("nationality");
                                String stats=info.optString("stats");
                                String imagePath=info.optString("image_path");
                                String transferDetails=info.optString("transfers");
                                String height=info.optString("height");
                                String firstName=info.optString("firstname");
                                String lastName=info.optString("lastname");
                                String commonName=info.optString("common_name");
                                playerInfo=new PlayerInfo(fullName,nationality,imagePath,commonName);
                            }
                            int id=member.optInt("id");
                            int playerId=member.optInt("player_id");
                            int positionId=member.optInt("position_id");
                            int jersyNo=member.optInt("number");
                            boolean isCaptain=member.optBoolean("captain");
                            boolean isInjured=member.optBoolean("injured");
                            int seasonId=member.optInt("season_id");
                            int teamId=member.optInt("team_id");
                            squadGroup.add(new SquadMember(playerId,jersyNo,playerInfo));
                        }
                        int id=data.optInt("id");
                        int positionId=data.optInt("position_id");
                        String name=data.optString("position_name");
                        String category=data.optString("position");
                        fixtureSquad.add(new SquadGroup(name,squadGroup));
                    }
                }
                // cache the parsed squads and let the squad fragments reload
                FootBallFanApp.paymentHelper=new x_2(seasonSquad,2,teamSquad,fixtureSquad);
                // paymentHelper is assigned before the broadcast is sent, so receivers reading it
                // on delivery see these lists. REFRESHSQUAD is the action both squad fragments
                // register for.
                Intent intent=new Intent("REFRESHSQUAD");
                try
                {
                    // Any exception from getting the manager or sending is printed here, for
                    // example a null activity after the fragment detached. It does not reach the
                    // outer catch, and the cache assigned above is kept.
                    LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
            {
                // Reached for an unsuccessful HTTP status or an empty body. paymentHelper stays as
                // the caller left it.
                FanUtils.logDebug("Response body null parameters=" + this.teamId + "::null");
            }
        }
        catch (Exception e)
        {
            // Catches syntax errors from the JSONObject constructor and NullPointerExceptions from
            // requireNonNull or null elements. These are logged with the team id.
            android.support.v4.media.session.d_2.h(CvcHelpers.startBuilder("Response JSON not formatted parameters="), this.teamId, "::", e);
            if (this.fragment.swipeRefresh.isRefreshing()) {
                this.fragment.swipeRefresh.setRefreshing(false);
            }
        }

    }
}
