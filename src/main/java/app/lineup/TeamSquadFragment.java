/*
 * Displays the list stored in paymentHelper.b as grouped, expandable rows, falling back to an
 * empty-state text when there is nothing to show. A pull-to-refresh resets paymentHelper to new
 * x_2(2) and sends an asynchronous squad request for the teamid and seasonid arguments, handing
 * the response to SquadResponseCallback3. Between onCreateView and onDestroy, the receiver redraws
 * from paymentHelper.b on each REFRESHSQUAD broadcast, the action SeasonSquadCallback sends after
 * storing a new x_2. Group expansion and child clicks go to listeners built with the value 1.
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

import androidx.core.content.ContextCompat;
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

public class TeamSquadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
   public SwipeRefreshLayout swipeRefresh;
   public ExpandableListView squadList;
   public GroupedListAdapter adapter;
   public TextView emptyText;
   public FragmentActivity activity;
   /**
    * Registered in onCreateView and unregistered in onDestroy, both through the activity captured
    * in onCreateView.
    */
   public final TeamSquadReceiver receiver=new TeamSquadReceiver();
   /**
    * Bundle.getInt yields 0 for an absent key, so 0 marks a missing seasonid.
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
        // This initial text stays unchanged when paymentHelper is null.
        emptyText.setText(2132018331);
        squadList=rootView.findViewById(2131362718);
        squadList.setGroupIndicator(null);
        activity= getActivity();
        swipeRefresh=rootView.findViewById(2131363991);
        // ContextCompat.getColor resolves the color through the activity on any API level.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity,R.color.black));
        swipeRefresh.setOnRefreshListener(this);

        try
        {
            // The raw casts on paymentHelper.b can throw. Anything thrown here is printed, and the
            // listeners and receiver are still set up before the view is returned.
            if(FootBallFanApp.paymentHelper!=null)
            {
                List teamSquads=(List)FootBallFanApp.paymentHelper.b;
                if(teamSquads!=null&&teamSquads.size()>0)
                {
                    // The decision rests on the first group alone. With groups Forward (0 members)
                    // and Midfielder (3 members), the empty text is shown.
                    if(((SquadGroup)((List)FootBallFanApp.paymentHelper.b).get(0)).members!=null&&((SquadGroup)((List)FootBallFanApp.paymentHelper.b).get(0)).members.size()>0)
                    {
                        emptyText.setVisibility(View.GONE);
                        squadList.setVisibility(View.VISIBLE);
                        adapter = new GroupedListAdapter(activity, (List)FootBallFanApp.paymentHelper.b);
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

        // Both listeners are given 1, whereas SeasonSquadFragment passes 0 to its click listener.
        squadList.setOnGroupExpandListener(new GroupExpandListener2(1));
        squadList.setOnChildClickListener(new ChildClickListener(TeamSquadFragment.this,1));

        try
        {
            // The receiver is registered each time a view is created, and onDestroy removes it.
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
            // If onCreateView never ran, activity is null and the exception is only printed.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Applies the onCreateView display rule again on every REFRESHSQUAD broadcast, reading
     * paymentHelper.b at delivery time, so the two copies must stay identical.
     */
    final class TeamSquadReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context packageContext, Intent intent)
        {
            if(FootBallFanApp.paymentHelper!=null)
            {
                List teamSquads=(List)FootBallFanApp.paymentHelper.b;
                if(teamSquads!=null&&teamSquads.size()>0)
                {
                    if(((SquadGroup)((List)FootBallFanApp.paymentHelper.b).get(0)).members!=null&&((SquadGroup)((List)FootBallFanApp.paymentHelper.b).get(0)).members.size()>0)
                    {
                        emptyText.setVisibility(View.GONE);
                        squadList.setVisibility(View.VISIBLE);
                        adapter = new GroupedListAdapter(activity, (List)FootBallFanApp.paymentHelper.b);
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
            // seasonid must be present and nonzero. teamid is not checked and is sent as 0 when
            // absent.
            if(getArguments() != null && getArguments().getInt("seasonid") != DEFAULT_VALUE)
            {
                final int seasonId = getArguments().getInt("seasonid");
                final int teamId = getArguments().getInt("teamid");
                // Replaces the cache before the request is made. The displayed adapter stays as it
                // is until a broadcast arrives, and this method never stops the spinner itself.
                FootBallFanApp.paymentHelper= new x_2(2);
                (ApiClient.createBackupClient().create(ApiService.class)).getTeamSquad(teamId, seasonId)
                        .enqueue(new SquadResponseCallback3(TeamSquadFragment.this,teamId));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
