/*
 * Lets the user pick an activity type for a given date, and hands the chosen type and that date to
 * AddStepsUnitActivity. onCreate reads the date from the intent, wires the buttons, and then
 * builds one button per visible activity type, three to a row, with spacers between them. Back
 * finishes only this screen, close returns to MainActivity and clears the screens above it, and a
 * third button opens the conversion chart in a browser.
 */
package com.zalmebex.btc.sectionAddSteps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.data.ActivityType;
import com.zalmebex.btc.databinding.ActivityAddStepsActivityBinding;
import com.zalmebex.btc.databinding.SegmentActivityTypeButtonBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;

import java.util.ArrayList;
import java.util.Date;

/*
SUMMARY: This Activity is to select the activity type through segment buttons */

public class AddStepsActivityActivity extends BTCActivity {
	
	private ActivityAddStepsActivityBinding binding;
	
	/**
	 * The day the activity is being added for; it is only read from the intent and passed on.
	 */
	private Date date;
	
	// STARTER
	
	public static void start(Activity activity, Date date) {
		Intent intent = new Intent(activity, AddStepsActivityActivity.class);
		// Date is Serializable, so it travels as a serializable extra and onCreate casts it back.
		intent.putExtra("date", date);
		activity.startActivity(intent);
	}
	
	// LIFECYCLE
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = ActivityAddStepsActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		date = (Date) getIntent().getExtras().getSerializable("date");
		
		prepareButtons();
		// The type buttons are built once; later changes to MainControlObject.activityTypes do not
		// update an open screen.
		addActivityTypes();
	}
	
	// INTERACTION
	
	private void prepareButtons() {
		binding.buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		binding.buttonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddStepsActivityActivity.this, MainActivity.class);
				// CLEAR_TOP finishes every activity above an existing MainActivity in the task,
				// closing the whole add-steps flow.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		binding.buttonConversionChart.setOnClickListener(v -> {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitness-app.example/resources/activity-conversion-chart"));
			startActivity(intent);
		});
	}
	
	// DISPLAY
	
	private void addActivityTypes() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ArrayList<ActivityType> activityTypes = new ArrayList<>();
		for (ActivityType activityType : MainControlObject.activityTypes) {
			// Only types whose visible field equals 1 get a button; any other value hides the
			// type.
			if (activityType.visible == 1) {
				activityTypes.add(activityType);
			}
		}
		
		// loop through rows
		int columnCount = 3;
		// Ceiling division gives the row count: 7 types in 3 columns gives (7 + 2) / 3 = 3 rows,
		// the last holding one button, and zero types gives no rows.
		for (int row = 0; row < (activityTypes.size() + (columnCount - 1)) / columnCount; row++) {
			LinearLayout rowHolder = new LinearLayout(this);
			rowHolder.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowHolderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 12 dp top margin applies to every row, including the first.
			rowHolderParams.topMargin = (int) DrawHelper.dpToPixels(this, 12);
			rowHolderParams.gravity = Gravity.CENTER_HORIZONTAL;
			rowHolder.setLayoutParams(rowHolderParams);
			// loop through columns
			for (int column = 0; column < columnCount; column++) {
				// Ends the last, partly filled row: with 7 types, row 2 column 1 gives index 7,
				// which equals the size.
				if (activityTypes.size() <= row * columnCount + column) {
					// reached the end of activity types
					break;
				}
				
				final ActivityType activityType = activityTypes.get(row * columnCount + column);
				
				// Spacers go only between buttons, so a row of n buttons gets n - 1 spacers, each
				// 12 dp wide.
				if (column != 0) {
					// add spacer to go between
					View spacer = new View(this);
					LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams((int) DrawHelper.dpToPixels(this, 12), (int) DrawHelper.dpToPixels(this, 1));
					spacer.setLayoutParams(spacerParams);
					rowHolder.addView(spacer);
				}
				// Inflating with rowHolder as the parent but not attaching it gives the button
				// LinearLayout params; addView attaches it below.
				SegmentActivityTypeButtonBinding segmentActivityTypeButtonBinding = SegmentActivityTypeButtonBinding.inflate(inflater, rowHolder, false);
				TextView activityTextView = segmentActivityTypeButtonBinding.getRoot();
				activityTextView.setText(activityType.name);
				// activityType is a final local, so each listener keeps the type of its own
				// button.
				activityTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						distanceActivitySelected(activityType);
					}
				});
				rowHolder.addView(activityTextView);
			}
			binding.activityTypesContainer.addView(rowHolder);
		}
	}
	
	// METHODS
	
	private void distanceActivitySelected(ActivityType activityType) {
		AddStepsUnitActivity.start(this, date, activityType);
	}
	
}
