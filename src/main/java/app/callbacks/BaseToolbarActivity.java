/*
 * Base activity that builds a shared toolbar screen from the launch Intent's extras. onCreate is
 * final: it calls setupBeforeContent before inflating the common layout, then copies the extras
 * into public fields. It installs the toolbar as the support action bar only when the theme has
 * not already supplied one. initViews runs last, so subclasses can read the fields and the toolbar
 * from there on.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.feed2.AppConstants;

import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

public abstract class BaseToolbarActivity extends AppCompatActivity {
    public ArrayList<String> images;
    public String nickname;
    public String recipient;
    public int shareInfo;
    public String title;
    public int toolbarColorId;
    public AppConstants.ThemeMode titleColor;
    public Toolbar toolbar;
    public int chatType;

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(@Nullable Bundle bundle2) {
        super.onCreate(bundle2);
        // Runs before setContentView, so work done here cannot find views from the layout.
        setupBeforeContent();
        setContentView(R.layout.activity_base_toolbar);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        this.images = getIntent().getStringArrayListExtra("images");
        // A missing extra gives -1. The value is later passed to getColor, which needs a real
        // color resource id, so callers must supply it whenever the toolbar branch runs.
        this.toolbarColorId = getIntent().getIntExtra("toolbarColorId", -1);
        this.title = getIntent().getStringExtra("title");
        // A missing extra gives null, which takes the non-BLACK branch below.
        this.titleColor = (AppConstants.ThemeMode) getIntent().getSerializableExtra("toolbarTitleColor");
        this.recipient = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        this.nickname = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.Nickname");
        // The key is read exactly as written, spaces included, which matches the key
        // ProfileOpenClickListener writes; any other spelling yields 0.
        this.chatType = getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", 0);
        this.shareInfo = getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.shareinfo", 0);
        getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.realtedteam", 0);
        // When the theme already provides an action bar, the inflated toolbar is hidden and only
        // the up button is set up.
        if (getSupportActionBar() == null) {
            setSupportActionBar(this.toolbar);
            this.toolbar.setVisibility(View.VISIBLE);
            if (this.titleColor == AppConstants.ThemeMode.BLACK) {
                this.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.black));
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            } else {
                this.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.black));
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
            this.toolbar.setBackgroundColor(getColor(this.toolbarColorId));
            if (this.title != null) {
                getSupportActionBar().setTitle(this.title);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // This call runs last and replaces the indicator chosen above, so the black arrow
            // shows in either theme mode.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        } else {
            this.toolbar.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        // Called once every field and the action bar are ready.
        initViews();
    }


    public abstract void initViews();

    public abstract void setupBeforeContent();
}
