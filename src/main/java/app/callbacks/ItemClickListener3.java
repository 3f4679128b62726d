/*
 * List item listener shared by three activities, chosen by the type code. Type 0 checks the tapped
 * contact in BlockContactActivity. Type 1 saves a solid-color wallpaper choice and closes
 * SolidColorActivity. Any other type returns the tapped team's id to whoever started
 * TeamSearchActivity, then closes it. activity must be an instance of the class its type expects.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.FanUtils;
import app.feed2.UserSession;

import com.lorberex.sportsfan.footballfan.BlockContactActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SolidColorActivity;
import com.lorberex.sportsfan.footballfan.TeamSearchActivity;

public final class ItemClickListener3 implements AdapterView.OnItemClickListener {
    public final AppCompatActivity activity;
    public final int type;

    public ItemClickListener3(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                BlockContactActivity blockContactActivity = (BlockContactActivity) this.activity;
                // The click position counts header views, so the headers are subtracted first:
                // with two headers, a tap at 5 checks item 3, and a tap on a header gives a
                // negative value and is ignored.
                int headerViewsCount = i - blockContactActivity.contactList.getHeaderViewsCount();
                if (headerViewsCount >= 0) {
                    blockContactActivity.contactList.setItemChecked(headerViewsCount, true);
                    return;
                }
                return;
            case 1:
                SolidColorActivity solidColorActivity = (SolidColorActivity) this.activity;
                solidColorActivity.getClass();
                // Wallpaper type 2 is stored before the color itself.
                UserSession.setWallpaperType(2, solidColorActivity);
                // The position indexes pref_solid_color_item directly, so the list rows must
                // follow that array's order one to one.
                String str = solidColorActivity.getResources().getStringArray(R.array.pref_solid_color_item)[i];
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(solidColorActivity).edit();
                // apply writes in the background, so finish can follow at once.
                edit.putString("wallpaper", str).apply();
                solidColorActivity.finish();
                return;
            default:
                TeamSearchActivity teamSearchActivity = (TeamSearchActivity) this.activity;
                Cursor cursor = (Cursor) teamSearchActivity.adapter.getItem(i);
                FanUtils.hideKeyboard(teamSearchActivity);
                Intent intent = new Intent();
                // The cursor must contain a teamid column; without one, getColumnIndex returns -1
                // and getInt cannot read it.
                intent.putExtra("teamid", cursor.getInt(cursor.getColumnIndex("teamid")));
                // -1 is Activity.RESULT_OK; the caller reads the id from the teamid extra.
                teamSearchActivity.setResult(-1, intent);
                teamSearchActivity.finish();
                return;
        }
    }
}
