/*
 * Screen for a player's biography. onCreateView inflates the layout and binds each field to its
 * view. When the "playerid" argument is non-zero, it fires the player request whose
 * PlayerBioCallback writes straight into these public fields.
 */
package app.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import api.ApiClient;
import api.ApiService;
import app.feed2.FanUtils;

public class PlayerBioFragment extends Fragment {

    /**
     * Public so PlayerBioCallback can write the views and pass activity to Glide; all are null
     * until onCreateView runs, and activity is captured there before the request is enqueued.
     */
    public FragmentActivity activity;
    public LinearLayout contentLayout;
    public CheckTextView errorView;
    public CheckTextView fullNameView, positionView, teamNameView, nationalityView,
            birthdateView, birthCountryView, birthPlaceView, heightView, weightView;
    public ImageView playerImage, teamLogo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FanUtils.logDebug("AppLaunch-- PlayerBioFragment onCreate");
        View layout = inflater.inflate(2131558635, container, false);
        // Initialize Views and set Data
        activity = getActivity();
        contentLayout = layout.findViewById(R.id.playerContent);
        errorView = layout.findViewById(R.id.emptyMessageView);
        fullNameView = layout.findViewById(R.id.fullName);
        positionView = layout.findViewById(2131363900);
        teamNameView = layout.findViewById(R.id.teamName);
        nationalityView = layout.findViewById(R.id.nationality);
        birthdateView = layout.findViewById(R.id.birthdate);
        birthCountryView = layout.findViewById(R.id.birthcontry);
        birthPlaceView = layout.findViewById(R.id.birthplace);
        heightView = layout.findViewById(R.id.height);
        weightView = layout.findViewById(R.id.weight);
        playerImage = layout.findViewById(R.id.playerLogo);
        teamLogo = layout.findViewById(2131363902);

        try {
            // A missing bundle or a player id of 0 sends no request, so the views keep their
            // layout defaults and the error view is not shown.
            if (getArguments() != null && getArguments().getInt("playerid") != 0) {
                ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                int playerId = getArguments().getInt("playerid");
                // Each creation of the view sends a new request; a failure to build the client or
                // service is printed and no request goes out.
                apiService.getPlayer(playerId).enqueue(new PlayerBioCallback(this,playerId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
