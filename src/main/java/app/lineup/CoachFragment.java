/*
 * Shows one coach's profile from JSON passed in through the fragment arguments. onCreateView
 * inflates the layout, binds the text and image views, then reads the "coach", "teamname" and
 * "teamimage" argument strings. It parses the coach string, fills the text views from its "data"
 * object and loads two circle-cropped images with Glide. When "data" is absent, the error view
 * replaces the content layout. Any parse or view failure is caught and only printed, which leaves
 * the views as inflated.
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

import org.json.JSONObject;

public class CoachFragment extends Fragment {
    public FragmentActivity activity;
    public CheckTextView errorView;
    public LinearLayout contentLayout;
    /**
     * All view fields are assigned in onCreateView and stay null until it has run, so other code
     * must not touch them before the view exists.
     */
    public CheckTextView nameView,positionView,teamView,nationalityView, birthdateView, birthCountryView, birthPlaceView;
    public ImageView photoView, teamLogoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_coach, container, false);
        // The activity is taken here, at view creation, and passed to Glide.with below, so both
        // image loads follow the host activity's lifecycle.
        activity = getActivity();

        // Initialize UI elements
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        errorView = (CheckTextView) rootView.findViewById(R.id.errorView);
        nameView = (CheckTextView) rootView.findViewById(R.id.nameView);
        positionView = (CheckTextView) rootView.findViewById(R.id.positionView);
        teamView = (CheckTextView) rootView.findViewById(R.id.teamView);
        nationalityView = (CheckTextView) rootView.findViewById(R.id.nationalityView);
        birthdateView = (CheckTextView) rootView.findViewById(R.id.birthdateView);
        birthCountryView = (CheckTextView) rootView.findViewById(R.id.birthCountryView);
        birthPlaceView = (CheckTextView) rootView.findViewById(R.id.birthPlaceView);
        photoView = (ImageView) rootView.findViewById(R.id.photoView);
        teamLogoView = (ImageView) rootView.findViewById(R.id.teamLogoView);

        try{

            // All three arguments must be present. If any is missing, the whole block is skipped
            // and neither the error view nor the content layout changes visibility, so the
            // layout's own default state is what the user sees.
            if(getArguments()!=null && getArguments().getString("coach")!=null && getArguments().getString("teamname")!=null && getArguments().getString("teamimage")!=null) {

                String coachData = getArguments().getString("coach");
                String teamname = getArguments().getString("teamname");
                String teamimage = getArguments().getString("teamimage");
                if (coachData != null && teamname != null && teamimage != null) {

                    // A malformed coach string throws here and lands in the catch. It is then only
                    // printed, so bad JSON does not show the error view the way a missing "data"
                    // object does.
                    JSONObject jsonCoach = new JSONObject(coachData);

                    // Display coach details
                    JSONObject detail = jsonCoach.optJSONObject("data");
                    if (detail != null) {

                        // optString returns an empty string for a missing key, so each absent
                        // field shows as blank text instead of failing the whole screen.
                        nameView.setText(detail.optString("fullname"));
                        positionView.setText(detail.optString("position"));
                        // The team name comes from the arguments, not from the coach JSON.
                        teamView.setText(teamname);
                        nationalityView.setText(detail.optString("nationality"));
                        birthdateView.setText(detail.optString("birthdate"));
                        birthCountryView.setText(detail.optString("birthcountry"));
                        birthPlaceView.setText(detail.optString("birthplace"));
                        // The position text is set above but the view is then hidden, so that
                        // value never appears on screen.
                        positionView.setVisibility(View.GONE);
                        // Load coach photo and team logo
                        com.bumptech.glide.Glide.with(activity).load(detail.optString("image_path")).placeholder(R.drawable.placeholder_player).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(photoView);
                        // The team logo reuses the player placeholder and the circle crop. The
                        // RESOURCE disk strategy caches the decoded, transformed image rather than
                        // the source bytes.
                        com.bumptech.glide.Glide.with(activity).load(teamimage).placeholder(R.drawable.placeholder_player).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(teamLogoView);


                    } else {
                        // Show error if details are missing
                        errorView.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }


                } else {
                    // Show error if coach data or team data is missing
                    errorView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }


        // The root view is returned even after a caught exception, so the fragment always shows
        // its layout.
        return rootView;
    }

}
