/*
 * Feeds a ListView of teams. It can pin the user's own team as an extra first row and adds a
 * loading row after the teams while more pages remain. showUserTeam decides the pin from
 * MainControlObject.userTeam, the filter and the first loaded team, and getCount, getItem and
 * getView all shift positions by one when it is true. addPage appends teams and updates morePages.
 * Each row shows a title, a distance, a rank and a favourite star whose taps go to
 * TeamFavouriteListener.
 */
package com.zalmebex.btc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.LoadingFieldBinding;
import com.zalmebex.btc.databinding.TeamFieldBinding;
import com.zalmebex.btc.databinding.UserTeamFieldBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionAllTeams.AllTeamsFragment;
import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;

public class TeamsArrayAdapter extends ArrayAdapter<Team> {

    private Context context;
    private ArrayList<Team> teams;

    private AllTeamsFragment.Filter filter;

    private TeamFavouriteListener teamFavouriteListener;

    /**
     * When true, one trailing row past the teams, and past the pinned row if there is one, shows
     * the loading layout.
     */
    private boolean morePages = false;
    /**
     * Chooses segmentPosition over position for the rank, and the segment title as the pinned
     * row's label.
     */
    private boolean segment = false;

    /**
     * Rank and distance shown on the pinned row instead of the team's own values. A rank of -1
     * hides the rank text.
     */
    private int userTeamPosition;
    private Distance userTeamDistance;

    public TeamsArrayAdapter(Context context, ArrayList<Team> teams, AllTeamsFragment.Filter filter, TeamFavouriteListener teamFavouriteListener, boolean morePages, boolean segment, int userTeamPosition, Distance userTeamDistance) {
        super(context, 0, teams);
        this.context = context;
        this.teams = teams;
        this.filter = filter;
        this.teamFavouriteListener = teamFavouriteListener;
        this.morePages = morePages;
        this.segment = segment;
        this.userTeamPosition = userTeamPosition;
        this.userTeamDistance = userTeamDistance;
    }

    public TeamsArrayAdapter(Context context, ArrayList<Team> teams, AllTeamsFragment.Filter filter, TeamFavouriteListener teamFavouriteListener, boolean morePages, boolean segment) {
        // Gives the pinned row a hidden rank (-1) and a fresh Distance.
        this(context, teams, filter, teamFavouriteListener, morePages, segment, -1, new Distance());
    }

    public void addPage(ArrayList<Team> newTeams, boolean morePages) {
        this.morePages = morePages;

        teams.addAll(newTeams);
    }

    @Override
    public int getCount() {
        // Example: with 20 teams, more pages and a pinned user team, the count is 22.
        return teams.size() + (morePages ? 1 : 0) + (showUserTeam() ? 1 : 0);
    }

    private boolean showUserTeam() {
         // True only when userTeam is set, the filter is LEADERBOARD, and the list is empty or its
         // first team is not the user's team. So a user team already at the top is not shown
         // twice.
         return (MainControlObject.userTeam != null && teams.size() > 0 && teams.get(0).id.equals(MainControlObject.userTeam.id)) == false && filter == AllTeamsFragment.Filter.LEADERBOARD && MainControlObject.userTeam != null;
    }

    @Override
    public Team getItem(int position) {
         // With the pin, position 0 is the user team and position p maps to teams[p - 1], so
         // position 3 gives teams[2]. Without the pin, positions map straight to the list.
         return showUserTeam() && position == 0 ? MainControlObject.userTeam : teams.get(position - (showUserTeam() ? 1 : 0));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Loading row index: with 20 teams and a pin it is 21. It is inflated fresh on every call.
        if (position == teams.size() + (showUserTeam() ? 1 : 0)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = LoadingFieldBinding.inflate(inflater, parent, false).getRoot();

            return convertView;
        }

        final Team team = getItem(position);
        
        ViewHolder holder;

        // A new row is inflated when there is no view to recycle, when the recycled view is a
        // RelativeLayout, and always for the pinned row.
        if (convertView == null || convertView instanceof RelativeLayout || (showUserTeam() && position == 0)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (showUserTeam() && position == 0) {
                UserTeamFieldBinding binding = UserTeamFieldBinding.inflate(inflater, parent, false);
                // The pinned layout wraps a TeamFieldBinding in teamField, so one ViewHolder type
                // serves both layouts and the code below fills either one.
                holder = new ViewHolder(binding.teamField);

                // Outside segment mode the label becomes "You" when the domain has team settings
                // turned off. In segment mode it becomes the user team's segment title, if there
                // is one.
                if (!segment) {
                    if (!MainControlObject.getDomain(context).settingsTeams) {
                        binding.textYourTeamLabel.setText("You");
                    }
                } else {
                    if (MainControlObject.userTeam != null && MainControlObject.userTeam.segment != null) {
                        binding.textLeaderboardLabel.setText(MainControlObject.userTeam.segment.title);
                    }
                }
                convertView = binding.getRoot();
            } else {
                TeamFieldBinding binding = TeamFieldBinding.inflate(inflater, parent, false);
                holder = new ViewHolder(binding);
                convertView = binding.getRoot();
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.binding.textTitle.setText(team.title);

        // The pinned row shows the distance passed to the constructor, not team.distance. A null
        // distance hides the text.
        Distance distance = (showUserTeam() && position == 0) ? userTeamDistance : team.distance;
        
        holder.binding.textDistance.setText((distance != null) ? distance.getReadableText(context) : "");
        holder.binding.textDistance.setVisibility((distance != null) ? View.VISIBLE : View.GONE);

        int pos = segment ? team.segmentPosition : team.position;

        // The pinned row checks userTeamPosition and other rows check the chosen position. A value
        // of -1 hides the rank.
        if (((showUserTeam() && position == 0) ? userTeamPosition : pos) != -1) {
            holder.binding.textPosition.setVisibility(View.VISIBLE);
            holder.binding.textPosition.setText((showUserTeam() && position == 0) ? Helpers.formatPosition(userTeamPosition) : team.getReadablePosition(segment));
        } else {
            holder.binding.textPosition.setVisibility(View.GONE);
        }

        // A focusable button inside a ListView row stops the row from getting item clicks, so
        // focus is turned off here while the button can still be tapped.
        holder.binding.buttonFavourite.setFocusable(false);

        final ImageButton buttonFavouriteFinal = holder.binding.buttonFavourite;
        holder.binding.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is passed along so the listener can change the star icon after it
                // toggles the favourite.
                teamFavouriteListener.teamFavourited(team, buttonFavouriteFinal);
            }
        });

        // The star reflects MainControlObject.isFavourite as it is when the row is bound.
        if (MainControlObject.isFavourite(team)) {
            holder.binding.buttonFavourite.setImageResource(R.drawable.icon_star_full);
        } else {
            holder.binding.buttonFavourite.setImageResource(R.drawable.icon_star);
        }

        if (MainControlObject.userTeam != null && team.id.equals(MainControlObject.userTeam.id)) {
            holder.binding.yourTeamHighlight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the highlight's space, so rows with and without it
            // line up.
            holder.binding.yourTeamHighlight.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public interface TeamFavouriteListener {

        public void teamFavourited(Team team, ImageButton buttonFavourite);
    }

    private static class ViewHolder {
        TeamFieldBinding binding;

        public ViewHolder(TeamFieldBinding binding) {
            this.binding = binding;
        }
    }
}
