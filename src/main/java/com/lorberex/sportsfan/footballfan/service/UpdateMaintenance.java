/*
 * Runs one version check per start. onStartCommand posts the version code and platform to
 * "checkmaintenance". On a successful answer it writes the maintenance and update flags, their
 * messages and every ad switch into UserSession, then broadcasts exactly one of three local
 * actions. Because the broadcast comes after the stores, receivers read the new values. Every
 * outcome, including an exception while building the request, ends in stopSelf, so the service
 * never outlives one request.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

/**
 * Started at each launch (StartupActivity's runnables, AdConfig): asks the backend whether the app
 * is under maintenance or this version must be updated ("checkmaintenance" with the installed
 * version code), stores the answer (and the ad networks it switches on) in UserSession and sends
 * the Maintenance or Update broadcast, on which FootBallFanApp opens UpdateMaintenanceActivity, or
 * else the Profile broadcast. Stops itself after one answer; a failed request changes nothing.
 */
public class UpdateMaintenance extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            JSONObject body = new JSONObject();
            // versionCode gives 0 when the package lookup fails, so the backend then sees version
            // 0.
            body.put("version", versionCode());
            body.put("platform", "android");
            new ApiRequest2(new ApiRequest2.ResultListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("responseData");
                    // An answer without success or responseData stores nothing and broadcasts
                    // nothing, but still stops the service.
                    if (response.optBoolean("success") && data != null) {
                        boolean maintenance = data.optBoolean("ismaintenance");
                        boolean update = data.optBoolean("isupdate");
                        // Stored before the broadcast below, so any receiver reading UserSession
                        // sees the values of this answer.
                        UserSession.setMaintenance(UpdateMaintenance.this, maintenance);
                        UserSession.setMaintenanceMessage(UpdateMaintenance.this, data.optString("maintenancemsg"));
                        UserSession.setUpdate(UpdateMaintenance.this, update);
                        UserSession.setUpdateMessage(UpdateMaintenance.this, data.optString("updatemsg"));
                        storeAdSettings(data);
                        // With neither, the launch check is done and FootBallFanApp's Profile receiver
                        // decides whether a new user must first pick a team (promptSignupTeam).
                        String action = maintenance ? "com.lorberex.sportsfan.footballfan.Maintenance"
                                : update ? "com.lorberex.sportsfan.footballfan.Update" : "com.lorberex.sportsfan.footballfan.Profile";
                        // Maintenance wins over update: with ismaintenance and isupdate both true,
                        // only the Maintenance action is sent; LocalBroadcastManager keeps it
                        // inside the app.
                        LocalBroadcastManager.getInstance(UpdateMaintenance.this).sendBroadcast(new Intent(action));
                    }
                    stopSelf();
                }

                @Override
                public void onError(Throwable t) {
                    // Failures only log; UserSession keeps its earlier values and no broadcast is
                    // sent.
                    FanUtils.logDebug("UpdateMaintenance::error::" + t);
                    stopSelf();
                }
            }, "checkmaintenance", body);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            stopSelf();
        }
        // With START_NOT_STICKY a killed process does not restart the service, so the check waits
        // for the next start.
        return START_NOT_STICKY;
    }

    /** The ad networks and formats the backend switches on for this launch (AdHelperService, AdConfig...). */
    public final void storeAdSettings(JSONObject data) {
        // Each key missing from the answer stores false, so an answer without ad keys turns every
        // network off; the InMobi key is read as "isInMobiAds", in that case.
        UserSession.setPlaywireAds(this, data.optBoolean("isplaywireads"));
        UserSession.setPlaywireBannerAds(this, data.optBoolean("isplaywirebannerads"));
        UserSession.setPlaywireInterstitialAds(this, data.optBoolean("isplaywireinterstitialads"));
        UserSession.setPlaywireNativeAds(this, data.optBoolean("isplaywirenativeads"));
        UserSession.setGoogleManagerAds(this, data.optBoolean("isgooglemanagerads"));
        UserSession.setGoogleManagerBannerAds(this, data.optBoolean("isgooglemanagerbannerads"));
        UserSession.setGoogleManagerInterstitialAds(this, data.optBoolean("isgooglemanagerinterstitialads"));
        UserSession.setGoogleManagerNativeAds(this, data.optBoolean("isgooglemanagernativeads"));
        UserSession.setGoogleAds(this, data.optBoolean("isgoogleads"));
        UserSession.setGoogleAdsBannerAds(this, data.optBoolean("isgoogleadsbannerads"));
        UserSession.setGoogleAdsInterstitialAds(this, data.optBoolean("isgoogleadsinterstitialads"));
        UserSession.setGoogleAdsNativeAds(this, data.optBoolean("isgoogleadsnativeads"));
        UserSession.setAppLovinAds(this, data.optBoolean("isapplovinads"));
        UserSession.setAppLovinBannerAds(this, data.optBoolean("isapplovinbannerads"));
        UserSession.setAppLovinInterstitialAds(this, data.optBoolean("isapplovininterstitialads"));
        UserSession.setAppLovinNativeAds(this, data.optBoolean("isapplovinnativeads"));
        UserSession.setInMobiAds(this, data.optBoolean("isInMobiAds"));
    }

    public final long versionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Any exception in the lookup returns 0 instead of a version.
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
