/*
 * Shows one day's team distances as a column of coloured horizontal bars, one row per entry, each
 * labelled with a name and a step count. newInstance flattens the data into argument lists:
 * rounded footsteps, colour strings, display names, plus the largest step value. onActivityCreated
 * waits until the container has been laid out, then displayDistances scales each bar against that
 * largest value and the container's width.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.ColourDistanceBinding;
import com.zalmebex.btc.databinding.FragmentTeamGraphDayBinding;
import com.zalmebex.btc.support.DrawHelper;

import java.util.ArrayList;

public class TeamGraphDayFragment extends BTCFragment {

    private FragmentTeamGraphDayBinding binding;

    public TeamGraphDayFragment() {
    }

    public static TeamGraphDayFragment newInstance(ArrayList<User> allUsers, ArrayList<UserDistance> userDistances) {
        TeamGraphDayFragment fragment = new TeamGraphDayFragment();
        Bundle args = new Bundle();
        ArrayList<Integer> distanceValues = new ArrayList<>();
        ArrayList<String> distanceColours = new ArrayList<>();
        ArrayList<String> userNames = new ArrayList<>();
        // Starting at 1 rather than 0 keeps the later division by maxSteps from being zero, even
        // when every value is 0 or the list is empty.
        int maxSteps = 1;
        for(UserDistance userDistance : userDistances) {
            // Footsteps are rounded to the nearest whole number; for example, 1234.6 becomes 1235.
            int value = (int) Math.round(userDistance.value.footsteps);
            distanceValues.add(value);
            distanceColours.add(userDistance.colour);
            if(value > maxSteps) maxSteps = value;
        }
        // Names are later read by the same index as the distances, so this list must be in the
        // same order and at least as long as userDistances.
        for(User user : allUsers) {
            userNames.add(user.displayAs);
        }
        args.putIntegerArrayList("distanceValues", distanceValues);
        args.putStringArrayList("distanceColours", distanceColours);
        args.putStringArrayList("userNames", userNames);
        args.putInt("maxSteps", maxSteps);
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
        binding = FragmentTeamGraphDayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Wait for view to be drawn
        if(binding.distanceContainer.getHeight() > 0) {
            // Bar widths come from the container's measured width, so drawing is only possible
            // once layout has produced a non-zero size.
            displayDistances(getArguments().getStringArrayList("userNames"), getArguments().getIntegerArrayList("distanceValues"), getArguments().getStringArrayList("distanceColours"), getArguments().getInt("maxSteps"));
        }else{
            binding.distanceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (binding.distanceContainer.getHeight() > 0) {
                        // The listener removes itself before drawing so it runs only once, even
                        // though global layout fires again after the rows are added.
                        binding.distanceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        displayDistances(getArguments().getStringArrayList("userNames"), getArguments().getIntegerArrayList("distanceValues"), getArguments().getStringArrayList("distanceColours"), getArguments().getInt("maxSteps"));
                    }
                }
            });
        }
    }

    private void displayDistances(@NonNull ArrayList<String> names, @NonNull ArrayList<Integer> distances, @NonNull ArrayList<String> colours, int maxSteps) {
        // The listener can fire after the fragment's view has been destroyed, and in that case
        // nothing is drawn.
        if(getView() == null) return;

        //If we already have things here, break
        if(binding.distanceContainer.getChildCount() > 0) return;

        // The inflater is obtained from the activity, so it must be attached here.
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int maxWidth = (int)DrawHelper.dpToPixels(getActivity(), 158);
        int minimumBarWidth = (int)DrawHelper.dpToPixels(getActivity(), 4);
        // Width left for bars after 158dp is reserved for the text and 5px of slack; for example,
        // with a 1080px container and 158dp at 474px, this gives 601px.
        int availableWidth = binding.distanceContainer.getWidth() - maxWidth - 5;

        for(int i = 0; i < distances.size(); i++) {
            ColourDistanceBinding row = ColourDistanceBinding.inflate(inflater, binding.distanceContainer, false);
            row.textName.setText(names.get(i));
            // Color.parseColor throws IllegalArgumentException when the colour string cannot be
            // parsed.
            row.bar.setBackgroundColor(Color.parseColor(colours.get(i)));
            int stepsForRow = distances.get(i);
            row.textValue.setText(String.valueOf(stepsForRow));
            // Each bar is sized in proportion to the day's largest value, with 4dp as its minimum
            // width; for example, 5000 of 10000 steps across 601px gives 300px, while 0 steps
            // still shows a 4dp sliver.
            int rowWidth = Math.max(minimumBarWidth,(int)(availableWidth * ((double) stepsForRow / maxSteps)));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rowWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            row.bar.setLayoutParams(layoutParams);
            binding.distanceContainer.addView(row.getRoot());
        }
    }
}
