/*
 * Applies a profile API response to local storage and to the profile screen. From the first object
 * of responseData it copies notification, identity, contact, level, event-notification, account,
 * count and coin values into PrefUtils or the default SharedPreferences. It updates the activity's
 * view binding and loads the avatar and primary team logo with Glide. Most storage writes use the
 * static NewProfileActivity.instance as context, while view updates go through the handler's
 * activity. Responses without success or without responseData change nothing.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;

import app.chatdb.ChatDbHelper;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;

import app.network.ApiRequest2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import unnamed.CvcHelpers;

import model.TeamRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileResponseHandler implements ApiRequest2.ApiCallback{

    public final NewProfileActivity activity;

    public ProfileResponseHandler(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject jSONObject) {
        // optBoolean is false for a missing key, so a response without success is ignored.
        if (jSONObject.optBoolean("success")) {
            JSONArray optJSONArray = jSONObject.optJSONArray("responseData");
            if (optJSONArray != null) {
                // "yes" stores 0 and any other value, including a missing one (optString gives
                // ""), stores 1.
                if (optJSONArray.optJSONObject(0).optString("notifications").equals("yes")) {
                    PrefUtils.setMessageNotify(0, activity.context);
                } else {
                    PrefUtils.setMessageNotify(1, activity.context);
                }
                // These writes use the static instance as context rather than the handler's
                // activity, so that instance must be set when the response arrives.
                NewProfileActivity context = NewProfileActivity.instance;
                PrefUtils.setAvatar(context, optJSONArray.optJSONObject(0).optString("avatar"));
                NewProfileActivity context1 = NewProfileActivity.instance;
                PrefUtils.setNickname(context1, optJSONArray.optJSONObject(0).optString("nickname"));
                // The nickname shown is read back from storage right after the write, not taken
                // from the response.
                activity.binding.nicknameText.setText(PrefUtils.getNickname(NewProfileActivity.instance));
                NewProfileActivity newProfileActivity = activity;
                newProfileActivity.email = optJSONArray.optJSONObject(0).optString("email");
                NewProfileActivity context2 = NewProfileActivity.instance;
                String str = activity.email;
                PrefUtils.setEmail(context2, str);
                // The button is enabled only when the email read back from storage matches the
                // response value; otherwise it is disabled.
                if (PrefUtils.getEmail(NewProfileActivity.instance).equals(str)) {
                    activity.binding.emailButton.setEnabled(true);
                    activity.binding.emailButton.setClickable(true);
                } else {
                    activity.binding.emailButton.setEnabled(false);
                    activity.binding.emailButton.setClickable(false);
                }
                PrefUtils.setMobile(NewProfileActivity.instance, optJSONArray.optJSONObject(0).optString("mobile"));
                PrefUtils.setBio(NewProfileActivity.instance, optJSONArray.optJSONObject(0).optString("bio"));
                // parseInt throws NumberFormatException when countrycode is absent (optString
                // gives "") or not numeric. The stored country code is then left as it was.
                try {
                    PrefUtils.setCountryCode(Integer.parseInt(optJSONArray.optJSONObject(0).optString("countrycode")), NewProfileActivity.instance);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The picker shows the stored code, so after a parse failure it shows the previous
                // country code.
                activity.binding.countryCodePicker.setCountryForPhoneCode(PrefUtils.getCountryCode(NewProfileActivity.instance));
                // An empty or "No Level" value hides both level views and leaves the stored level
                // unchanged; any other value is stored, shown and passed to showLevel.
                if (optJSONArray.optJSONObject(0).optString("level").equals("") || optJSONArray.optJSONObject(0).optString("level").equals("No Level")) {
                    activity.binding.levelLayout.setVisibility(View.GONE);
                    activity.binding.levelText.setVisibility(View.GONE);
                } else {
                    PrefUtils.setUserLevel(NewProfileActivity.instance, optJSONArray.optJSONObject(0).optString("level"));
                    activity.binding.levelText.setText(PrefUtils.getUserLevel(NewProfileActivity.instance));
                    activity.showLevel(optJSONArray.optJSONObject(0).optString("level"));
                    activity.binding.levelLayout.setVisibility(View.VISIBLE);
                    activity.binding.levelText.setVisibility(View.VISIBLE);
                }
                TeamContext context3 = activity.context;
                String optString = optJSONArray.optJSONObject(0).optString("matchnotification");
                // The four event-notification settings are copied as strings under the same keys
                // into the default preferences; a missing key stores "", and apply() writes in the
                // background.
                PreferenceManager.getDefaultSharedPreferences(context3).edit().putString("matchnotification", optString).apply();
                TeamContext context4 = activity.context;
                String optString2 = optJSONArray.optJSONObject(0).optString("penaltiesnotification");
                PreferenceManager.getDefaultSharedPreferences(context4).edit().putString("penaltiesnotification", optString2).apply();
                TeamContext context5 = activity.context;
                String optString3 = optJSONArray.optJSONObject(0).optString("goalsnotification");
                PreferenceManager.getDefaultSharedPreferences(context5).edit().putString("goalsnotification", optString3).apply();
                TeamContext context6 = activity.context;
                String optString4 = optJSONArray.optJSONObject(0).optString("cardsnotification");
                PreferenceManager.getDefaultSharedPreferences(context6).edit().putString("cardsnotification", optString4).apply();
                PrefUtils.setAccountAddress(NewProfileActivity.instance, optJSONArray.optJSONObject(0).optString("accountAddress"));
                NewProfileActivity context7 = NewProfileActivity.instance;
                androidx.compose.animation.f_2.d(optJSONArray.optJSONObject(0).optBoolean("isenabledtrnfc"),
                        PreferenceManager.getDefaultSharedPreferences(context7).edit(), "isenabledtrnfc");
                NewProfileActivity context8 = NewProfileActivity.instance;
                PrefUtils.setHasBsAccount(context8, optJSONArray.optJSONObject(0).optBoolean("hasbsaccount"));
                // Runs after the fields above have been stored.
                activity.refreshViews();
                Activity current = NewProfileActivity.instance;
                // Glide is used only while the static instance exists and is not destroyed or
                // finishing, since Glide.with refuses a destroyed activity.
                if (current != null && !current.isDestroyed() && !current.isFinishing()) {
                    // After an image change only the stored avatar URL is written again and the
                    // view is not reloaded; after removal the bundled drawable fills every state;
                    // otherwise the response URL is loaded with that drawable as placeholder and
                    // error image.
                    if (activity.imageChanged) {
                        FanUtils.logDebug(":::profile:imageChanged:");
                        PrefUtils.setAvatar(NewProfileActivity.instance, optJSONArray.optJSONObject(0).optString("avatar"));
                    } else if (activity.imageRemoved) {
                        FanUtils.logDebug(":::profile:imageRemoved:");
                        com.bumptech.glide.Glide.with(NewProfileActivity.instance).load(2131231680).error(2131231680).placeholder(2131231680).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(activity.binding.avatarImage);
                    } else {
                        FanUtils.logDebug(":::profile:else:");
                        com.bumptech.glide.Glide.with(NewProfileActivity.instance).load(optJSONArray.optJSONObject(0).optString("avatar")).error(2131231680).placeholder(2131231680).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(activity.binding.avatarImage);
                    }
                }
                TeamContext context9 = activity.context;
                int optInt = optJSONArray.optJSONObject(0).optInt("followerscount");
                // optInt gives 0 for a missing count, so an absent value overwrites the stored
                // count with 0; the key here is "followerCount", not the response's name.
                PreferenceManager.getDefaultSharedPreferences(context9).edit().putInt("followerCount", optInt).apply();
                PrefUtils.setFanStoryCount(optJSONArray.optJSONObject(0).optInt("fanstorycount"), activity.context);
                TeamContext context10 = activity.context;
                PrefUtils.setFollowingCount(optJSONArray.optJSONObject(0).optInt("followingcount"), context10);
                PrefUtils.setFanStoryNftCount(optJSONArray.optJSONObject(0).optInt("nftpostcount"), activity.context);
                // The activity fields are set first because the earned text and the stored balance
                // below are read from them.
                activity.totalCoins = optJSONArray.optJSONObject(0).optInt("totalcoins");
                activity.totalEarned = optJSONArray.optJSONObject(0).optInt("totalearned");
                activity.binding.earnedText.setText(CvcHelpers.startBuilder("").append(FanUtils.formatCount(activity.totalEarned)).toString());
                NewProfileActivity context11 = NewProfileActivity.instance;
                int i = activity.totalCoins;
                // The coin total is passed as both arguments.
                ProviderUtils.updateCoinBalance(context11, i, i);
                NewProfileActivity context12 = NewProfileActivity.instance;
                PrefUtils.setTotalEarned(activity.totalEarned, context12);
                activity.binding.contentLayout.setVisibility(View.VISIBLE);
                // Exceptions from updateCounts are swallowed so the team and followed-team steps
                // below still run.
                try {
                    activity.updateCounts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A primaryteam of 0, or a missing one (optInt gives 0), shows the no-team text
                // and loads "" so only the placeholder logo appears.
                if (optJSONArray.optJSONObject(0).optInt("primaryteam") == 0) {
                    activity.binding.teamNameText.setText(2132018447);
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load("").placeholder(2131232260).into(activity.binding.teamLogoImage);
                } else {
                    // The team row comes from the local database; if no row is found, the team
                    // views stay unchanged and the primary-team preference is not written.
                    ArrayList arrayList = ChatDbHelper.getInstance(NewProfileActivity.instance).getTeamsById(optJSONArray.optJSONObject(0).optInt("primaryteam"));
                    if (arrayList.size() > 0) {
                        NewProfileActivity newProfileActivity2 = activity;
                        newProfileActivity2.binding.teamNameText.setText(((TeamRow) arrayList.get(0)).name);
                        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(((TeamRow) arrayList.get(0)).logoUrl).into(activity.binding.teamLogoImage);
                        NewProfileActivity context13 = NewProfileActivity.instance;
                        PrefUtils.setPrimaryTeam(optJSONArray.optJSONObject(0).optInt("primaryteam"), context13);
                    }
                }
                NewProfileActivity context14 = NewProfileActivity.instance;
                // Followed-team ids are stored as received, including 0.
                PrefUtils.setFollowedTeam1(optJSONArray.optJSONObject(0).optInt("followedteam1"), context14);
                NewProfileActivity context15 = NewProfileActivity.instance;
                PrefUtils.setFollowedTeam2(optJSONArray.optJSONObject(0).optInt("followedteam2"), context15);
                NewProfileActivity context16 = NewProfileActivity.instance;
                PrefUtils.setFollowedTeam3(optJSONArray.optJSONObject(0).optInt("followedteam3"), context16);
                // Each flag is set only for a nonzero id, so a 0 never clears a flag set earlier.
                if (optJSONArray.optJSONObject(0).optInt("followedteam1") != 0) {
                    PrefUtils.setFollowed1Team(NewProfileActivity.instance, true);
                }
                if (optJSONArray.optJSONObject(0).optInt("followedteam2") != 0) {
                    PrefUtils.setFollowed2Team(NewProfileActivity.instance, true);
                }
                if (optJSONArray.optJSONObject(0).optInt("followedteam3") != 0) {
                    PrefUtils.setFollowed3Team(NewProfileActivity.instance, true);
                }
            }
        }
    }

    /**
     * Errors are ignored; the screen keeps whatever it last showed.
     */
    @Override
    public final void onError(Throwable th) {

    }
}
