/*
 * Routes an incoming deep link to a screen chosen from session state and the link's payload.
 * onCreate starts MessageService when logged in and marks the help video seen. It then tests, in
 * order, for a pending maintenance or update, a pending password change, and a half-finished
 * signup; only after that does it read the link itself. Invite links and ffdeep links carry a
 * payload that FanUtils.base64Decode turns into JSON, which is saved in UserSession, and the
 * JSON's type selects MainActivity or MobileActivity. Exceptions thrown inside the routing block
 * are caught and shown as a long toast.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.UserSession;

import java.util.Objects;

import org.json.JSONObject;

public class FFDeepLinkActivity extends Activity {
    /**
     * Set to this in onCreate. openMain, openSignupTeam and openChangePassword read it, so they
     * expect onCreate to have run first.
     */
    public FFDeepLinkActivity activity;
    @Override
    public final void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2131558503);
        activity = FFDeepLinkActivity.this;
        FanUtils.logDebug("FFDeepLinkActivity::onCreate");
        /**
        * Start the message service when logged in
        * */
        if (UserSession.isLoggedIn(activity))
            activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, activity, MessageService.class));

        // Called before the try block, so it is recorded even when link routing later fails.
        UserSession.markHelpVideoSeen(activity);

         /**
         * Handle Different Screen For Login Verification And SetProfile
         * */
        try{

            Uri deepLinkUri = activity.getIntent().getData();;

            // getData() is null when the activity starts without a URI; requireNonNull then throws
            // NullPointerException, which the catch below turns into a toast.
            Objects.requireNonNull(deepLinkUri);

         String clicksDirArr []   = deepLinkUri.toString().split("://");
         String ffDeepLinkD   = clicksDirArr[1];
         String ffDeepLinkArr [] = ffDeepLinkD.split("/");


            String ddccxss   = ffDeepLinkArr[0];

            // A pending maintenance or update sends the user to UpdateMaintenanceActivity in a
            // cleared task, and the link is ignored.
            if((UserSession.isMaintenance(activity) || UserSession.isUpdate(activity))){

                Intent mIntent = new Intent(activity, UpdateMaintenanceActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(mIntent);

            } else {

                if (UserSession.isChangePassword(activity) && !(UserSession.isMaintenance(activity) || UserSession.isUpdate(activity))) {
                    openChangePassword();
                }

                    else if (!(UserSession.isChangePassword(activity)) && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isOTPVerified", false) && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isMobileEntered", false) && !(UserSession.isPrimaryTeamSelected(activity)) && !(UserSession.isMaintenance(activity) || UserSession.isUpdate(activity)) && !(FanUtils.isSignupComplete(activity))) {
                    // Reached only when no password change is pending, both OTP and mobile flags
                    // are set in the default shared preferences, no primary team is selected, and
                    // signup is incomplete; the link is dropped.
                    openSignupTeam();

                    } else if (!(UserSession.isChangePassword(activity))) {

                    //  DEEPINVITE_URL    CODE START

                    if (deepLinkUri.toString().contains("https://link.app-links.example/?q=")) {

                        // Invite links are recognised by containing the fixed invite prefix
                        // anywhere in the URI string; replace removes every occurrence, leaving
                        // the encoded query value.
                        String SOCIAL_DATA = deepLinkUri.toString().replace("https://link.app-links.example/?q=", "");
                        // The decoded payload is saved before it is parsed, so it is stored even
                        // when it is not valid JSON and the JSONObject constructor throws.
                        UserSession.setFanUpdateObject(activity, FanUtils.base64Decode(SOCIAL_DATA));

                        String responce = FanUtils.base64Decode(deepLinkUri.toString().replace("https://link.app-links.example/?q=", ""));


                        JSONObject jsonObject = new JSONObject(responce);
                        if (jsonObject.has("type")) {
                            String return_type =  jsonObject.optString("type");
                            FanUtils.logDebug("FFDeepLinkActivity::DEEP INVITE_URL   " +  return_type);

                            // A payload without type, or with a type not listed here, launches
                            // nothing and does not finish, so this activity stays open.
                            switch ( return_type) {
                                case "fanupdate":
                                case "news":
                                case "videos":
                                case "products":
                                    String mode = AppConstants.MODAL_DIR;
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                    break;

                                case "roominvite":
                                case "profileinvite":

                                    // Invites need a session: logged-in users go to MainActivity,
                                    // others go to MobileActivity with isdeeplink set to true in a
                                    // cleared task.
                                    if (UserSession.isLoggedIn(activity)) {
                                        String mode1 = AppConstants.MODAL_DIR;
                                        Intent intent1 = new Intent(activity, MainActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent1);
                                        finish();

                                    } else {
                                        Intent mobileIntent = new Intent(this,MobileActivity.class);
                                        mobileIntent.putExtra("isdeeplink",true);
                                        mobileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(mobileIntent);
                                        finish();
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    }

                      //DEEPINVITE_URL          CODE    END

                        else if (ddccxss.equals("ffdeep")) {

                            // The ffdeep payload is taken only from the second path segment;
                            // anything after a further slash is ignored, and a missing segment
                            // throws into the catch.
                            UserSession.setFanUpdateObject(activity, FanUtils.base64Decode(ffDeepLinkArr[1]));

                            String responce = FanUtils.base64Decode(ffDeepLinkArr[1]);
                            JSONObject jsonObject = new JSONObject(responce);
                            if (jsonObject.has("type")) {
                               String return_type =  jsonObject.optString("type");
                                FanUtils.logDebug("FFDeepLinkActivity::DEEP ffdeep   " +  return_type);

                                switch ( return_type) {
                                    case "fanupdate":
                                    case "videos":
                                    case "news":

                                        String mode = AppConstants.MODAL_DIR;
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    case "products":
                                        String modes = AppConstants.MODAL_DIR;
                                        Intent intents = new Intent(activity, MainActivity.class);
                                        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intents);
                                        finish();
                                        break;
                                    case "roominvite":

                                    case "profileinvite":

                                        if (UserSession.isLoggedIn(activity)) {

                                            String mode1 = AppConstants.MODAL_DIR;
                                            Intent intent1 = new Intent(activity, MainActivity.class);
                                            // Unlike the matching invite-link case, this intent
                                            // sets no flags before finish() is called.
                                            startActivity(intent1);
                                            finish();

                                        } else {
                                            Intent mobileIntent = new Intent(this,MobileActivity.class);
                                            mobileIntent.putExtra("isdeeplink",true);
                                            mobileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mobileIntent);
                                            finish();
                                        }

                                        break;


                                    default:
                                        break;
                                }
                            }
                        } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isOTPVerified", false) && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isMobileEntered", false) && (UserSession.isPrimaryTeamSelected(activity)) && (UserSession.isProfileSet(activity)) && !(UserSession.isMaintenance(activity) || UserSession.isUpdate(activity))) {
                            // Links that are neither invite nor ffdeep open MainActivity only for
                            // a fully onboarded user with OTP, mobile, primary team and profile
                            // all set; otherwise nothing is launched.
                            openMain();
                        }

                } else if (!(UserSession.isChangePassword(activity))) {
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isOTPVerified", false) && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isMobileEntered", false) && (UserSession.isPrimaryTeamSelected(activity)) && (UserSession.isProfileSet(activity)) && !(UserSession.isMaintenance(activity) || UserSession.isUpdate(activity))) {
                        openMain();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            // This covers null link data, a malformed URI, a missing payload segment and invalid
            // JSON; the exception text is shown to the user, and the activity is left open.
            Toast.makeText(activity, "Exception-FFDeepLinkActivity =>\n" + e, Toast.LENGTH_LONG).show();
        }

        if (!UserSession.initialized) {
            UserSession.initialized = false;
        }


    }
    /**
     * Starts the message service again for logged-in users, then opens MainActivity in a new
     * cleared task; this activity does not call finish here.
     */
    public final void openMain() {
        if (UserSession.isLoggedIn(activity))
            activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, activity, MessageService.class));
        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }
    /**
     * Follows the same pattern as openMain, but opens SignupTeamActivity with isPrimaryTeamEmpty
     * set to true.
     */
    public final void openSignupTeam() {
        if (UserSession.isLoggedIn(activity))
            activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, activity, MessageService.class));
        activity.startActivity(new Intent(activity, SignupTeamActivity.class).putExtra("isPrimaryTeamEmpty", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }

    /**
     * Passes isfrom_mobile_activity as true to ChangePasswordActivity, after requesting the
     * message service when logged in.
     */
    public final void openChangePassword() {
        if (UserSession.isLoggedIn(activity))
            activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, activity, MessageService.class));
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("isfrom_mobile_activity", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);


    }

}
