/*
 * Shows the favourites kept in MainControlObject, sorted by title, without any network request.
 * Both the first display and pull-to-refresh rebuild the list adapter from that same shared list.
 * Empty-state text changes wording when the domain has teams turned off, and tapping a row opens
 * that team's popup in the activity.
 */
package com.zalmebex.btc.sectionAllTeams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmebex.btc.adapters.TeamsArrayAdapter;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.FragmentFavouritesBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FavouritesFragment extends AllTeamsSectionFragment {

    private TeamsArrayAdapter teamsArrayAdapter;
    private FragmentFavouritesBinding binding;

    public static FavouritesFragment newInstance() {
        FavouritesFragment fragment = new FavouritesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentFavouritesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An incomplete shared state triggers an activity reboot and stops setup before any view
        // is bound.
        if(MainControlObject.notComplete()) {
            if(getActivity() != null) ((MainActivity ) getActivity()).reboot();
            return;
        }

        // When teams are off the empty-state text talks about users, not teams.
        if(!MainControlObject.getDomain(getActivity()).settingsTeams) {
            binding.textNoFavourites1.setText("You don't currently have any users favourited.");
            binding.textNoFavourites3.setText("beside a user name to");
        }

        // Setup refresh listener which reloads the list from the stored favourites
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads nothing remotely; it re-sorts and rebuilds from the current
                // in-memory favourites, which also stops the refresh spinner.
                getTeamsSucceeded(MainControlObject.favourites);
            }
        });

        // Populate the Favourites list
        getTeamsSucceeded(MainControlObject.favourites);
    }

    /**
     * With loadingPage false, as in every call in this class, the list is shown, the progress bar
     * is hidden and any pull-to-refresh spinner stops.
     */
    private void toggleLoading(boolean loadingPage, boolean keepList, boolean hideProgress) {
        binding.textNoResults.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(loadingPage && !keepList ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(loadingPage && !hideProgress ? View.VISIBLE : View.GONE);
        if(!loadingPage) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void favouritesChanged() {
        // Does nothing before the first adapter exists. Otherwise it redraws the rows and shows
        // the no-favourites panel when the adapter holds zero rows.
        if(teamsArrayAdapter != null) {
            teamsArrayAdapter.notifyDataSetChanged();
            binding.textNoResults.setVisibility(View.GONE);
            binding.noFavouritesContainer.setVisibility(teamsArrayAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The sort works in place on the list passed in, which is the shared
     * MainControlObject.favourites, so its order changes for every other reader too.
     */
    private void getTeamsSucceeded(ArrayList<Team> favourites) {
        // Sort the favourites alphabetically by title
        Collections.sort(favourites, new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                // Uses plain String ordering, which is case-sensitive: "Zebra" sorts before
                // "apple". A team whose title is null makes compareTo throw.
                return team1.title.compareTo(team2.title);
            }
        });

        toggleLoading(false, false, false);
        binding.textNoResults.setVisibility(View.GONE);
        // Example: with zero favourites the no-favourites panel shows above an empty list; with
        // any favourite it stays hidden.
        binding.noFavouritesContainer.setVisibility(favourites.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter is built each time. The parent fragment is passed as the favourite
        // listener, so this page only works when it sits inside AllTeamsFragment's pager.
        teamsArrayAdapter = new TeamsArrayAdapter(getActivity(), favourites, AllTeamsFragment.Filter.FAVOURITES, (AllTeamsFragment) getParentFragment(), false, false);
        binding.listView.setAdapter(teamsArrayAdapter);
        teamsArrayAdapter.notifyDataSetChanged();
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                ((MainActivity ) getActivity()).showTeamPopup(teamsArrayAdapter.getItem(position));
            }
        });
    }

}
