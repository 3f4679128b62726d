/*
 * Copies the signed-in user's profile from a team-data reply into preferences after
 * ChangePasswordActivity's request, then opens MainActivity and closes the activity. Nothing
 * happens unless "success" is true and responseData has an object at index 0. That first object
 * supplies every value. Errors are ignored, so in these cases the screen simply stays open.
 */
package app.callbacks;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.ChangePasswordActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

public final class TeamDataCallback implements ApiRequest2.ApiCallbackAction {
    public final ChangePasswordActivity activity;

    public TeamDataCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        FanUtils.logDebug("first_Get my team after Mobile Activity =======>");
        if (response.optBoolean("success")) {
            final JSONArray responseData = response.optJSONArray("responseData");
            // optJSONObject returns null for a missing or non-object element, so an empty
            // responseData skips the whole block.
            if (responseData != null && responseData.optJSONObject(0) != null) {
                // Any nonzero primaryteam, such as 12, marks the team as selected and not skipped.
                // A value of 0 or a missing key marks it as skipped and not selected.
                if (responseData.optJSONObject(0).optInt("primaryteam") != 0) {
                    PrefUtils.setPrimaryTeamSelected(activity.context, true);
                    PrefUtils.setPrimaryTeamSkipped(activity.context, false);
                } else {
                    PrefUtils.setPrimaryTeamSelected(activity.context, false);
                    PrefUtils.setPrimaryTeamSkipped(activity.context, true);
                }
                PrefUtils.markOtpVerified(activity.context);
                PrefUtils.setNickname(activity.context, responseData.optJSONObject(0).optString("nickname"));
                PrefUtils.setBio(activity.context, responseData.optJSONObject(0).optString("bio"));
                PrefUtils.setMobile(activity.context, responseData.optJSONObject(0).optString("mobile"));
                // Numeric fields use optInt, so a missing or non-numeric value is stored as 0.
                // Text fields use optString, which yields an empty string when the key is absent.
                PrefUtils.setCountryCode(responseData.optJSONObject(0).optInt("countrycode"), activity.context);
                PrefUtils.setAvatar(activity.context, responseData.optJSONObject(0).optString("avatar"));
                PrefUtils.setEmail(activity.context, responseData.optJSONObject(0).optString("email"));
                PrefUtils.setBlockChainAccount(responseData.optJSONObject(0).optInt("hasbsaccount"), activity.context);
                PrefUtils.setAccountAddress(activity.context, responseData.optJSONObject(0).optString("accountAddress"));
                PrefUtils.setPrimaryTeam(responseData.optJSONObject(0).optInt("primaryteam"), activity.context);
                PrefUtils.setFollowedTeam1(responseData.optJSONObject(0).optInt("followedteam1"), activity.context);
                PrefUtils.setFollowedTeam2(responseData.optJSONObject(0).optInt("followedteam2"), activity.context);
                PrefUtils.setFollowedTeam3(responseData.optJSONObject(0).optInt("followedteam3"), activity.context);
                // An empty level or "No Level" leaves the previously stored level unchanged.
                if (!responseData.optJSONObject(0).optString("level").equals("")
                        && !responseData.optJSONObject(0).optString("level").equals("No Level")) {
                    PrefUtils.setUserLevel(activity.context, responseData.optJSONObject(0).optString("level"));
                }
                final int totalcoins = responseData.optJSONObject(0).optInt("totalcoins");
                final int totalearned = responseData.optJSONObject(0).optInt("totalearned");
                // totalcoins is passed for both coin arguments of updateCoinBalance. totalearned
                // is stored separately as the earned amount.
                ProviderUtils.updateCoinBalance(activity.context, totalcoins, totalcoins);
                PrefUtils.setFanCoinEarn(totalearned, activity.context);
                // These flags are only ever set to true here. A team slot of 0 keeps whatever flag
                // was stored before.
                if (responseData.optJSONObject(0).optInt("followedteam1") != 0) {
                    PrefUtils.setFollowed1Team(activity.context, true);
                }
                if (responseData.optJSONObject(0).optInt("followedteam2") != 0) {
                    PrefUtils.setFollowed2Team(activity.context, true);
                }
                if (responseData.optJSONObject(0).optInt("followedteam3") != 0) {
                    PrefUtils.setFollowed3Team(activity.context, true);
                }
                PrefUtils.setFollowingCount(responseData.optJSONObject(0).optInt("followingcount"), activity.context);
                PrefUtils.setFanStoryCount(responseData.optJSONObject(0).optInt("fanstorycount"), activity.context);
                PrefUtils.setFanStoryNftCount(responseData.optJSONObject(0).optInt("nftpostcount"), activity.context);
                final Intent create = new Intent(activity.context, MainActivity.class);
                create.putExtra("isfrom_mobile_activity", true);
                activity.startActivity(create);
                // Finishing after starting MainActivity removes this screen from the back stack,
                // so Back does not return to it.
                activity.finish();
            }
        }
    }

    /**
     * Request errors are dropped silently, and the user stays on this screen with no message.
     */
    @Override
    public void onError(Throwable t) {
    }
}
