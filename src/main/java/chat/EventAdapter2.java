/*
 * Shows a match's events as non-clickable list rows, with home-team and away-team events drawn on
 * opposite sides. getView inflates one of two layouts for a new row, chosen by comparing the
 * event's teamId with homeTeamId. A recycled row keeps its layout and only flips its layout
 * direction. It then matches the event's type string, ignoring case, to pick a Glide-loaded icon.
 * Depending on whether a related player is present, it sets the main and secondary names, the
 * second icon and the v2/v3 views. Finally it colors the names, with substitutions using their own
 * color pair.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.feed2.FanUtils;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.ArrayList;
import java.util.List;

import model.MatchEvent2;

public final class EventAdapter2 extends BaseAdapter {
    public final Context context;
    /**
     * Held by reference, not copied; after changing the list, the adapter needs
     * notifyDataSetChanged for the rows to update.
     */
    public final List<MatchEvent2> events;
    /**
     * Each event's teamId is compared with this value to choose the layout, the layout direction,
     * the minute format and the substitution icon.
     */
    public final int homeTeamId;

    public EventAdapter2(Context mContext, ArrayList<MatchEvent2> events, int homeTeamId) {
        this.context = mContext;
        this.events = events;
        this.homeTeamId = homeTeamId;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return events.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so the list does not select rows or send clicks for them.
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get view for row item
        MatchEvent2 match = events.get(position);
        // A new row is inflated from the home layout or the away layout according to which side
        // the event belongs to.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (match.teamId == homeTeamId) {
             
                convertView = mInflater.inflate(2131558697, parent, false);
            }
            else{
             
                convertView = mInflater.inflate( 2131558879,parent, false);
            
        }
        }
              else {
            if (match.teamId == homeTeamId) {
                convertView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                convertView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


            }
        }
        // The minute mark sits on the side facing the row's edge: minute 67 shows "67'" for home
        // events and "'67" for away events.
        CheckTextView time = (CheckTextView) convertView.findViewById(R.id.time);
        if (match.teamId == homeTeamId) {
            time.setText(match.minute + "'");

        } else {
            time.setText("'" + match.minute);
        }
        CheckTextView playerName = (CheckTextView) convertView.findViewById(R.id.player_name);
        CheckTextView player_name2 = (CheckTextView) convertView.findViewById(R.id.player_name2);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        ImageView icon2 = (ImageView) convertView.findViewById(R.id.icon2);
        View v2 = (View) convertView.findViewById(R.id.v2);
        View v3 = (View) convertView.findViewById(R.id.v3);

        // All binding runs inside this try. An exception is printed and the partly bound row is
        // still returned below.
        try {
        // The comparison ignores case. Both a null type and the literal text "null" leave the row
        // with empty names and no icons.
        if (match.type != null && !match.type.equalsIgnoreCase("null")) {
            // In this branch the related name is written, but player_name2 and icon2 are hidden
            // below, so only v2/v3 depend on whether a related player is present. The redcard and
            // yellowred branches follow the same pattern.
            if (match.type.equalsIgnoreCase("yellowcard")) {

                // Glide loads a drawable resource id into the main icon, with a shared placeholder
                // and full disk caching.
                com.bumptech.glide.Glide.with(context)
                        .load(2131232513)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(icon);



                playerName.setText(match.playerName);
                // Like most branches here, a related player counts as present when it is non-null
                // and not the text "null", ignoring case; an empty string still counts as present.
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                }
                icon2.setVisibility(View.GONE);
                player_name2.setVisibility(View.GONE);
            } else if (match.type.equalsIgnoreCase("redcard")) {


                com.bumptech.glide.Glide.with(context)
                        .load(2131232005)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(icon);

                playerName.setText(match.playerName);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);

                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                }
                player_name2.setVisibility(View.GONE);
                icon2.setVisibility(View.GONE);
            } else if (match.type.equalsIgnoreCase("yellowred")) {


                com.bumptech.glide.Glide.with(context)
                        .load(2131232514)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(icon);

                playerName.setText(match.playerName);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);

                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                }
                player_name2.setVisibility(View.GONE);
                icon2.setVisibility(View.GONE);
            } else if (match.type.equalsIgnoreCase("goal")) {


                com.bumptech.glide.Glide.with(context)
                        .load(2131232047)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);

                playerName.setText(match.playerName);


                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);

                    player_name2.setVisibility(View.VISIBLE);
                    icon2.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(context)
                            .load(2131231014)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(icon2);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    player_name2.setVisibility(View.GONE);
                    icon2.setVisibility(View.GONE);

                }

            } else if (match.type.equalsIgnoreCase("penalty")) {


                com.bumptech.glide.Glide.with(context)
                        .load(2131231986)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(icon);

                playerName.setText(match.playerName);

                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);
                    player_name2.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    player_name2.setVisibility(View.GONE);
                }
                icon2.setVisibility(View.GONE);
            } else if (match.type.equalsIgnoreCase("missed_penalty")) {

                com.bumptech.glide.Glide.with(context)
                        .load(2131231907)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);


                playerName.setText(match.playerName);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);
                    player_name2.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    player_name2.setVisibility(View.GONE);
                }

                icon2.setVisibility(View.GONE);
            } else if (match.type.equalsIgnoreCase("own-goal")) {

                com.bumptech.glide.Glide.with(context)
                        .load(2131231981)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);


                playerName.setText(match.playerName);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);
                    player_name2.setVisibility(View.VISIBLE);

                    icon2.setVisibility(View.VISIBLE);

                    com.bumptech.glide.Glide.with(context)
                            .load(2131231014)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon2);

                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    player_name2.setVisibility(View.GONE);

                    icon2.setVisibility(View.GONE);
                }

            }  else if (match.type.equalsIgnoreCase("pen_shootout_goal")) {

                com.bumptech.glide.Glide.with(context)
                        .load(2131231986)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);


                playerName.setText(match.playerName);


                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")&& !match.relatedPlayer.equalsIgnoreCase("")) {
                    FanUtils.logDebug("Related = " + match.relatedPlayer);
                    player_name2.setText(match.relatedPlayer);

                    player_name2.setVisibility(View.VISIBLE);
                    icon2.setVisibility(View.VISIBLE);

                    com.bumptech.glide.Glide.with(context)
                            .load(2131231014)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon2);

                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    player_name2.setVisibility(View.GONE);
                    icon2.setVisibility(View.GONE);
                }

            }  else if (match.type.equalsIgnoreCase("pen_shootout_miss")) {

                com.bumptech.glide.Glide.with(context)
                        .load(2131231907)
                        .placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);


                playerName.setText(match.playerName);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")&& !match.relatedPlayer.equalsIgnoreCase("")) {
                    player_name2.setText(match.relatedPlayer);
                    player_name2.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    player_name2.setVisibility(View.GONE);
                }

                icon2.setVisibility(View.GONE);
            } else if (match.type.equalsIgnoreCase("substitution")) {

                if (match.teamId==homeTeamId) {
                    com.bumptech.glide.Glide.with(context)
                            .load(2131232052)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);
                }
                else {
                    com.bumptech.glide.Glide.with(context)
                            .load(2131232053)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(icon);
                }
                // player_name2 is always shown for substitutions. When there is no related player,
                // playerName is not written here and keeps the text it already had.
                player_name2.setText(match.playerName);
                player_name2.setVisibility(View.VISIBLE);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    playerName.setText(match.relatedPlayer);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                }
                icon2.setVisibility(View.GONE);
            } else {

                playerName.setText(match.playerName);
                if (match.relatedPlayer != null && !match.relatedPlayer.equalsIgnoreCase("null")) {
                    player_name2.setText(match.relatedPlayer);
                    player_name2.setVisibility(View.VISIBLE);
                    icon2.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else {
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    icon2.setVisibility(View.GONE);
                }
            }
        } else {
            playerName.setText("");
            player_name2.setText("");
            player_name2.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).clear(icon);
            icon2.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v3.setVisibility(View.VISIBLE);
        }

            // Substitutions get their own color pair because their name slots are swapped; every
            // other type uses black for the main name.
            if (match.type.equalsIgnoreCase("substitution")) {
                playerName.setTextColor(context.getColor(2131099850));
                player_name2.setTextColor(context.getColor(2131100611));
            } else {
                playerName.setTextColor(context.getColor(com.lorberex.sportsfan.footballfan.R.color.black));
                player_name2.setTextColor(context.getColor(2131100744));
            }
        }catch (Exception e){e.printStackTrace();}

        // Returned even when binding stopped early because of an exception.
        return convertView;
    }

}
