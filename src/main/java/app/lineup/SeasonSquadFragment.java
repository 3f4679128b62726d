/*
 * Shows the list stored in paymentHelper.c as an expandable grouped list, or an empty-state text
 * when that list is empty or its first group has no members. A pull-to-refresh replaces
 * paymentHelper with new x_2(2) and asynchronously requests the squad for the teamid and seasonid
 * arguments through SeasonSquadCallback. When that callback stores fresh data, it broadcasts
 * REFRESHSQUAD, and this fragment's receiver rebuilds the adapter from the same field. The
 * receiver is registered while the view is created and removed in onDestroy.
 */
package app.lineup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chat.GroupedListAdapter;
import com.lorberex.sportsfan.footballfan.R;
import com.razorpay.x_2;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import api.ApiClient;
import api.ApiService;
import model.SquadGroup;

import java.util.List;

public class SeasonSquadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
   /**
    * These views and the activity are assigned in onCreateView and used by the callback and the
    * receiver, so they are null until a view exists.
    */
   public SwipeRefreshLayout swipeRefresh;
   public ExpandableListView squadList;
   public GroupedListAdapter adapter;
   public TextView emptyText;
   public FragmentActivity activity;
   /**
    * There is one receiver per fragment instance, so the register and unregister calls match the
    * same object.
    */
   public final SeasonSquadReceiver receiver=new SeasonSquadReceiver();
   /**
    * Bundle.getInt returns 0 for a missing key, so 0 marks an absent seasonid. The same value is
    * also handed to the child click listener.
    */
   public static final int DEFAULT_VALUE=0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(2131558638, container, false);

        emptyText=rootView.findViewById(2131362608);
        // This text stays as it is when paymentHelper is null, because the block below changes
        // nothing in that case.
        emptyText.setText(2132018331);
        squadList=rootView.findViewById(2131362718);
        // Passing null removes the default expand arrow from each group row.
        squadList.setGroupIndicator(null);
        activity= getActivity();
        swipeRefresh=rootView.findViewById(2131363991);
        swipeRefresh.setColorSchemeColors(activity.getColor(R.color.black));
        swipeRefresh.setOnRefreshListener(this);

        try
        {
            // Any exception from the raw casts is printed, and the listeners, receiver and view
            // are still set up.
            if(FootBallFanApp.paymentHelper!=null)
            {
                List seasonSquads=(List)FootBallFanApp.paymentHelper.c;
                if(seasonSquads!=null&&seasonSquads.size()>0)
                {
                    // Only the first group is checked. With groups Goalkeeper (0 members) and
                    // Defender (5 members), the empty text is shown even though a later group has
                    // players.
                    if(((SquadGroup)((List)FootBallFanApp.paymentHelper.c).get(0)).members!=null&&((SquadGroup)((List)FootBallFanApp.paymentHelper.c).get(0)).members.size()>0)
                    {
                        emptyText.setVisibility(View.GONE);
                        squadList.setVisibility(View.VISIBLE);
                        // A new adapter is built and set each time the data is shown. The receiver
                        // repeats these same steps.
                        adapter = new GroupedListAdapter(activity, (List)FootBallFanApp.paymentHelper.c);
                        squadList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(2132017752);
                        squadList.setVisibility(View.GONE);
                    }
                }
                else
                {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(2132017752);
                    squadList.setVisibility(View.GONE);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        squadList.setOnGroupExpandListener(new GroupExpandListener());
        squadList.setOnChildClickListener(new ExpandableChildClickListener(SeasonSquadFragment.this,DEFAULT_VALUE));

        try
        {
            // A refresh started here updates the list through this registration once
            // SeasonSquadCallback broadcasts.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,
                    new IntentFilter("REFRESHSQUAD"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Uses the activity saved in onCreateView. If no view was ever created, activity is
            // null and the resulting exception is only printed.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs for each REFRESHSQUAD broadcast and reads paymentHelper.c at delivery time. It applies
     * the same empty/non-empty rule as onCreateView, so the two copies must change together.
     */
    final class SeasonSquadReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context packageContext, Intent intent)
        {
            if(FootBallFanApp.paymentHelper!=null)
            {
                List seasonSquads=(List)FootBallFanApp.paymentHelper.c;
                if(seasonSquads!=null&&seasonSquads.size()>0)
                {
                    if(((SquadGroup)((List)FootBallFanApp.paymentHelper.c).get(0)).members!=null&&((SquadGroup)((List)FootBallFanApp.paymentHelper.c).get(0)).members.size()>0)
                    {
                        emptyText.setVisibility(View.GONE);
                        squadList.setVisibility(View.VISIBLE);
                        adapter = new GroupedListAdapter(activity, (List)FootBallFanApp.paymentHelper.c);
                        squadList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(2132017752);
                        squadList.setVisibility(View.GONE);
                    }
                }
                else
                {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(2132017752);
                    squadList.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRefresh()
    {
        try
        {
            // A refresh happens only when seasonid is present and nonzero. teamid is read without
            // a check, so an absent teamid is sent as 0.
            if(getArguments() != null && getArguments().getInt("seasonid") != DEFAULT_VALUE)
            {
                final int seasonId = getArguments().getInt("seasonid");
                final int teamId = getArguments().getInt("teamid");
                // The cache is replaced before the request is sent, so a view created while the
                // request is pending reads this new x_2. Views already showing data keep their
                // adapters until SeasonSquadCallback broadcasts.
                FootBallFanApp.paymentHelper= new x_2(2);
                (ApiClient.createBackupClient().create(ApiService.class)).getTeamSquad(teamId, seasonId)
                        .enqueue(new SeasonSquadCallback(SeasonSquadFragment.this,teamId));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
