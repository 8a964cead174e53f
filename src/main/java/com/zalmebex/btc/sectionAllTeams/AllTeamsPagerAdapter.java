/*
 * Builds the four pager pages by position and records each page in a map keyed by that position as
 * it is attached, so the host fragment can reach live pages. Entries are removed when the pager
 * destroys a page, so the map holds only the pages that currently exist.
 */
package com.zalmebex.btc.sectionAllTeams;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AllTeamsPagerAdapter extends FragmentPagerAdapter {
    
    private SparseArray<AllTeamsSectionFragment> registeredFragments = new SparseArray<>();
    
    public AllTeamsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Positions 0 and 1 share one class: the flag selects the whole-challenge
                // leaderboard or the leaderboard filtered to the user's segment.
                return LeaderboardFragment.newInstance(false);
            case 1:
                return LeaderboardFragment.newInstance(true);
            case 2:
                return FavouritesFragment.newInstance();
            case 3:
                return SearchFragment.newInstance();
        }
        // Reached only for positions outside 0 to 3, which getCount never allows the pager to
        // request.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast assumes every page extends AllTeamsSectionFragment, so the host can call
        // favouritesChanged on any registered page.
        AllTeamsSectionFragment fragment = (AllTeamsSectionFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the page goes makes later lookups for this position return
        // null until the page is created again.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public AllTeamsSectionFragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
    
    @Override
    public int getCount() {
        // Must match the cases in getItem and the page indices used in AllTeamsFragment.
        return 4;
    }
}
