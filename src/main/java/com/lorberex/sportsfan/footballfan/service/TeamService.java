/*
 * Saves team logos locally and points each team's row at the saved file. The "teamArray" extra is
 * a JSON array of objects with "id", "name" and "logo". For each entry, FanUtils.saveTeamImage
 * returns a path that an update of rows with a matching teamid stores as "teamlogo", and all
 * updates go through one applyBatch.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.chatdb.MyTeamUris;
import app.feed2.FanUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Objects;

public class TeamService extends IntentService {

    public TeamService() {
        super("TeamService");
    }

    @Override
    public final void onHandleIntent(@Nullable Intent intent) {
        try {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // A null intent, bad JSON or a non-object element throws and is printed by the outer
            // catch; because the batch runs only after the loop, a bad element means no update is
            // applied at all.
            Objects.requireNonNull(intent);
            String teamArray = intent.getStringExtra("teamArray");
            JSONArray jsonArray = new JSONArray(teamArray);
            // An empty array skips the batch entirely.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String path = FanUtils.saveTeamImage(this, jsonArray.optJSONObject(i).optString("name"), jsonArray.optJSONObject(i).optString("logo"));
                    FanUtils.logDebug("SaveTeamImage:: path insert--::" + path);
                    ContentValues values1 = new ContentValues();
                    values1.put("teamlogo", path);
                    String selection1 = "teamid = ?";
                    ContentProviderOperation operation1 = ContentProviderOperation.newUpdate(MyTeamUris.CONTENT_URI)
                            .withValues(values1).withSelection(selection1, new String[]{jsonArray.optJSONObject(i).optString("id")}).build();
                    operations.add(operation1);
                }
                try {
                    getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

}
