/*
 * Completes sign-in on the mobile screen by loading the user's profile. On a successful reply that
 * contains a responseData array, it copies the first profile object's fields into preferences and
 * updates the coin balance through ProviderUtils. It then opens MainActivity, flagged as launched
 * from the mobile screen. A reply without success or without the array does nothing, and so do
 * network errors, so the user stays on the mobile screen.
 */
package app.callbacks;

import android.content.Intent;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.MobileActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ApiCallback implementation used in {@code MobileActivity}.
 */
public final class UserProfileCallback implements ApiRequest2.ApiCallback {
    public final MobileActivity activity;

    public UserProfileCallback(MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        FanUtils.logDebug("MobileActivity::getUserProfile::first_Get my team after Mobile Activity =======>");
        if (jsonObject.optBoolean("success")) {
            JSONArray responseArray = jsonObject.optJSONArray("responseData");
            if (responseArray != null) {
                // Every field below is read from index 0 of responseData. A nonzero primaryteam
                // marks the team selected and not skipped; 0, which is also the value when the key
                // is missing, marks the reverse.
                if (responseArray.optJSONObject(0).optInt("primaryteam") != 0) {
                    PrefUtils.setPrimaryTeamSelected(activity.self, true);
                    PrefUtils.setPrimaryTeamSkipped(activity.self, false);
                } else {
                    PrefUtils.setPrimaryTeamSelected(activity.self, false);
                    PrefUtils.setPrimaryTeamSkipped(activity.self, true);
                }
                // Marked verified here, before the profile fields are stored.
                PrefUtils.markOtpVerified(activity.self);
                PrefUtils.setNickname(activity.self, responseArray.optJSONObject(0).optString("nickname"));
                PrefUtils.setBio(activity.self, responseArray.optJSONObject(0).optString("bio"));
                PrefUtils.setMobile(activity.self, responseArray.optJSONObject(0).optString("mobile"));
                PrefUtils.setCountryCode(responseArray.optJSONObject(0).optInt("countrycode"), activity.self);
                PrefUtils.setAvatar(activity.self, responseArray.optJSONObject(0).optString("avatar"));
                PrefUtils.setEmail(activity.self, responseArray.optJSONObject(0).optString("email"));
                PrefUtils.setBlockChainAccount(responseArray.optJSONObject(0).optInt("hasbsaccount"), activity.self);
                PrefUtils.setAccountAddress(activity.self, responseArray.optJSONObject(0).optString("accountAddress"));
                PrefUtils.setPrimaryTeam(responseArray.optJSONObject(0).optInt("primaryteam"), activity.self);
                PrefUtils.setFollowedTeam1(responseArray.optJSONObject(0).optInt("followedteam1"), activity.self);
                PrefUtils.setFollowedTeam2(responseArray.optJSONObject(0).optInt("followedteam2"), activity.self);
                PrefUtils.setFollowedTeam3(responseArray.optJSONObject(0).optInt("followedteam3"), activity.self);
                // fan level
                if (!responseArray.optJSONObject(0).optString("level").equals("") && !responseArray.optJSONObject(0).optString("level").equals("No Level")) {
                    PrefUtils.setUserLevel(activity.self, responseArray.optJSONObject(0).optString("level"));
                }
                // fan coins
                int totalcoins = responseArray.optJSONObject(0).optInt("totalcoins");
                int totalearned = responseArray.optJSONObject(0).optInt("totalearned");
                // totalcoins is passed as both amount arguments of updateCoinBalance.
                ProviderUtils.updateCoinBalance(activity.self, totalcoins, totalcoins);
                // totalearned goes to preferences, separate from the provider-backed balance.
                PrefUtils.setFanCoinEarn(totalearned, activity.self);
                // These three flags are only ever set to true here, so a zero team id leaves an
                // earlier true flag unchanged.
                if (responseArray.optJSONObject(0).optInt("followedteam1") != 0) {
                    PrefUtils.setFollowed1Team(activity.self, true);
                }
                if (responseArray.optJSONObject(0).optInt("followedteam2") != 0) {
                    PrefUtils.setFollowed2Team(activity.self, true);
                }
                if (responseArray.optJSONObject(0).optInt("followedteam3") != 0) {
                    PrefUtils.setFollowed3Team(activity.self, true);
                }
                PrefUtils.setFollowingCount(responseArray.optJSONObject(0).optInt("followingcount"), activity.self);
                PrefUtils.setFanStoryCount(responseArray.optJSONObject(0).optInt("fanstorycount"), activity.self);
                PrefUtils.setFanStoryNftCount(responseArray.optJSONObject(0).optInt("nftpostcount"), activity.self);
                // The extra isfrom_mobile_activity tells MainActivity where the launch came from.
                Intent intent = new Intent(activity.self, MainActivity.class);
                intent.putExtra("isfrom_mobile_activity", true);
                this.activity.self.startActivity(intent);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
