/*
 * Takes the date and activity type handed to it and shows only the distance units that the
 * activity type lists, from footsteps, kilometres and miles. Choosing a unit passes it on with the
 * same date and activity type to AddStepsCompleteActivity. The back button and back label finish
 * this screen, and the close button returns to MainActivity, clearing the screens above it.
 */
package com.zalmebex.btc.sectionAddSteps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.data.ActivityType;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.databinding.ActivityAddStepsUnitBinding;
import com.zalmebex.btc.main.MainActivity;

import java.util.Date;

public class AddStepsUnitActivity extends BTCActivity {
    private ActivityAddStepsUnitBinding binding;
    private Date date;
    private ActivityType activityType;

    /**
     * The date goes in as a Serializable extra and the activity type as a Parcelable extra.
     * onCreate reads them back under the same keys, so this is the way the screen expects to be
     * started.
     */
    public static void start(Activity activity, Date date, ActivityType activityType) {
        Intent intent = new Intent(activity, AddStepsUnitActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("activityType", activityType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddStepsUnitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras are read before prepareButtons, which depends on activityType being set.
        date = (Date) getIntent().getExtras().getSerializable("date");
        activityType = getIntent().getExtras().getParcelable("activityType");
        prepareButtons();
    }

    /*****************************************************************************************************
     ********************************************** POPULATE *********************************************
     *****************************************************************************************************/
    private void prepareButtons() {
        // Each listed unit is matched against three fixed strings. Unknown entries are ignored and
        // a repeated entry just shows the same option again; unlisted options keep the visibility
        // set in the layout.
        for (int i = 0; i < activityType.units.length; i++) {
            if (activityType.units[i].equals("footsteps")) {
                binding.textSteps.setVisibility(View.VISIBLE);
                binding.dividerSteps.setVisibility(View.VISIBLE);
            }
            if (activityType.units[i].equals("kilometers")) {
                binding.textKm.setVisibility(View.VISIBLE);
                binding.dividerKm.setVisibility(View.VISIBLE);
            }
            if (activityType.units[i].equals("miles")) {
                binding.textMiles.setVisibility(View.VISIBLE);
                binding.dividerMiles.setVisibility(View.VISIBLE);
            }
        }
        // Click listeners are set on all three options, whether or not they are visible.
        binding.textSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceUnitSelected(Distance.Type.FOOTSTEPS);
            }
        });
        binding.textKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceUnitSelected(Distance.Type.KILOMETRES);
            }
        });
        binding.textMiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceUnitSelected(Distance.Type.MILES);
            }
        });
        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.textBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddStepsUnitActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, every activity above it,
                // including this one, is finished and MainActivity comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The back label shows the activity type's name.
        binding.textBack.setText(activityType.name);
    }

    /*****************************************************************************************************
     *********************************************** CONTROL *********************************************
     ****************************************************************************************************/
    private void distanceUnitSelected(Distance.Type type) {
        AddStepsCompleteActivity.start(this, date, activityType, type);
    }
}
