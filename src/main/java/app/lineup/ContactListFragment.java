/*
 * Shows the user's conversations of chattype 1 and 4 in a list fed by a CursorLoader over
 * ChatContract.CONTENT_URI, newest first, and filters them by search text. Both the options-menu
 * SearchView and the one in the layout call back into this fragment, which stores the text in
 * searchQuery and restarts loader 0, so onCreateLoader rebuilds the selection from it.
 * onLoadFinished hands each new cursor to chatAdapter and refreshes the unread badge on the second
 * message tab. Long-pressing rows starts a multi-select action mode, kept in a static field and
 * finished again on pause or when the fragment is hidden, while two floating buttons react to the
 * checked rows.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lorberex.sportsfan.footballfan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;
import com.lorberex.sportsfan.footballfan.views.BadgeTabLayout;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.ui.click.ClickDispatcher;
import listeners.ClickRouter;
import chat.ChatListAdapter3;

import java.lang.reflect.Field;

public class ContactListFragment
        extends Fragment
        implements LoaderManager.LoaderCallbacks,
        SearchView.OnQueryTextListener,
        MenuItemCompat.OnActionExpandListener
{
  public ListView contactListView;
  public EmojiTextView emptyView;
  public CardView cardView;
  public SearchView searchView;
  public ChatListAdapter3 chatAdapter;
  /**
   * Read by onCreateLoader on each load or reload; null and the empty string both mean no filter.
   */
  public String searchQuery;
  /**
   * Static, so it holds the latest selection mode from any instance; onPause and
   * setUserVisibleHint finish it through this field.
   */
  public static ActionMode actionMode;
  /**
   * Built in onCreate, which runs before onCreateView attaches it to the list.
   */
  public ItemClickListener itemClickListener;

  @Override
  public final boolean getUserVisibleHint() {
    return super.getUserVisibleHint();
  }

  /**
   * The text is stored first because restartLoader drops the running loader and calls
   * onCreateLoader again, which reads searchQuery to build the new selection; any failure is only
   * logged.
   */
  public final void search(String str) {
    try {
      searchQuery = str;
      getLoaderManager().restartLoader(0, null, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The list view already exists here because onCreateView runs before onActivityCreated;
    // onLoadFinished and onLoaderReset swap cursors into this adapter.
    chatAdapter = new ChatListAdapter3(getActivity());
    contactListView.setAdapter(chatAdapter);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the menu search item is never wired.
    setHasOptionsMenu(true);
    itemClickListener = new ItemClickListener(this, 1);
    try {
      // Starts loader 0 with this fragment as its callbacks; later searches restart the same id.
      getLoaderManager().initLoader(0, null, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  @NonNull
  public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
    String[] selectionArgs;
    String selection;
    boolean hasQuery;
    // The selection-mode code later looks rows up again by _id, using the ids the list reports as
    // checked.
    String[] projection = {"_id", "name", "nickname", "time", "latestmessage", "unread", "message_status", "type", "chattype", "supportteam", "opponentteam"};
    // Only null or the empty string takes the plain branch; whitespace-only text still counts as a
    // query.
    if (searchQuery == null || searchQuery.equals("")) {
      hasQuery = false;
    } else {
      hasQuery = true;
    }
    if (hasQuery) {
      // Each chattype gets its own pair of LIKE tests, so the text appears four times; for
      // searchQuery "ab" the args are "%ab%" four times, with "1" and "4" in the chattype slots.
      selection = "((nickname like ? OR latestmessage like ?) AND chattype = ? ) OR ((nickname like ? OR latestmessage like ?) AND chattype = ? )";
      selectionArgs = new String[]{"%" + searchQuery + "%", "%" + searchQuery + "%", String.valueOf(1), "%" + searchQuery + "%", "%" + searchQuery + "%", String.valueOf(4)};
    } else {
      // With no query, only the chattype restriction remains.
      selection = "chattype = ? OR chattype = ?";
      selectionArgs = new String[]{String.valueOf(1), String.valueOf(4)};
    }
    return new CursorLoader(requireActivity(), ChatContract.CONTENT_URI, projection, selection, selectionArgs, "time DESC");
  }

  @Override
  public final void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater menuInflater) {
    // Inflates the menu, then wires its search item's action view to this fragment for both text
    // changes and expand or collapse events.
    menuInflater.inflate(2131689480, menu);
    MenuItem searchItem = menu.findItem(2131361944);
    SearchView actionView = (SearchView) MenuItemCompat.getActionView(searchItem);
    actionView.setOnQueryTextListener(this);
    MenuItemCompat.setOnActionExpandListener(searchItem, this);
    ((ImageView) actionView.findViewById(R.id.search_close_btn)).setImageResource(2131231670);
    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) actionView.findViewById(R.id.search_src_text);
    // Any failure in the reflection, such as the field being absent, is logged and also skips the
    // two text colour calls below, since they sit in the same try.
    try {
      // No public API exists for the cursor drawable on older platforms
      Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
      declaredField.setAccessible(true);
      declaredField.set(autoCompleteTextView, 2131231096);
      autoCompleteTextView.setTextColor(-16777216);
      autoCompleteTextView.setHintTextColor(-16777216);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Hides two items of the inflated menu, giving one of them a new title before hiding it.
    menu.findItem(2131363404).setVisible(false);
    MenuItem extraItem = menu.findItem(2131361938);
    extraItem.setTitle(2132018099);
    extraItem.setVisible(false);
  }

  @Override
  @SuppressLint({"MissingInflatedId"})
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view;
    // Inflated without attaching; the fragment framework adds the returned view to the container
    // itself.
    view = layoutInflater.inflate(2131558616, viewGroup, false);
    FanUtils.logDebug("BanterRoom=> ConversationFragment onCreateView ::");
    // 8 and 0 are View.GONE and View.VISIBLE.
    view.findViewById(2131362608).setVisibility(8);
    ListView listView = (ListView) view.findViewById(2131363253);
    contactListView = listView;
    emptyView = (EmojiTextView) view.findViewById(2131362609);
    emptyView.setVisibility(0);
    cardView = (CardView) view.findViewById(2131362476);
    EmojiTextView textView = emptyView;
    textView.setText(getString(2132018222));
    // This second SearchView is forced open and non-iconified, then loses focus, so it appears
    // expanded without holding the cursor; its text goes to the same onQueryTextChange and
    // onQueryTextSubmit as the menu one.
    searchView = (SearchView) view.findViewById(2131364089);
    searchView.setActivated(true);
    searchView.setQueryHint("Search here");
    searchView.onActionViewExpanded();
    searchView.setIconified(false);
    searchView.clearFocus();
    searchView.setOnQueryTextListener(this);
    // The list shows emptyView whenever the adapter has no rows; onQueryTextChange switches its
    // text between two messages.
    contactListView.setEmptyView(emptyView);
    FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(2131362514);
    FloatingActionButton floatingActionButton2 = (FloatingActionButton) view.findViewById(2131362364);
    contactListView.setOnItemClickListener(itemClickListener);
    // 3 is ListView.CHOICE_MODE_MULTIPLE_MODAL: a long press starts an ActionMode driven by the
    // listener set below.
    contactListView.setChoiceMode(3);
    // A blank header of minimum height 10; positions passed to item clicks count it as position 0,
    // so data rows start at 1.
    View headerView = new View(getActivity());
    headerView.setMinimumHeight(10);
    contactListView.addHeaderView(headerView);
    contactListView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
      @SuppressLint({"Range", "SuspiciousIndentation"})
      @Override
      public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
        // Kept in the static field so onPause and setUserVisibleHint can end the mode later.
        ContactListFragment.actionMode = actionMode;
        actionMode.setTitle(String.valueOf(contactListView.getCheckedItemCount()));
        // The first button stays shown as long as at least one row is checked.
        if (contactListView.getCheckedItemCount() > 0) {
          floatingActionButton.show();
        } else {
          floatingActionButton.hide();
        }
        // The action bar stays hidden while the selection mode is on; onDestroyActionMode shows it
        // again.
        if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
          ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();
        }
        // The second button is decided by walking the checked rows in order, re-reading each by
        // _id. It stays shown only while every row so far has chattype 4 and a chat-available
        // value other than 2. For checked ids 5 and 9, where 5 is type 4 with value 1 and 9 is
        // type 1, the button is shown for 5, then hidden for 9, and the method returns.
        long[] checkedItemIds = contactListView.getCheckedItemIds();
        for (long itemId : checkedItemIds) {
          try {
                        Cursor query = requireActivity().getContentResolver().query(ChatContract.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(itemId)}, null);
                        // Stops checking the remaining items once the button has been hidden
                        boolean stop = false;
                        try {
                          // If the row no longer exists, the button keeps its state and the loop
                          // moves on to the next id.
                          if (query.moveToNext()) {
                            if (query.getInt(query.getColumnIndex("chattype")) == 4) {
                              String name = query.getString(query.getColumnIndex("name"));
                              ChatDbHelper dbHelper = ChatDbHelper.getInstance(getActivity());
                              int chatAvailable = dbHelper.getChatAvailable(name);
                              if (chatAvailable != 2) {
                                floatingActionButton2.show();
                              } else {
                                floatingActionButton2.hide();
                                stop = true;
                              }
                            } else {
                              floatingActionButton2.hide();
                              stop = true;
                            }
                          }
                        } catch (Throwable e) {
                          // On any failure the cursor is closed before the error is rethrown to
                          // the outer catch, which logs it and continues with the next id; a null
                          // cursor fails at moveToNext and takes this path without a close.
                          if (query != null) {
                            try {
                              query.close();
                            } catch (Throwable suppressed) {
                              e.addSuppressed(suppressed);
                            }
                          }
                          throw e;
                        }
                        query.close();
                        if (stop) {
                          return;
                        }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }

      @Override
      public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the selection mode start; it adds no menu items.
        return true;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Nothing in the mode changes after creation, so false reports that no update was made.
        return false;
      }

      @Override
      public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode actionMode) {
        // However the selection mode ends, including through onPause or setUserVisibleHint, both
        // buttons are hidden and the action bar is restored.
        floatingActionButton2.hide();
        floatingActionButton.hide();
        if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
          ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
        }
      }
    });
    floatingActionButton2.setOnClickListener(new ClickRouter(this, 15));
    floatingActionButton.setOnClickListener(new ClickDispatcher(this, 17));
    // Runs a RefreshSteps task 3000 ms later on the looper of the thread that creates the view.
    new Handler().postDelayed(new androidx.appcompat.app.RefreshSteps(this, 20), 3000);
    return view;
  }

  /**
   * Runs a chat-row query off the main thread through AsyncQueryHandler, then in onQueryComplete,
   * on the thread that created the handler, opens ChatActivity for the first row returned.
   */
  public static final class ChatOpenHandler extends AsyncQueryHandler {

    public final Activity activity;

    public ChatOpenHandler(FragmentActivity fragmentActivity) {
      super(fragmentActivity.getContentResolver());
      activity = fragmentActivity;
    }

    @Override
    public final void onQueryComplete(int token, Object cookie, Cursor cursor) {
      if (cursor != null) {
        try {
          // Only the first row is used; the nickname is the text before the first '@' in name, so
          // "fan42@host" becomes "fan42", and a name without '@' is used whole.
          if (cursor.moveToFirst()) {
            String string = cursor.getString(cursor.getColumnIndex("name"));
            int chatType = cursor.getInt(cursor.getColumnIndex("chattype"));
            String nickname = string.split("@")[0];
            // Join and availability flags are looked up by the same name and passed to
            // ChatActivity as extras.
            int canJoin = ChatDbHelper.getInstance(activity).getCanJoin(string);
            int chatAvailable = ChatDbHelper.getInstance(activity).getChatAvailable(string);
            // Closed before the activity starts, since every needed value has already been copied
            // out.
            cursor.close();
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", string);
            intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType);
            intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", nickname);
            intent.putExtra("com.lorberex.sportsfan.footballfan.isjoin", canJoin);
            intent.putExtra("com.lorberex.sportsfan.footballfan.chat_available", chatAvailable);
            activity.startActivity(intent);
          }
        } catch (Exception e) {
          // A failure while reading the row or starting the activity is logged, and the cursor is
          // closed.
          e.printStackTrace();
          FanUtils.logDebug("ConversationFragment catch" + e.getMessage());
          cursor.close();
        }
      } else {
        FanUtils.logDebug("ConversationFragment::cursor is null else");
      }
    }
  }

  @Override
  public final void onLoadFinished(@NonNull Loader loader, Object obj) {
    // The cursor arrives as a plain Object because the callbacks are declared with a raw type.
    Cursor cursor = (Cursor) obj;
    // The loader owns the previous cursor and closes it; swapCursor only hands the new rows to the
    // adapter.
    chatAdapter.swapCursor(cursor);
    // The tab badge is updated only when MessageFragment's static tab layout and counts exist and
    // the unread count is not negative; otherwise only the main badge below is updated.
    if (MessageFragment.tabLayout != null &&
        MessageFragment.unreadCounts != null &&
        MessageFragment.unreadCounts.getUnreadBanterCount() >= 0) {
      BadgeTabLayout.TabBadge badgeTab = MessageFragment.tabLayout.getBadge(1);
      badgeTab.title = MessageFragment.tabTitles[1];
      badgeTab.showIcon = false;
      int unreadBanterCount = MessageFragment.unreadCounts.getUnreadBanterCount();
      // Without a badge view, the count is replaced by Integer.MIN_VALUE before the refresh.
      if (badgeTab.badgeView == null) {
        unreadBanterCount = Integer.MIN_VALUE;
      }
      badgeTab.badgeCount = unreadBanterCount;
      badgeTab.refresh();
    }
    MainActivity.updateBadgeCount();
  }

  @Override
  public final void onLoaderReset(@NonNull Loader loader) {
    // Drops the adapter's reference to the cursor that the loader is about to close.
    chatAdapter.swapCursor(null);
  }

  @Override
  public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
    boolean hasQuery;
    // Re-runs the current query when the search item collapses; null and "" load the same
    // unfiltered list, so the two branches differ only in the value search stores.
    if (searchQuery == null || searchQuery.equals("")) {
      hasQuery = false;
    } else {
      hasQuery = true;
    }
    if (hasQuery) {
      search(searchQuery);
    } else {
      search(null);
    }
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    // This item is consumed without any action; all others go to the default handling.
    if (menuItem.getItemId() == 2131361938) {
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Ends any open selection mode when the fragment pauses, showing the action bar first.
    if (actionMode != null) {
      if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
      }
      actionMode.finish();
    }
  }

  @Override
  public final boolean onQueryTextChange(String str) {
    // Blank or whitespace-only text shows one empty-list message and any other text shows another,
    // but the untrimmed text is what gets searched, so "  " still filters by two spaces.
    if (str.trim().length() == 0) {
      emptyView.setText(getString(2132018222));
    } else {
      emptyView.setText(getString(2132019306));
    }
    search(str);
    return true;
  }

  @Override
  public final boolean onQueryTextSubmit(String str) {
    search(str);
    // Submitting repeats the search with the final text and also hides the soft keyboard.
    FanUtils.hideKeyboard(requireActivity());
    return true;
  }

  @Override
  public final void onResume() {
    super.onResume();
    FanUtils.logDebug("BanterRoom=> ConversationFragment onResume ::");
    try {
      boolean hasQuery;
      // Reloads on every resume while keeping the current filter.
      if (searchQuery == null || searchQuery.equals("")) {
        hasQuery = false;
      } else {
        hasQuery = true;
      }
      if (hasQuery) {
        search(searchQuery);
      } else {
        search(null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void setUserVisibleHint(boolean z) {
    super.setUserVisibleHint(z);
    try {
      // Hints that arrive while the fragment is not added, when it has no activity, are ignored.
      if (!isAdded()) {
        return;
      }
      // Becoming invisible ends the selection mode, so it does not stay open while the fragment is
      // hidden.
      if (!z && actionMode != null) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
          activity.getSupportActionBar().show();
        }
        actionMode.finish();
      }
      int tabIndex = MainActivity.tabIndex;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final boolean onMenuItemActionExpand(MenuItem menuItem) {
    return true;
  }
}
