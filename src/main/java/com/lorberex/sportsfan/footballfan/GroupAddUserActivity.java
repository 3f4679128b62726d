/*
 * Builds a new group chat. Contacts come from the contact content provider through a CursorLoader,
 * and the user checks up to 30 of them in a multi-choice action mode, optionally choosing a
 * square-cropped avatar from the camera or a gallery. Pressing Done copies each checked contact's
 * row into the selectedUsers JSON array and starts CreateGroupTask. The task uploads the avatar,
 * creates the room through SmackHelper and, on success, opens ChatActivity for the new room. The
 * creatingGroup flag is shared by the Done handler and the task, avatarUri is written by
 * onActivityResult and read by the sheet and the task, and search text restarts the loader, which
 * rebuilds its filter from searchQuery.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorberex.sportsfan.common.BaseActivity;
import com.lorberex.sportsfan.common.adapter.BottomSheetAdapter;
import chat.ChatListAdapter2;
import app.xmpp.SmackHelper;
import app.chatdb.ContactUri;
import app.chatdb.ChatDbHelper;
import com.lorberex.sportsfan.common.model.BottomSheetItem;
import com.lorberex.sportsfan.common.task.ResultTask;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import com.lorberex.sportsfan.common.widget.input.TextInputField;
import com.lorberex.sportsfan.footballfan.camera.FanUpdateCameraActivity;
import com.lorberex.sportsfan.footballfan.image.CircularImageView;
import com.yalantis.ucrop.UCropActivity;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupAddUserActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener, ResultTask.Listener {
    public static final int initialIndex = 0;
    /**
     * Set by the background task to the uploaded image's address, or to a fixed default when no
     * avatar was chosen, then stored in the room settings.
     */
    public String avatarUrl = "";
    /**
     * Set to true when a CreateGroupTask starts and reset only when the task reports an error, so
     * repeated Done taps cannot start a second task.
     */
    public boolean creatingGroup = false;
    public CircularImageView groupImageView;
    public BottomSheetDialog bottomSheetDialog;
    public ChatListAdapter2 contactAdapter;
    public ListView listView;
    public String searchQuery;
    /**
     * Rebuilt from scratch on each accepted Done press, with one JSON object per checked contact;
     * its length plus one is passed as a count when the room is created.
     */
    public JSONArray selectedUsers = new JSONArray();
    public Context context;
    /**
     * Local file URI of the chosen avatar; null means no avatar, which hides the remove option and
     * makes the task use the default image address.
     */
    public Uri avatarUri;
    public TextInputField groupNameLayout;

    @Override
    public void onPermissionDenied(int p0) {
        dismissAvatarSheet();
    }

    @Override
    public void onPermissionGranted(int p0) {
        // The sheet is always dismissed first; the chooser is reopened only for request 1003, the
        // code used by the avatar click handler and by onActivityResult.
        dismissAvatarSheet();
        if(p0 == 1003)
            showAvatarOptions();
    }

    public final void showAvatarOptions(){
        // Works as a toggle: if a sheet is already showing, this call only closes it and returns.
        if(dismissAvatarSheet()) return;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BottomSheetItem(R.string.camera, R.drawable.attach_camera));
        arrayList.add(new BottomSheetItem(R.string.gallery, R.drawable.attach_gallery));
        // The remove option is added only when an avatar exists, so the sheet has two items or
        // three.
        if(avatarUri != null)
            arrayList.add(new BottomSheetItem(R.string.remove_photo, R.drawable.clear));

        BottomSheetAdapter adapter = new BottomSheetAdapter(arrayList);
        adapter.listener = new BottomSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BottomSheetAdapter.ViewHolder holder, int position) {
                // Positions follow the insertion order above: 0 is camera, 1 is gallery, and 2
                // exists only when the remove item was added.
                if (position == 0) {
                    dismissAvatarSheet();
                    try {
                        Intent i = new Intent(context, FanUpdateCameraActivity.class);
                        i.putExtra("com.lorberex.sportsfan.footballfan.showmediaswitcher", false);
                        // The camera result returns to onActivityResult under request code 16485
                        // with a filePath extra, which is then sent on for cropping.
                        GroupAddUserActivity.this.startActivityForResult(i, 16485);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 1) {
                    dismissAvatarSheet();
                    Intent i = new Intent(context,WallPaperGalleryActivity.class);
                    i.putExtra("activity",2);
                    i.putExtra("isfrom_mobile_activity",true);
                    // The gallery result returns under request code 1050 and is used as the avatar
                    // directly, without cropping.
                    GroupAddUserActivity.this.startActivityForResult(i , 1050);
                } else if (position == 2) {
                    dismissAvatarSheet();
                    // Clearing avatarUri makes the next group creation fall back to the default
                    // avatar address and hides the remove option the next time the sheet opens.
                    avatarUri = null;
                    groupImageView.setImageDrawable(null);
                    groupImageView.setImageResource(R.drawable.per_gallery);
                }
            }
        };

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Column count matches the item count, so two items give two columns and three give three,
        // keeping every option on one row.
        if(arrayList.size() == 2)
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        else if(arrayList.size() > 2)
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Returns true only when a sheet was visible and has now been closed; showAvatarOptions relies
     * on this result to act as a toggle.
     */
    public final boolean dismissAvatarSheet(){
        if(bottomSheetDialog != null && bottomSheetDialog.isShowing()){
            bottomSheetDialog.dismiss();
            return true;
        }
        return false;
    }


    public void loadContacts(Cursor cursor) {
        // Called from onLoadFinished each time the loader delivers a result, including every
        // restart caused by search text.
        contactAdapter.swapCursor(cursor);
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to Boolean, so any other type throws here; the flow then continues in
        // onGroupCreated.
        Boolean success = (Boolean) obj;
        onGroupCreated();
    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Runs the upload and room creation off the main thread. doInBackground returns the room
     * identifier and records an error string, and onPostExecute chooses between showing that
     * message and opening the chat by whether the string is empty.
     */
    public class CreateGroupTask extends AsyncTask<String, Void, Object> {

        public String groupName;
        public String errorMessage;

        public CreateGroupTask(String groupName){
            this.groupName = groupName;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(String... params) {
            // Starts empty so that a failure before the identifier is built still returns a
            // non-null string.
            String roomJid = "";
            String status;
            try {
                // A chosen avatar is uploaded from its file path and the returned address is used;
                // without one, a fixed default image address is stored instead.
                if(avatarUri != null)
                    avatarUrl = SmackHelper.getInstance(context).uploadImage(avatarUri.getPath());
                else
                    avatarUrl = "https://media.example/image/group_avatar.jpg";

                JSONObject settings = new JSONObject();
                settings.put("supportteam", 0);
                settings.put("opponentteam", 0);
                settings.put("roomtype", "group");
                settings.put("avatar", avatarUrl);


                // The identifier is a random string joined to a fixed conference domain. The last
                // argument is the member count plus one, so three checked contacts pass 4.
                roomJid = FanUtils.randomString()+"@conference.chat.example";
                SmackHelper.getInstance(context).createGroupRoom(roomJid, groupName, selectedUsers, settings, 4, (selectedUsers.length() + 1));

                // An empty status tells onPostExecute that everything succeeded; any exception
                // during upload or room creation replaces it with the generic "something" string
                // resource.
                status = "";

            }catch (Exception e){
                status = GroupAddUserActivity.this.getResources().getString(R.string.something);
            }

            errorMessage = status;

            return roomJid;
        }


        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(Object result) {

            String roomJid = (String)result;

            // On error the message is shown and creatingGroup is cleared, so the next Done press
            // can start a new attempt.
            if(!errorMessage.isEmpty()){
                FanUtils.showMessage(context, errorMessage);
                creatingGroup = false;
                return;
            }


            // Join and availability flags for the new room are read from the local chat database
            // and passed to ChatActivity with chat type 4, the same type used when the room was
            // created.
            int groupJoin = ChatDbHelper.getInstance(context).getCanJoin(roomJid);
            int isgroupAvailable = ChatDbHelper.getInstance(context).getChatAvailable(roomJid);

            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", roomJid);
            intent.putExtra("com.lorberex.sportsfan.footballfan.chattype", 4);
            intent.putExtra("com.lorberex.sportsfan.footballfan.isjoin", groupJoin);
            intent.putExtra("com.lorberex.sportsfan.footballfan.chat_available", isgroupAvailable);
            intent.putExtra("is_new",true);
            GroupAddUserActivity.this.startActivity(intent);
            // After the chat opens, this activity and the contact screen's active instance are
            // finished, so back navigation skips both selection screens.
            GroupAddUserActivity.this.finish();
            ContactActivity.activeInstance.finish();
            GroupAddUserActivity.this.finish();
        }
    }

    public void onGroupCreated(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when resultCode is -1; any other result leaves the avatar
        // unchanged.
        if (resultCode == -1) {


            // For the camera result, the captured file goes to UCropActivity with a 1:1 aspect
            // ratio and hidden bottom controls; the same URI is used as input and output, so the
            // crop overwrites the capture and comes back under request code 69.
            if (requestCode == 16485) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.header_color_light));
                    bundle.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.colorPrimary));
                    bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true);

                    // A null intent or a missing filePath extra throws here and is caught below,
                    // so no crop starts.
                    Uri imageMainPath = Uri.fromFile(new File(data.getStringExtra("filePath")));

                    Intent intent = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("com.yalantis.ucrop.InputUri", imageMainPath);
                    bundle2.putParcelable("com.yalantis.ucrop.OutputUri", imageMainPath);
                    bundle2.putAll(bundle);
                    bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
                    bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(bundle2);
                    startActivityForResult(intent, 69);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 69) {
                // The cropped file becomes the avatar and is displayed in groupImageView.
                avatarUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                // Skipping the memory cache and using a signature built from the current time keep
                // Glide from reusing a cached image for the same path after the crop has
                // overwritten the file.
                RequestBuilder<Drawable> request = Glide.with(context).load(avatarUri).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).signature(new ObjectKey(Long.toString(System.currentTimeMillis())));
                // Both callbacks return false, so Glide still places the drawable or the error
                // result on the target itself.
                request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }

                });

                request.into(groupImageView);

            } else if (requestCode == 1050) {
                // For the gallery result, the returned file path is used as the avatar directly,
                // without the crop step.
                avatarUri = Uri.fromFile(new File(data.getStringExtra("filePath")));

                RequestBuilder<Drawable> request = Glide.with(context).load(avatarUri).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).signature(new ObjectKey(Long.toString(System.currentTimeMillis())));
                request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }

                });

                request.into(groupImageView);

            } else if (requestCode == 1003) {
                // Request 1003 asks again for camera and storage permissions under the same code,
                // so onPermissionGranted opens the chooser once they are granted.
                String[] strArr = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
                requestAppPermissions(strArr, 1003);
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_add_user);

        // The name field is built in code; the counter shows the 25-character limit, and the
        // LengthFilter added below enforces it.
        groupNameLayout = new TextInputField(this);
        groupNameLayout.getInputLayout().setHint(getString(R.string.group_hint));
        groupNameLayout.getInputLayout().setCounterMaxLength(25);
        groupNameLayout.editText.setInputType(8193);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        groupNameLayout.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        this.listView = findViewById(R.id.list);
        // Must be set before any click handler or loader callback runs, because they all read this
        // field.
        context = this;

        groupImageView = (CircularImageView) findViewById(R.id.group_image_view);
        groupImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser opens directly only when camera, storage and audio permissions have
                // all been granted; otherwise all three are requested under code 1003 and
                // onPermissionGranted opens it later.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                    requestAppPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 1003);
                } else
                    showAvatarOptions();
            }
        });

        AnimationUtils.makeOutAnimation(getBaseContext(), true);
        AnimationUtils.makeInAnimation(getBaseContext(), false);

        // In modal multi-choice mode, checking the first row starts an action mode, and that
        // mode's Done item drives group creation.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);


        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

                // The count already includes the row just checked, so a 31st check is undone at
                // once with a message; the resulting uncheck call then shows "30 of 30".
                if (listView.getCheckedItemCount()>30){
                    listView.setItemChecked(position, false);
                    FanUtils.showMessage(context, "Can't add more than 30 fans to the group.");
                    return;
                }


                // The subtitle tracks the count, so three checked rows show "3 of 30".
                mode.setSubtitle(listView.getCheckedItemCount() + " of 30");

            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_menu_done:
                        String groupName;
                        try {
                            // No network connection
                            if(!NetworkUtils.isNetworkAvailable(context)) {
                                creatingGroup = false;
                                FanUtils.showToast(R.string.internetconnection, context);
                                return true;
                            }
                            groupName = groupNameLayout.getText().trim();
                            // The name is trimmed, so a name made only of spaces is rejected.
                            if (groupName.trim().length() == 0) {
                                FanUtils.showToast(R.string.empty_group_name, context);
                                return false;
                            }

                            if (listView.getCheckedItemIds() == null) {
                                FanUtils.showToast(R.string.empty_users, context);
                                return false;
                            }
                        }catch (Exception e){
                            creatingGroup = false;
                            e.printStackTrace();
                            return true;
                        }

                        try {
                            long[] selectedIds = listView.getCheckedItemIds();
                            // The creatingGroup test stops a tap made while a task is running from
                            // rebuilding selectedUsers as the task reads it.
                            if (selectedIds != null && !creatingGroup) {
                                selectedUsers = new JSONArray();
                                Cursor cur;
                                for (long id : selectedIds) {


                                    // Each checked id is looked up by _id in the contact provider;
                                    // ids with no matching row are skipped.
                                    cur = GroupAddUserActivity.this.getContentResolver().query(ContactUri.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(id)}, null);
                                    if (cur.moveToFirst()) {


                                        JSONObject user = new JSONObject();
                                        user.put("username", cur.getString(cur.getColumnIndex("jid")));
                                        user.put("nickname", cur.getString(cur.getColumnIndex("nickname")));
                                        // Privacy settings are stored as integers and turned into
                                        // text by indexing the privacy_levels string array; a
                                        // readreceipt of 1 becomes "Yes" and any other value "No".
                                        user.put("profilephoto", Arrays.asList(GroupAddUserActivity.this.getResources().getStringArray(R.array.privacy_levels)).get(cur.getInt(cur.getColumnIndex("profilephoto"))));
                                        user.put("profilestatus", Arrays.asList(GroupAddUserActivity.this.getResources().getStringArray(R.array.privacy_levels)).get(cur.getInt(cur.getColumnIndex("profilestatus"))));
                                        user.put("lastseen", Arrays.asList(GroupAddUserActivity.this.getResources().getStringArray(R.array.privacy_levels)).get(cur.getInt(cur.getColumnIndex("lastseen"))));
                                        user.put("readreciept", cur.getInt(cur.getColumnIndex("readreceipt")) == 1 ? "Yes" : "No");
                                        user.put("status", cur.getString(cur.getColumnIndex("status")));
                                        user.put("avatar", cur.getString(cur.getColumnIndex("avatar")));


                                        selectedUsers.put(user);
                                    }
                                }
                            }

                            // Only the first accepted Done press starts a task; creatingGroup
                            // stays true until an error resets it.
                            if(!creatingGroup) {
                                creatingGroup = true;
                                new CreateGroupTask(groupName).execute();
                            }

                        } catch (Exception ex){

                        }


                        break;

                    default:
                        return false;
                }
                return true;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.change_number, menu);
                MenuItem item = menu.findItem(R.id.action_menu_done);
                // The Done item uses a custom text view as its action view, so its click is routed
                // through performIdentifierAction to reach onActionItemClicked.
                item.setActionView(R.layout.actionbar_text_button);
                ((TextView) item.getActionView().findViewById(R.id.text1)).setText("Done");
                item.getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu.performIdentifierAction(item.getItemId(), 0);
                    }
                });
                mode.setTitle(R.string.menuitem_groupchat);

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Header rows are subtracted so that taps on headers are ignored; this listener
                // only ever checks rows and never unchecks them.
                position = position - listView.getHeaderViewsCount();
                if (position < 0) {
                    return;
                }
                listView.setItemChecked(position, true);
            }
        });

        this.contactAdapter = new ChatListAdapter2(this);
        this.listView.setAdapter(this.contactAdapter);
        // Loader id 0 starts the contact query, and both search callbacks restart the same id.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

        String[] projection = {
                "_id",
                "jid",
                "nickname",
                "status",
                "hasapp",
                "contacttype",
                "share_info",
                "readreceipt",
                "profilephoto",
                "profilestatus",
                "lastseen",
                "avatar",
                "contactno",
                "email",
        };

        // Without a search, only contacts whose hasapp, contacttype and share_info are all 1 are
        // listed. With a search, the nickname must also start with the query, so "Jo" becomes the
        // pattern "Jo%".
        boolean searchMode = this.searchQuery != null && !this.searchQuery.equals("");
        String selection = !searchMode ? "hasapp = ? AND contacttype = ?  AND share_info = ?" : "nickname like ?  AND hasapp = ? AND contacttype = ? AND share_info = ?";

        String selectionArgs[] = searchMode ? new String[]{this.searchQuery + "%",String.valueOf(1),String.valueOf(1),String.valueOf(1)} : new String[]{String.valueOf(1),String.valueOf(1),String.valueOf(1)};
        // Rows are sorted by hasapp descending and then by nickname ascending.
        return new CursorLoader(this.context, ContactUri.CONTENT_URI, projection, selection, selectionArgs, "hasapp DESC, nickname ASC");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        loadContacts(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter drops its cursor when the loader resets, so it never reads a cursor the
        // loader has released.
        this.contactAdapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden for every options item; only the one checked id finishes the
        // activity, and every other id goes to the superclass.
        FanUtils.hideKeyboard(this);
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke restarts the loader so that onCreateLoader rebuilds the filter; empty
        // text returns to the unfiltered list.
        this.searchQuery = newText;
        getLoaderManager().restartLoader(0, null, this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query takes the same path as typed text, so the list already matches it by
        // the time it is submitted.
        this.searchQuery = query;
        getLoaderManager().restartLoader(0, null, this);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        throw null;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        throw null;
    }
}
