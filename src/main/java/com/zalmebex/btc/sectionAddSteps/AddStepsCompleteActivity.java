/*
 * Collects an amount for one activity type on one date, in the unit chosen earlier, and submits it
 * to the current challenge. The date, activity type and unit arrive as intent extras. Every text
 * change parses the amount, checks it against the config's distance limit, recolours the total and
 * the submit button, and replaces the submit listener with one bound to that amount. Submitting
 * asks for confirmation and then posts the distance. On success it returns to MainActivity with
 * the screens above it cleared; on failure it hands the error to handleFailure.
 */
package com.zalmebex.btc.sectionAddSteps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.data.ActivityType;
import com.zalmebex.btc.data.ChallengeDistance;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.databinding.ActivityAddStepsCompleteBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
SUMMARY: This Activity is for Number to be entered for Selected Activity */
public class AddStepsCompleteActivity extends BTCActivity {
	
	/**
	 * Formats a date as short weekday and day of month, such as "Mon 3", using UK English. The day
	 * digits are read back from the end of this string to choose the ordinal suffix.
	 */
	private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE d", Locale.UK);
	
	private ActivityAddStepsCompleteBinding binding;
	
	private Date date;
	private ActivityType activityType;
	/**
	 * Sets the labels, the limit check, and the unit text shown and sent to the API.
	 */
	private Distance.Type distanceUnit;
	
	// STARTER
	
	public static void start(Activity activity, Date date, ActivityType activityType, Distance.Type distanceUnit) {
		Intent intent = new Intent(activity, AddStepsCompleteActivity.class);
		intent.putExtra("date", date);
		intent.putExtra("activityType", activityType);
		// onCreate rebuilds the unit with Distance.Type.valueOf, which accepts only a constant's
		// name.
		intent.putExtra("distanceUnit", distanceUnit.toString());
		activity.startActivity(intent);
	}
	
	// LIFECYCLE
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = ActivityAddStepsCompleteBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		date = (Date) getIntent().getExtras().getSerializable("date");
		activityType = getIntent().getExtras().getParcelable("activityType");
		distanceUnit = Distance.Type.valueOf(getIntent().getExtras().getString("distanceUnit"));
		
		prepareButtons();
		setDistanceUnit(distanceUnit);
	}
	
	// INTERACTION
	
	private void prepareButtons() {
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
				Intent intent = new Intent(AddStepsCompleteActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		// The back label shows the unit's display text.
		binding.textBack.setText(distanceUnit.getDisplayText());
		
		String dateString = simpleDateFormat.format(date);
		// Reads the last two characters of "EEE d": "Mon 3" gives " 3", trimmed to 3, and "Fri 21"
		// gives 21.
		int number = Integer.parseInt(dateString.substring(dateString.length() - 2).trim());
		String suffix = "th";
		// The days 11, 12 and 13 keep "th". Other days use the last digit: 21 gives 1 and "st", 22
		// gives "nd", 23 gives "rd", and 30 gives 0 and stays "th".
		if (number < 11 || number > 13) {
			number %= 10;
			switch (number) {
				case 1:
					suffix = "st";
					break;
				case 2:
					suffix = "nd";
					break;
				case 3:
					suffix = "rd";
					break;
			}
		}
		dateString += suffix;
		// The activity type builds the question text from the unit and a string such as "Mon 3rd".
		binding.textHowMany.setText(activityType.getHowManyText(distanceUnit, dateString));
	}
	
	// DISPLAY
	
	private void setDistanceUnit(Distance.Type distanceType) {
		switch (distanceType) {
			case FOOTSTEPS:
				binding.textInputSteps.setText("Input Steps");
				binding.textTotalStepsLabel.setText("Steps");
				break;
			case KILOMETRES:
				binding.textInputSteps.setText("Input Kilometres");
				binding.textTotalStepsLabel.setText("Kilometres");
				break;
			case MILES:
				binding.textInputSteps.setText("Input Miles");
				binding.textTotalStepsLabel.setText("Miles");
				break;
		}
		
		// Focus is set at once, and the keyboard request is posted to run 100 ms later.
		binding.editTextSteps.requestFocus();
		binding.editTextSteps.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) AddStepsCompleteActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(binding.editTextSteps, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 100);
		
		binding.editTextSteps.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				String enteredInput = s.toString().trim();
				// A leading dot gets a zero in front, so ".5" is parsed and shown as "0.5".
				if (enteredInput.startsWith(".")) {
					enteredInput = "0" + enteredInput;
				}
				// Empty input skips parsing and leaves the amount at 0.
				double totalSteps = 0;
				if (enteredInput.length() > 0) {
					totalSteps = Double.valueOf(enteredInput);
				}
				
				// Invalid amounts still get a visible button, in red, so tapping it can explain
				// the refusal.
				final boolean distanceInvalid = MainControlObject.getConfig(AddStepsCompleteActivity.this).distanceInvalid(totalSteps, distanceUnit);
				String textColor = "#16A3B4";
				if (distanceInvalid) {
					textColor = "#D53751";
				}
				binding.textTotalStepsValue.setTextColor(Color.parseColor(textColor));
				// The button appears only for amounts above zero; INVISIBLE keeps its space in the
				// layout.
				binding.buttonSubmit.setVisibility(totalSteps > 0 ? View.VISIBLE : View.INVISIBLE);
				binding.buttonSubmit.setBackgroundResource(distanceInvalid ? R.drawable.selector_button_red : R.drawable.selector_button_jade);
				// Copied into a final local so the listener captures the amount from this edit.
				final double stepsValue = totalSteps;
				// Each edit replaces the previous listener, so a tap always uses the latest amount
				// and validity.
				binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (distanceInvalid) {
							Helpers.showOneButtonDialog(AddStepsCompleteActivity.this, "Sorry - You can't add that amount of distance in one go.");
						}
						else {
							new AlertDialog.Builder(AddStepsCompleteActivity.this)
									.setTitle("Confirm")
									.setMessage("Add " + stepsValue + " " + distanceUnit.getDisplayText().toLowerCase(Locale.getDefault()) + "?")
									.setNegativeButton("No", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											// do nothing. button press will dismiss dialog
										}
									})
									.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											showProgressDialog("Adding " + distanceUnit.getDisplayText().toLowerCase(Locale.getDefault()) + "...");
											
											// MainControlObject.challenge must be set, because its
											// id is read here. The amount goes as String.valueOf
											// of the double, together with the unit's API text,
											// the activity type, "android" and the date.
											ChallengesResource.addChallengeDistance(AddStepsCompleteActivity.this, MainControlObject.challenge.id, String.valueOf(stepsValue), distanceUnit.getAPIText(), activityType, "android", date, null, null, new ApiResourceSuccessListener<ChallengeDistance>() {
												@Override
												public void success(ChallengeDistance challengeDistance) {
													Analytics.logEvent(firebaseAnalytics, "Dashboard", "AddActivity");
													
													hideProgressDialog();
													
													// back to main screen
													Intent intent = new Intent(AddStepsCompleteActivity.this, MainActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(intent);
												}
											}, new ApiResourceFailureListener() {
												@Override
												public void failure(ApiError error) {
													hideProgressDialog();
													
													handleFailure(error);
												}
											});
										}
									})
									.show();
						}
					}
				});
				
				// The hint shows only while the input is empty, and the total container only once
				// something is typed.
				binding.textInputSteps.setVisibility(enteredInput.length() > 0 ? View.INVISIBLE : View.VISIBLE);
				binding.totalStepsContainer.setVisibility(enteredInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
				// The trimmed text is shown rather than the parsed double, so "0.50" stays as
				// typed.
				binding.textTotalStepsValue.setText(addCommas(enteredInput));
			}
		});
	}
	
	// METHODS
	
	private String addCommas(String string) {
		// account for decimals
		String whole;
		// Splits at the first dot, so "12345.67" gives whole "12345" and decimal ".67"; with no
		// dot, decimal is empty.
		if (string.contains(".")) {
			whole = string.substring(0, string.indexOf("."));
		}
		else {
			whole = string;
		}
		String decimal;
		if (string.contains(".")) {
			decimal = string.substring(string.indexOf("."));
		}
		else {
			decimal = "";
		}
		
		// Whole parts of four digits or fewer come back unchanged, so "1234" gets no separator.
		if (whole.length() < 5) { return string; } // less than 10,000
		// Groups only the whole part with UK separators and then re-appends the decimal text, so
		// "12345.67" becomes "12,345.67".
		return NumberFormat.getNumberInstance(Locale.UK).format(Long.parseLong(whole)) + decimal;
	}
	
}
