/*
 * Shows a team's daily member distances in a list, fetched by the team id stored in the arguments.
 * onActivityCreated either reboots the main activity, when the shared control state is incomplete,
 * or shows a progress bar and requests the stats. On success it waits for the list to have a size,
 * builds a UserDistanceAdapter from the list's pixel dimensions, and scrolls to the last row. On
 * failure it hides the progress bar and passes the error to handleFailure.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.adapters.UserDistanceAdapter;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.FragmentTeamGraphGroupBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import java.util.ArrayList;

public class TeamGraphGroupFragment extends BTCFragment {

    private FragmentTeamGraphGroupBinding binding;

    public TeamGraphGroupFragment() {
        // Required empty public constructor
    }

    public static TeamGraphGroupFragment newInstance(Team team) {
        TeamGraphGroupFragment teamGraphGroupFragment = new TeamGraphGroupFragment();
        Bundle args = new Bundle();
        args.putString("teamId", team.id);
        teamGraphGroupFragment.setArguments(args);
        return teamGraphGroupFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTeamGraphGroupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without complete shared state the request cannot be made, so the main activity is
        // restarted instead.
        if(MainControlObject.notComplete()) {
            if(getActivity() != null) ((MainActivity)getActivity()).reboot();
        } else {
            // Hides the content while the request runs.
            toggleLoading(true);
            //Get chart data
            TeamsResource.getTeamDailyStats(getActivity(), getArguments().getString("teamId"), userDistances -> {
                // The response may arrive after the view is gone, and in that case it is dropped.
                if(getView() == null) return;

                //Wait for view to be drawn
                if(binding.listView.getHeight() > 0) {
                    displayUserDistances(userDistances);
                    toggleLoading(false);
                }else{
                    binding.listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (binding.listView.getHeight() > 0) {
                                // The listener is removed first so that the adapter is only built
                                // once.
                                binding.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                displayUserDistances(userDistances);
                                toggleLoading(false);
                            }
                        }
                    });
                }
            }, error -> {
                // The same view check as on success, so that the error is only shown while the
                // fragment's view exists.
                if(getView() == null) return;
                toggleLoading(false);
                handleFailure(error);
            });
        }
    }

    //Loading
    private void toggleLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps the content in layout, so the list still gets a
        // measured height while the progress bar is showing.
        binding.contentContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    private void displayUserDistances(ArrayList<UserDistance> userDistances) {
        // The adapter is given the list's current width and height in pixels, which is why this
        // only runs once the height is non-zero.
        UserDistanceAdapter userDistanceAdapter = new UserDistanceAdapter(getActivity(), userDistances, binding.listView.getWidth(), binding.listView.getHeight(), 0, true);
        binding.listView.setAdapter(userDistanceAdapter);
        // Posting defers the selection until the new adapter's rows have been laid out, which lets
        // the last row scroll into view.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                binding.listView.setSelection(userDistanceAdapter.getCount() - 1);
            }
        });
    }
}
