/*
 * Shows a searchable, newest-first list of chat rows whose chattype is 2 or 6, read from the chat
 * content provider through a loader with id 2, and keeps that list current. onCreate starts the
 * loader, and onCreateView builds the list, ad card and swipe-to-refresh and registers two local
 * broadcast receivers. onActivityCreated then attaches the cursor adapter that onLoadFinished and
 * onLoaderReset feed, and onDestroy unregisters the receivers. Refreshes come from a swipe,
 * onStart and onResume and lead either to a remote refresh through SmackHelper or to a loader
 * restart. A finished load also updates the first message tab's badge and the main badge count.
 * ConversationQueryHandler turns the first row of an asynchronous query into a ChatActivity
 * launch.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.feed2.AdConfig;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.xmpp.SmackHelper;
import chat.ChatCursorAdapter;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.views.BadgeTabLayout;

public class BanterRoomFragment extends Fragment implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Host activity captured in onCreate; onCreateView, the receivers and the refresh calls use
     * it, so they rely on onCreate having run first.
     */
    public FragmentActivity activity;
    public CardView adCard;
    /**
     * Created in onActivityCreated, which the lifecycle runs after onCreateView, so listView
     * already exists then; onLoadFinished and onLoaderReset dereference this field.
     */
    public ChatCursorAdapter adapter;

    /**
     * Built once in onCreate, before any view exists, and attached to the list in onCreateView.
     */
    public ItemClickListener itemClickListener;
    public ListView listView;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Current filter text, where null or empty means no keyword filter; reloadWithQuery sets it
     * and onCreateLoader reads it.
     */
    public String searchQuery;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both receivers are created with the fragment so the very same instances can be registered in
     * onCreateView and unregistered in onDestroy, since unregistering needs the identical object.
     */
    public final FanCountReceiver fanCountReceiver = new FanCountReceiver();
    public final BanterRefreshReceiver banterRefreshReceiver = new BanterRefreshReceiver();
    /**
     * On the fan-count broadcast, restarts the loader with a null query, which also drops any
     * search text in effect.
     */
    private final class FanCountReceiver extends BroadcastReceiver {
        FanCountReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            BanterRoomFragment.this.reloadWithQuery( null);
        }
    }
    /**
     * On the banter-refresh broadcast, only stops the swipe spinner; it does not reload the list.
     */
    private final class BanterRefreshReceiver extends BroadcastReceiver{
        BanterRefreshReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            FanUtils.logDebug("==EXTRA_DATA_BANTER_REFRESH==");
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
    @Override
    public final boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * The query is stored before restarting loader 2 because the restart calls onCreateLoader,
     * which reads searchQuery to build the new selection.
     */
    public final void reloadWithQuery(String query) {
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment restartLoader::");
        this.searchQuery = query;
        getLoaderManager().restartLoader(2, (Bundle) null, this);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment onActivityCreated::");
        // The adapter is made here rather than in onCreateView; a cursor cannot be shown until
        // this has run.
        ChatCursorAdapter chatCursorAdapter = new ChatCursorAdapter(getActivity());
        this.adapter = chatCursorAdapter;
        this.listView.setAdapter(chatCursorAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment onCreate::");
        this.itemClickListener = new ItemClickListener(this, 0);
        // initLoader with id 2 reuses a loader still alive for this fragment and otherwise calls
        // onCreateLoader; a failure is logged and the fragment continues, so only a later
        // reloadWithQuery starts a loader.
        try {
            LoaderManager.getInstance(this).initLoader(2, (Bundle) null, this);
        } catch (Exception e) {
            e.printStackTrace();
            FanUtils.logDebug("BanterRoom=> Exception in initLoader: " + e);

        }
    }

    @Override
    @NonNull
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment onCreateLoader::");
        // Column list the adapter draws from; _id is included because cursor adapters require that
        // column.
        String[] project = {"_id", "name", "nickname", "time", "latestmessage", "unread", "message_status", "type", "chattype", "supportteam", "opponentteam"};
        String[] selectionArgs;
        String selection;
        boolean keywordEntered = true;
        if (this.searchQuery == null || this.searchQuery.equals("")) {
            keywordEntered=false;
        }
        if (keywordEntered) {
            // Parentheses keep the chattype test bound to the keyword match, and both LIKE
            // placeholders get the same pattern. For the query goal the args become %goal%,
            // %goal%, 2 and 6, matching rows with goal anywhere in nickname or latest message and
            // chattype 2 or 6.
            selection = "(nickname like ? OR latestmessage like ?) AND ( chattype = ? OR chattype = ? ) ";
            selectionArgs = new String[]{"%" + this.searchQuery + "%", "%" + this.searchQuery + "%", String.valueOf(2),
                    String.valueOf(6)};
        } else {
            // Without a keyword, every row of chattype 2 or 6 is returned.
            selection = "chattype = ? OR chattype = ?";
            selectionArgs = new String[]{String.valueOf(2), String.valueOf(6)};
        }
        // Rows come newest first by the time column; the CursorLoader runs the query off the main
        // thread and delivers the cursor to onLoadFinished.
        return new CursorLoader(this.requireActivity(), ChatContract.CONTENT_URI, project, selection, selectionArgs, "time DESC");
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.
                inflate(R.layout.fragment_room, container, false);
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment onCreateView::");
        this.listView = (ListView) view.findViewById(R.id.listView);
        // The ad card is handed to AdHelperService through a static field before the service
        // starts so the service can find the container there; while the app is in the background
        // no ad is requested and the card stays as inflated.
        adCard = (CardView) view.findViewById(R.id.on_list_native_ad);
        if (!AdConfig.isAppInBackground(this.activity)) {
            AdHelperService.adContainer = adCard;
            this.activity.startService(new Intent(this.activity, AdHelperService.class).
                    putExtra("AdType", "T2").putExtra("AdId", 1681360351968L));
        }
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment initView::");
        // A blank header with a 10-pixel minimum height sits above the rows; ListView counts
        // headers in item positions, so the click listener sees the first chat row at position 1.
        View headerView = new View(this.getActivity());
        headerView.setMinimumHeight(10);
        this.listView.addHeaderView(headerView);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.refreshLayout.setColorSchemeColors(Color.BLACK);
        this.refreshLayout.setOnRefreshListener(this);
        // Registration happens each time the view is built and only with the local broadcast
        // manager, so only in-process broadcasts reach these receivers.
        IntentFilter fanCountRefreshFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.RefreshFanCount");
        IntentFilter banterRefreshFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.BanterRefresh");
        try {
            LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.fanCountReceiver, fanCountRefreshFilter);
            LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.banterRefreshReceiver, banterRefreshFilter);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return  view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Receivers are removed in reverse order of registration, and any exception is logged
        // instead of thrown.
        try {
            LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.banterRefreshReceiver);
            LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.fanCountReceiver);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    @SuppressLint({"Range"})
    public final void onLoadFinished(@NonNull Loader loader, Object data) {
        Cursor c = (Cursor) data;
        // swapCursor does not close the previous cursor, which stays owned by the loader.
        this.adapter.swapCursor(c);
        // The badge block runs only when the message fragment's static tab layout and database
        // helper are set; the unread count is queried once for the check and again for the value.
        if (MessageFragment.badgeTabLayout != null && MessageFragment.chatDbHelper != null && MessageFragment.chatDbHelper.getUnreadGroupCount() >= 0) {
            BadgeTabLayout.TabBadge badgeTab = MessageFragment.badgeTabLayout.getBadge(0);
            badgeTab.title = MessageFragment.tabTitles[0];
            badgeTab.showIcon = false;
            int unread = MessageFragment.chatDbHelper.getUnreadGroupCount();
            // When the tab has no badge view, Integer.MIN_VALUE is stored in place of the unread
            // count before refresh.
            if (badgeTab.badgeView == null) {
                unread = Integer.MIN_VALUE;
            }
            badgeTab.badgeCount = unread;
            badgeTab.refresh();
        }
        // The main badge count is updated after every load, whether or not the tab badge block
        // ran, and the spinner is stopped so a swipe ends even without a refresh broadcast.
        MainActivity.updateBadgeCount();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onLoaderReset(@NonNull Loader loader) {
        FanUtils.logDebug("BanterRoom=> BanterRoomFragment onLoaderReset::");
        try {
            // Clearing the adapter's cursor lets the loader close the old one; an exception here,
            // for example when the adapter was never created, is only printed.
            this.adapter.swapCursor((Cursor) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * A swipe only asks SmackHelper for a remote refresh on the calling thread; the spinner keeps
     * turning until the banter-refresh broadcast or the next onLoadFinished stops it.
     */
    @Override
    public final void onRefresh() {
        try {
            SmackHelper.getInstance(this.activity).refreshBanterFragment();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reloads on every resume. An empty query is passed as null, so "" becomes null, while a
     * non-empty query is kept and reapplied.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String str = this.searchQuery;
        if (str == null || str.equals("")) {
            reloadWithQuery((String) null);
            return;
        }
        reloadWithQuery(this.searchQuery);
    }

    @Override
    @SuppressLint({"SuspiciousIndentation"})
    public final void onStart() {
        super.onStart();
        // Runs the same refresh as onRefresh but on a new thread at each start, so the call does
        // not run on the UI thread.
        new Thread(() -> {
            try {
                SmackHelper.getInstance(this.activity).refreshBanterFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isAdded();
    }

    /**
     * Static nested handler that holds the activity rather than the fragment; a caller starts a
     * query on it through AsyncQueryHandler, and onQueryComplete acts on the result.
     */
    public static final class ConversationQueryHandler extends AsyncQueryHandler {
        public final Activity activity;

        public ConversationQueryHandler(FragmentActivity activity2) {
            super(activity2.getContentResolver());
            this.activity = activity2;
            FanUtils.logDebug("BanterRoom=> BanterRoomFragment ConversationQueryHandler call::");
        }

        @Override
        @SuppressLint({"Range"})
        public final void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null cursor is only logged, and every non-null path closes the cursor.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        FanUtils.logDebug("BanterRoom=> BanterRoomFragment ConversationQueryHandler  onQueryComplete call::");
                        // Only the first row is read; its name value is the key for both database
                        // lookups and goes into the intent.
                        String jabberid = cursor.getString(cursor.getColumnIndex("name"));
                        int chattype = cursor.getInt(cursor.getColumnIndex("chattype"));
                        String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                        // getCanJoin's result goes under the isjoin extra and getChatAvailable's
                        // under chat_available, whatever the local names suggest.
                        int isjoin = ChatDbHelper.getInstance(this.activity).getCanJoin(jabberid);
                        int canJoin = ChatDbHelper.getInstance(this.activity).getChatAvailable(jabberid);
                        // The cursor is closed before ChatActivity starts, so no cursor is held
                        // across the activity switch.
                        cursor.close();
                        Intent intent = new Intent(this.activity, ChatActivity.class);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.To", jabberid);
                        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", chattype);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", nick);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.isjoin", isjoin);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.chat_available", canJoin);
                        FanUtils.logDebug("BanterRoom=> BanterRoomFragment ConversationQueryHandler  onQueryComplete Intent data::to==>" + jabberid + "::chatType==>" + chattype + "::nickname==>" + nick + "::isJoin==>" + isjoin + "::isAvailable==>" + canJoin);
                        FanUtils.logDebug("BanterRoom=> BanterRoomFragment to ChatActivity start::");
                        this.activity.startActivity(intent);
                    } else {
                        FanUtils.logDebug("BanterRoom=> BanterRoomFragment ConversationQueryHandler  onQueryComplete else call::");
                        cursor.close();
                    }
                } catch (Exception e) {
                    FanUtils.logDebug("BanterRoom=> cursor catch" + e.getMessage());
                    e.printStackTrace();
                    cursor.close();
                }
            } else {
                FanUtils.logDebug("BanterRoom=> cursor is null else");
            }
        }
    }
}
