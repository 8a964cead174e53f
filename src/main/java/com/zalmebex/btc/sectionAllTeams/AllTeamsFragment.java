/*
 * Hosts a four-page team browser (leaderboard, segment leaderboard, favourites, search results)
 * and keeps three filter buttons in step with the visible page. Button clicks and swipes both go
 * through filterSelected, which restyles the buttons only when the filter actually changes. The
 * fragment is also the favourite-toggle listener for every page's list: it asks the server to
 * toggle, updates the favourites held in MainControlObject, then tells each live page to refresh.
 * The default page depends on whether the segment button is shown, so buttons must be prepared
 * before the pager.
 */
package com.zalmebex.btc.sectionAllTeams;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.adapters.TeamsArrayAdapter;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.FragmentAllTeamsBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;

public class AllTeamsFragment extends BTCFragment implements TeamsArrayAdapter.TeamFavouriteListener {

    private FragmentAllTeamsBinding binding;
    private AllTeamsPagerAdapter allTeamsPagerAdapter;
    /**
     * Starts null, so the first filterSelected call never hits the early return and always applies
     * a style.
     */
    private Filter currentFilter;
    /**
     * Set before the server call and read inside its success callback, then cleared once every
     * page has been notified.
     */
    private Team teamBeingFavourited;

    /**
     * SEARCH has no button of its own, so selecting it shows all three buttons in their off state.
     */
    public enum Filter {
        LEADERBOARD, SEGMENT, FAVOURITES, SEARCH
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAllTeamsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the shared app state is incomplete the activity is rebooted and setup stops here,
        // so no page is built against missing data.
        if(MainControlObject.notComplete()) {
            if(getActivity() != null) ((MainActivity ) getActivity()).reboot();
            return;
        }

        // prepareButtons must run first, because prepareViewPager reads the segment container's
        // visibility to choose the starting page.
        prepareButtons();
        prepareViewPager();
    }

    private void prepareButtons() {
        // The segment button is hidden if the domain turns segments off, the user has no team, or
        // the team has no segment.
        if(!MainControlObject.getDomain(getActivity()).settingsTeamSegments || MainControlObject.userTeam == null || MainControlObject.userTeam.segment == null) {
            binding.buttonSegmentContainer.setVisibility(View.GONE);
        }
        else {
            binding.buttonSegmentContainer.setVisibility(View.VISIBLE);
            binding.buttonSegment.setText(MainControlObject.userTeam.segment.title);
        }

        binding.buttonLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices 0, 1 and 2 match the adapter positions for leaderboard, segment and
                // favourites. The jump skips the scroll animation; if the page listener has
                // already applied the same filter, the direct call returns early.
                binding.viewPager.setCurrentItem(0, false);
                filterSelected(Filter.LEADERBOARD);
            }
        });

        binding.buttonSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(1, false);
                filterSelected(Filter.SEGMENT);
            }
        });

        binding.buttonFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(2, false);
                filterSelected(Filter.FAVOURITES);

            }
        });

        // This sets the starting filter before the pager and its listener exist, and matches the
        // page chosen later in prepareViewPager.
        if(binding.buttonSegmentContainer.getVisibility() != View.VISIBLE) {
            filterSelected(Filter.LEADERBOARD);
        }
        else {
            filterSelected(Filter.SEGMENT);
        }
    }

    private void prepareViewPager() {

        // Create the adapter that will return a fragment for each of the sections.
        allTeamsPagerAdapter = new AllTeamsPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(allTeamsPagerAdapter);
        // Pages more than one step from the current page are destroyed and removed from the
        // adapter's registered set, so a lookup for such a page returns null.
        binding.viewPager.setOffscreenPageLimit(1);

        // When swiping to a page, select its filter button and log the screen.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 follow the adapter's getItem order; any other position does
                // nothing.
                switch(position) {
                    case 0:
                        filterSelected(Filter.LEADERBOARD);
                        Analytics.logScreen(getActivity(), firebaseAnalytics, "AllTeamsLeaderboard");
                        break;
                    case 1:
                        filterSelected(Filter.SEGMENT);
                        Analytics.logScreen(getActivity(), firebaseAnalytics, "AllTeamsSegment");
                        break;
                    case 2:
                        filterSelected(Filter.FAVOURITES);
                        Analytics.logScreen(getActivity(), firebaseAnalytics, "AllTeamsFavourites");
                        break;
                    case 3:
                        filterSelected(Filter.SEARCH);
                        Analytics.logScreen(getActivity(), firebaseAnalytics, "AllTeamsSearchResults");
                        break;
                }
            }
        });

        // Set default page: the segment page only when its button is shown
        if(binding.buttonSegmentContainer.getVisibility() != View.VISIBLE) {
            binding.viewPager.setCurrentItem(0);
        }
        else {
            // The pager starts on page 0, so moving to page 1 fires onPageSelected, which logs the
            // segment screen and reapplies SEGMENT (a no-op by then).
            binding.viewPager.setCurrentItem(1);
        }

        // Page 0 is current from the start, so no page change logs it; the segment page was logged there.
        if(binding.viewPager.getCurrentItem() == 0) Analytics.logScreen(getActivity(), firebaseAnalytics, "AllTeamsLeaderboard");
    }

    private void filterSelected(Filter currentFilter) {
        // Repeat selections, for example a click followed by the listener call for the same page,
        // leave the buttons untouched.
        if(currentFilter == this.currentFilter) return;
        this.currentFilter = currentFilter;

        // Example: for SEGMENT the middle button gets white text and the middle "on" background,
        // while the outer two get grey text and their "off" backgrounds.
        binding.buttonLeaderboard.setTextColor(this.currentFilter == Filter.LEADERBOARD ? Color.WHITE : Color.parseColor("#999999"));
        binding.buttonSegment.setTextColor(this.currentFilter == Filter.SEGMENT ? Color.WHITE : Color.parseColor("#999999"));
        binding.buttonFavourites.setTextColor(this.currentFilter == Filter.FAVOURITES ? Color.WHITE : Color.parseColor("#999999"));

        binding.buttonLeaderboard.setBackgroundResource(this.currentFilter == Filter.LEADERBOARD ? R.drawable.radio_grey_left_on : R.drawable.radio_grey_left_off);
        binding.buttonSegment.setBackgroundResource(this.currentFilter == Filter.SEGMENT ? R.drawable.radio_grey_middle_on : R.drawable.radio_grey_middle_off);
        binding.buttonFavourites.setBackgroundResource(this.currentFilter == Filter.FAVOURITES ? R.drawable.radio_grey_right_on : R.drawable.radio_grey_right_off);
    }

    /**
     * Moves to page 3 and passes the query on only if that page is currently registered. The cast
     * relies on position 3 being built as a SearchFragment by the adapter.
     */
    public void performSearch(String query) {
        binding.viewPager.setCurrentItem(3, false);
        filterSelected(Filter.SEARCH);
        AllTeamsSectionFragment fragment =  allTeamsPagerAdapter.getRegisteredFragment(3);
        if(fragment != null) ((SearchFragment) fragment).performSearch(query);
    }

    @Override
    public void teamFavourited(Team team, ImageButton buttonStar) {
        teamBeingFavourited = team;
        showProgressDialog("Updating...");

        // The favourites are changed locally only after the server reports success; on failure the
        // dialog is hidden and the error goes to handleFailure.
        TeamsResource.toggleTeamFavourite(getActivity(), teamBeingFavourited, updatedTeam -> {
            hideProgressDialog();

            // The current state in MainControlObject decides the direction: a team already
            // favourited is removed, otherwise it is added and the favourite event is logged.
            if(MainControlObject.isFavourite(teamBeingFavourited)) {
                MainControlObject.removeFavourite(teamBeingFavourited);
            }
            else {
                Analytics.logEvent(firebaseAnalytics, "AllTeams", "FavouriteTeam");
                MainControlObject.addFavourite(teamBeingFavourited);
            }

            // Each page the adapter currently holds is told to refresh; positions that are not
            // registered return null and are skipped.
            for (int i = 0; i < allTeamsPagerAdapter.getCount(); i++) {
                AllTeamsSectionFragment fragment = allTeamsPagerAdapter.getRegisteredFragment(i);
                if(fragment != null) fragment.favouritesChanged();
            }

            teamBeingFavourited = null;
        }, e -> {
            hideProgressDialog();
            handleFailure(e);
        });
    }

}
