/*
 * Shows a team's per-member step history as a swipeable series of days. The users travel through
 * the arguments as a JSON string. showDistances groups every user's daily distances by their start
 * key into a sorted map, tags each entry with its user's colour, and builds one
 * TeamGraphDayFragment page per key. The pager opens on the last key, and the title above it shows
 * that day's label and total steps. Arrow buttons step between pages, and the pager's height is
 * set to 49dp per user.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.FragmentTeamGraphIndividualBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class TeamGraphIndividualFragment extends BTCFragment {

    private FragmentTeamGraphIndividualBinding binding;
    /**
     * Keyed by each distance's start string, so pages follow ascending string order, and page i is
     * the i-th key; the map is shared by the title logic, the arrow buttons and the adapter.
     */
    private TreeMap<String, ArrayList<UserDistance>> sortedDistances;

    public TeamGraphIndividualFragment() {
        // Required empty public constructor
    }

    public static TeamGraphIndividualFragment newInstance(Team team, ArrayList<User> allUsers) {
        TeamGraphIndividualFragment fragment = new TeamGraphIndividualFragment();
        Bundle args = new Bundle();
        args.putString("teamId", team.id);
        // Serialising the users to JSON lets the list be stored as a plain string argument; it is
        // read back with a TypeToken for the generic list type.
        args.putString("usersWithDistances", new Gson().toJson(allUsers));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTeamGraphIndividualBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) ((MainActivity) getActivity()).reboot();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<User>>() {
            }.getType();
            ArrayList<User> users = gson.fromJson(getArguments().getString("usersWithDistances"), type);
            showDistances(users);
        }
    }

    public void showDistances(final ArrayList<User> users) {
        if(getView() == null) return;
        sortedDistances = new TreeMap<>();
        for(User user : users) {
            for(UserDistance distance : user.dailyDistances) {
                // Groups entries from all users that share a start key, so each page holds one
                // entry per user who has data for that key.
                if(sortedDistances.containsKey(distance.start)) {
                    sortedDistances.get(distance.start).add(distance);
                }else{
                    sortedDistances.put(distance.start, new ArrayList<>());
                    sortedDistances.get(distance.start).add(distance);
                }
                // The colour is set on the same object already in the map, so TeamGraphDayFragment
                // receives it as the bar colour.
                distance.colour = user.colour;
            }
        }
        binding.viewPager.setAdapter(new UserDistancePagerAdapter(getChildFragmentManager(), users, sortedDistances));
        // Keeps up to two pages on each side of the current one alive, so nearby days are not
        // rebuilt on every swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                pageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Opens on the last key; when the map is empty this asks for index -1, and no title is
        // set.
        binding.viewPager.setCurrentItem(sortedDistances.size() - 1);
        // Called directly because setting the pager to the page it is already on does not fire
        // onPageSelected. With no day yet there is no page and no title.
        if(!sortedDistances.isEmpty()) pageChanged(sortedDistances.size() - 1);
        binding.buttonPageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left stops at the first page.
                if(binding.viewPager.getCurrentItem() > 0) binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
            }
        });
        binding.buttonPageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right stops at the last key, so it never pages past the map's size.
                if(binding.viewPager.getCurrentItem() < (sortedDistances.size() - 1)) binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
            }
        });

        //Wait for view to be loaded
        binding.viewPager.post(() -> {
            // The posted task can run after the fragment has detached, and dpToPixels needs the
            // activity.
            if(getActivity() == null) return;
            ViewGroup.LayoutParams layoutParams = binding.viewPager.getLayoutParams();
            // Makes the pager tall enough for one row per user; for example, 4 users give 196dp.
            layoutParams.height = getViewPagerHeight(users.size());
            binding.viewPager.setLayoutParams(layoutParams);
        });
    }

    private int getViewPagerHeight(int userCount) {
        return userCount * ((int)DrawHelper.dpToPixels(getActivity(), 49));
    }

    private void pageChanged(int index) {
        // Turns the page index into the index-th key of the sorted map, the same mapping the
        // adapter uses in getItem.
        ArrayList<UserDistance> distances = sortedDistances.get(sortedDistances.keySet().toArray()[index]);
        // Sums the unrounded footsteps of every user for that day.
        double totalSteps = 0.0;
        for(UserDistance distance : distances) totalSteps = totalSteps + distance.value.footsteps;

        //Get title
        if(distances.size() > 0) {
            // Today's date is formatted as dd/MM in a UK locale, so a label only becomes "Today"
            // when it uses exactly that form.
            String today = new SimpleDateFormat("dd/MM", Locale.UK).format(new Date());
            String label = distances.get(0).label.equals(today) ? "Today" : distances.get(0).label;
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            // The #,### pattern groups thousands and drops the fraction; for example, 12345.4
            // shown for today reads "Today - 12,345".
            binding.textDate.setText(label + " - " + decimalFormat.format(totalSteps));
        }
    }

    /**
     * Builds each page from the shared map: every page receives the full user list for names and
     * the selected day's distances.
     */
    public class UserDistancePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<User> users;
        private int maxSteps;
        private TreeMap<String, ArrayList<UserDistance>> sortedDistances;

        public UserDistancePagerAdapter(FragmentManager manager, ArrayList<User> users, TreeMap<String, ArrayList<UserDistance>> sortedDistances) {
            super(manager);
            this.users = users;
            this.sortedDistances = sortedDistances;
        }

        @Override
        public int getCount() {
            return sortedDistances.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Converts the position into a key, following the same ascending key order as
            // pageChanged.
            String key = (String) sortedDistances.keySet().toArray()[position];
            return TeamGraphDayFragment.newInstance(users, sortedDistances.get(key));
        }
    }
}
