/*
 * Hosts a two-page ViewPager of chat lists under a BadgeTabLayout, plus an options menu that opens
 * the screens for starting a chat, a group or a banter room. onCreateView fills the static fields
 * (tab titles, the ChatDbHelper instance and the tab layout) before the pager creates the child
 * list fragments. onDestroyView clears the two tab-layout fields again, so code that reads them
 * from outside must allow for null. Tab selection is handed to a MessageTabListener built with
 * this fragment.
 */
package com.lorberex.sportsfan.footballfan.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.ContactActivity;
import com.lorberex.sportsfan.footballfan.CreateNewBanter;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.BadgeTabLayout;

import app.chatdb.ChatDbHelper;
import app.lineup.BanterRoomFragment;
import app.lineup.ContactListFragment;
import app.lineup.MessageTabListener;

/**
 * The chat screen's two tabs (and the menu that starts a new chat, group or banter room): rooms (BanterRoomFragment, tab 0, badge = unread group/banter messages) and
 * chats (ContactListFragment, tab 1). The list fragments update the tab badges through the static fields.
 */
public class MessageFragment extends Fragment {
    public static BadgeTabLayout tabLayout;
    public static BadgeTabLayout badgeTabLayout;
    public static ChatDbHelper chatDbHelper;
    public static ChatDbHelper unreadCounts;
    public static String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked for the fragment, and the three
        // items never appear.
        setHasOptionsMenu(true);
    }

    /** The ways into a new conversation: a chat or a group with contacts (ContactActivity), a banter room. */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The order values 0, 1 and 2 fix the items' order in the menu.
        menu.add(Menu.NONE, R.id.menu_new_chat, 0, R.string.chat_new_chat);
        menu.add(Menu.NONE, R.id.menu_new_group, 1, R.string.menuitem_groupchat);
        menu.add(Menu.NONE, R.id.menu_new_banter, 2, R.string.chat_new_banter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_new_chat || item.getItemId() == R.id.menu_new_group) {
            // Both items open the same screen. The NEW_CHAT extra is true only for a new chat and
            // false for a new group.
            startActivity(new Intent(requireContext(), ContactActivity.class).putExtra(ContactActivity.NEW_CHAT, item.getItemId() == R.id.menu_new_chat));
            return true;
        } else if (item.getItemId() == R.id.menu_new_banter) {
            startActivity(new Intent(requireContext(), CreateNewBanter.class));
            return true;
        }
        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        // The titles are set before the adapter because getCount and getPageTitle read this array.
        // Its length of 2 decides the page count.
        tabTitles = new String[]{getString(R.string.chat_tab_rooms), getString(R.string.chat_tab_chats)};
        chatDbHelper = ChatDbHelper.getInstance(requireContext());
        // Both static fields hold the same helper instance.
        unreadCounts = chatDbHelper;
        ViewPager pager = root.findViewById(R.id.messagePager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The child
        // fragment manager ties both pages to this fragment's lifecycle.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when it has no fragment for that position yet, so
                // each tab's fragment is normally created once.
                return position == 0 ? new BanterRoomFragment() : new ContactListFragment();
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        tabLayout = root.findViewById(R.id.messageTabs);
        badgeTabLayout = tabLayout;
        // setupWithViewPager creates one tab per page from getPageTitle, which is why tabTitles
        // must already be filled.
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new MessageTabListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so no badge updates reach a destroyed tab layout.
        tabLayout = null;
        badgeTabLayout = null;
        super.onDestroyView();
    }

    /** Hides the soft keyboard of the focused view (on every tab change). */
    public static void hideKeyboard(MessageFragment fragment, View view) {
        // The view only supplies the window token, so any view attached to the same window works.
        InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
