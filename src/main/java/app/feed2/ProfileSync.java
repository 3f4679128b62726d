/*
 * Sends backend requests for the block-contact screen. The constructor asks the
 * "getdatatolaunchapp" endpoint for launch data when a network is up. fetchUserProfile pulls the
 * user's profile, copies it into UserSession and then opens MainActivity. Both build a JSONObject
 * body and pass it to ApiRequest2 with a callback and an endpoint name. With no network each
 * request is skipped, and exceptions while building are printed, not thrown.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.chatdb.ChatDbHelper;
import app.network.ApiRequest2;
import feed2.MessageStore;

import com.lorberex.sportsfan.footballfan.BlockFanStoryContactActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileSync {
    public Activity activity;

    /**
     * Context used for session, database and network lookups; callbacks reach it through
     * getContext.
     */
    public final Context context;

    public ProfileSync(BlockFanStoryContactActivity context, BlockFanStoryContactActivity activity) {

        this.context = context;
        this.activity = activity;
        FanUtils.startOfDayUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lastindex", 0);
                jsonObject.put("teams", getTeamFilter());
                jsonObject.put("version", 1);
                jsonObject.put("isgroupcontent", true);
                // A logged-in user is sent by username; otherwise UserSession supplies an
                // anonymous name.
                if (UserSession.isLoggedIn(context)) {
                    jsonObject.put("username", UserSession.getUsername(context));
                } else {
                    jsonObject.put("username", UserSession.getAnonymousUsername(context));
                }
                // The request object is not kept; LaunchDataCallback receives this instance
                // instead.
                new ApiRequest2(new LaunchDataCallback(this), "getdatatolaunchapp", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "all" when no teams are stored or all are checked, and "none" when teams exist but
     * none is checked. Otherwise it returns the checked ids joined by commas: [3, 17, 42] prints
     * as "[3, 17, 42]", the brackets are cut off, and ", " becomes "," to give "3,17,42".
     */
    public final String getTeamFilter() {
        if (!ChatDbHelper.getInstance(context).hasMyTeams()) {
            return "all";
        } else {
            ArrayList<Integer> checkedTeams = ChatDbHelper.getInstance(context).getCheckedTeamIds();
            if (checkedTeams.size() == 0) {
                return "none";
            } else {
                return ChatDbHelper.getInstance(context).isAllTeamsChecked() ? "all" : checkedTeams.toString().substring(1, checkedTeams.toString().length() - 1).replace(", ", ",");
            }
        }
    }

    /**
     * Sends the stored username to "getuserprofile". A success response with a non-null
     * responseData array has its first element copied into UserSession before MainActivity starts
     * with isfrom_mobile_activity set. onError is empty, so failures change nothing.
     */
    public final void fetchUserProfile() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", UserSession.getUsername(context));
                new ApiRequest2(new ApiRequest2.ApiCallback() {
                    @Override
                    public final void onSuccess(JSONObject response) {
                        FanUtils.logDebug("first_Get my team after Mobile Activity =======>");
                        if (response.optBoolean("success")) {
                            JSONArray dataArray = response.optJSONArray("responseData");
                            if (dataArray != null) {
                                // A nonzero primaryteam marks the primary team chosen and not
                                // skipped; 0, which optInt also returns for a missing key, marks
                                // it skipped.
                                if (dataArray.optJSONObject(0).optInt("primaryteam") != 0) {
                                    UserSession.setPrimaryTeamSelected(ProfileSync.this.context, true);
                                    UserSession.setPrimaryTeamSkipped(ProfileSync.this.context, false);
                                } else {
                                    UserSession.setPrimaryTeamSelected(ProfileSync.this.context, false);
                                    UserSession.setPrimaryTeamSkipped(ProfileSync.this.context, true);
                                }
                                UserSession.markOtpVerified(ProfileSync.this.context);
                                UserSession.setNickname(ProfileSync.this.context, dataArray.optJSONObject(0).optString("nickname"));
                                UserSession.setBio(ProfileSync.this.context, dataArray.optJSONObject(0).optString("bio"));
                                UserSession.setMobile(ProfileSync.this.context, dataArray.optJSONObject(0).optString("mobile"));
                                UserSession.setCountryCode(dataArray.optJSONObject(0).optInt("countrycode"), ProfileSync.this.context);
                                UserSession.setAvatar(ProfileSync.this.context, dataArray.optJSONObject(0).optString("avatar"));
                                UserSession.setEmail(ProfileSync.this.context, dataArray.optJSONObject(0).optString("email"));
                                UserSession.setBlockChainAccount(dataArray.optJSONObject(0).optInt("hasbsaccount"), ProfileSync.this.context);
                                UserSession.setAccountAddress(ProfileSync.this.context, dataArray.optJSONObject(0).optString("accountAddress"));

                                UserSession.setPrimaryTeam(dataArray.optJSONObject(0).optInt("primaryteam"), ProfileSync.this.context);
                                UserSession.setFollowedTeam1(dataArray.optJSONObject(0).optInt("followedteam1"), ProfileSync.this.context);
                                UserSession.setFollowedTeam2(dataArray.optJSONObject(0).optInt("followedteam2"), ProfileSync.this.context);
                                UserSession.setFollowedTeam3(dataArray.optJSONObject(0).optInt("followedteam3"), ProfileSync.this.context);
                                // The level is stored only when it is non-empty and not the
                                // literal "No Level"; either of those leaves the earlier value.
                                if (!dataArray.optJSONObject(0).optString("level").equals("") && !dataArray.optJSONObject(0).optString("level").equals("No Level"))
                                    UserSession.setUserLevel(ProfileSync.this.context, dataArray.optJSONObject(0).optString("level"));
                                int coins = dataArray.optJSONObject(0).optInt("totalcoins");
                                int earned = dataArray.optJSONObject(0).optInt("totalearned");
                                // The same totalcoins value is passed as both amounts to
                                // updateCoinBalance.
                                MessageStore.updateCoinBalance(ProfileSync.this.context, coins, coins);
                                UserSession.setFanCoinEarn(earned, ProfileSync.this.context);

                                // These flags are only ever set to true here, so a 0 leaves any
                                // earlier true value in place.
                                if (dataArray.optJSONObject(0).optInt("followedteam1") != 0) {
                                    UserSession.setFollowed1Team(ProfileSync.this.context, true);
                                }
                                if (dataArray.optJSONObject(0).optInt("followedteam2") != 0) {
                                    UserSession.setFollowed2Team(ProfileSync.this.context, true);
                                }
                                if (dataArray.optJSONObject(0).optInt("followedteam3") != 0) {
                                    UserSession.setFollowed3Team(ProfileSync.this.context, true);
                                }
                                UserSession.setFollowingCount(dataArray.optJSONObject(0).optInt("followingcount"), ProfileSync.this.context);
                                UserSession.setFanStoryCount(dataArray.optJSONObject(0).optInt("fanstorycount"), ProfileSync.this.context);
                                UserSession.setFanStoryNftCount(dataArray.optJSONObject(0).optInt("nftpostcount"), ProfileSync.this.context);

                                Intent intent = new Intent(ProfileSync.this.context, MainActivity.class);
                                intent.putExtra("isfrom_mobile_activity", true);
                                ProfileSync.this.context.startActivity(intent);
                            }
                        }

                    }


                    @Override
                    public final void onError(Throwable throwable) {
                    }
                }, "getuserprofile", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the sync's context for code that holds only the ProfileSync.
     */
    public static Context getContext(ProfileSync sync) {
        return sync.context;
    }
}
