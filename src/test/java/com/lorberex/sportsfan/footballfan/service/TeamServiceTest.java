/*
 * Runs TeamService's intent handler on a JSON team array and checks the myteam rows afterwards.
 * Three rows are inserted with https logo links; each team in the array carries a file URI
 * instead, two of them pointing to temp files with distinct bytes and the third to a file already
 * deleted. The handler is called directly, so it finishes on the test thread; then each row's
 * teamlogo must be a local path holding the same bytes as its source, while the team whose file
 * was gone must end with a null teamlogo.
 */
package com.lorberex.sportsfan.footballfan.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.chatdb.ChatDbHelper;
import app.chatdb.MyTeamUris;
import model.TeamRow;

/** TeamService saves each team's logo and points the myteam row's teamlogo at the saved file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamServiceTest {

    @After
    public void closeDatabase() {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    private static JSONObject team(int id, String name, String logo) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("logo", logo);
    }

    private static String logoOf(ChatDbHelper helper, int teamId) {
        // getTeamsById answers a list whose first element is cast to TeamRow; no row for the id
        // makes get(0) throw.
        return ((TeamRow) helper.getTeamsById(teamId).get(0)).teamLogo;
    }

    @Test
    public void logosAreSavedAndRowsPointAtThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDbHelper helper = ChatDbHelper.getInstance(app);
        JSONArray teams = new JSONArray();
        // Arrays of different lengths, so a logo saved under the wrong team fails the comparison.
        byte[][] logos = {{1, 2, 3}, {4, 5}};
        for (int id = 1; id <= 3; id++) {
            ContentValues row = new ContentValues();
            row.put("teamid", id);
            row.put("teamname", "Team " + id);
            row.put("teamlogo", "https://logos.example/" + id + ".png");
            app.getContentResolver().insert(MyTeamUris.CONTENT_URI, row);
            File source = File.createTempFile("logo", ".png");
            if (id <= 2) {
                Files.write(source.toPath(), logos[id - 1]);
            } else {
                source.delete(); // the third team's logo can't be fetched
            }
            // toURI gives a file URI even for the deleted file, so the third team still names a
            // logo, one that cannot be read.
            teams.put(team(id, "Team " + id, source.toURI().toString()));
        }
        Intent intent = new Intent(app, TeamService.class).putExtra("teamArray", teams.toString());
        // create() runs onCreate first; calling onHandleIntent directly skips the intent service's
        // worker thread, so the rows are written when it returns.
        Robolectric.buildIntentService(TeamService.class, intent).create().get().onHandleIntent(intent);

        for (int id = 1; id <= 2; id++) {
            // teamlogo is read as a plain file path, not as a URI.
            assertArrayEquals(logos[id - 1], Files.readAllBytes(new File(logoOf(helper, id)).toPath()));
        }
        // Not the https link the row started with: a logo that cannot be read leaves null.
        assertNull(logoOf(helper, 3));
    }
}
