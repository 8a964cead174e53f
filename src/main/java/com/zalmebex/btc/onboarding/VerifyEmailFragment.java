/*
 * Shows the signed-in user's email on the verify-email onboarding page. While the page is resumed,
 * it polls the user record until the email is confirmed, then sends the user on to the consent
 * screen or the attributes page. newInstance's argument picks a scrollable or fixed outer layout,
 * and both embed the same content layout, so the rest of the code works through one binding. The
 * poll timer is created in onResume and cancelled in onPause. Buttons let the user change the
 * email, resend the verification mail or log out.
 */
package com.zalmebex.btc.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.databinding.FragmentOnboardingVerifyEmailContentBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingVerifyEmailFixedBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingVerifyEmailScrollableBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Helpers;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyEmailFragment extends BTCFragment {
	
	private FragmentOnboardingVerifyEmailContentBinding binding;
	
	/**
	 * A new Timer is created on every resume because a cancelled java.util.Timer cannot be
	 * scheduled again.
	 */
	private Timer updateUserTimer;
	
	/**
	 * Set while a resend request is outstanding and cleared in both the success and the failure
	 * callback.
	 */
	private boolean submitting = false;
	
	// CONSTRUCTOR
	
	public static VerifyEmailFragment newInstance(boolean isScrollable) {
		VerifyEmailFragment f = new VerifyEmailFragment();
		Bundle args = new Bundle();
		// onCreateView reads this back; a missing key would make getBoolean return false and
		// select the fixed layout.
		args.putBoolean("scrollable", isScrollable);
		f.setArguments(args);
		return f;
	}
	
	// LIFECYCLE
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments().getBoolean("scrollable")) {
			FragmentOnboardingVerifyEmailScrollableBinding scrollableBinding = FragmentOnboardingVerifyEmailScrollableBinding.inflate(inflater, container, false);
			// Only the inner content binding is kept, so prepareButtons and displayEmail do not
			// depend on which outer layout was inflated.
			binding = scrollableBinding.fragmentOnboardingVerifyEmailContent;
			return scrollableBinding.getRoot();
		}
		else {
			FragmentOnboardingVerifyEmailFixedBinding fixedBinding = FragmentOnboardingVerifyEmailFixedBinding.inflate(inflater, container, false);
			binding = fixedBinding.fragmentOnboardingVerifyEmailContent;
			return fixedBinding.getRoot();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView has set binding, which the listeners need.
		prepareButtons();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The address is read again from MainControlObject.user each time the page comes back to
		// the front.
		displayEmail();
		
		// poll for verify to decide when to move on
		updateUserTimer = new Timer();
		TimerTask updateUserTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer's thread. Each fetched user replaces MainControlObject.user,
				// whether or not the email is confirmed yet.
				UsersResource.getUser(getActivity(), new ApiResourceSuccessListener<User>() {
					@Override
					public void success(User user) {
						// updates the main config object
						MainControlObject.user = user;
						
						// check if the email is verified; an answer that lands once the page is
						// paused or gone moves nothing, and the poll on its return does
						if (user.emailConfirmed && isResumed()) {
							// check whether more onboarding steps are needed
							if (!MainControlObject.user.consented) {
								// The activity is finished after starting consent, so back does
								// not return to this page.
								GDPRConsentActivity.start(getActivity());
								getActivity().finish();
							}
							else {
								((OnboardingActivity)getActivity()).setOnboardingPage(OnboardingActivity.OnboardingPage.ATTRIBUTES);
							}
						}
					}
				}, new ApiResourceFailureListener() {
					@Override
					public void failure(ApiError error) {
					}
				});
			}
		};
		// The first poll comes after 10 ms, then one every 5000 ms until onPause cancels the
		// timer.
		updateUserTimer.schedule(updateUserTimerTask, 10, 5000);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// The null check covers a pause that comes before any resume has created the timer.
		if (updateUserTimer != null) {
			updateUserTimer.cancel();
		}
	}
	
	// INTERACTION
	
	private void prepareButtons() {
		binding.buttonChangeEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangeEmailActivity.start(getActivity());
			}
		});
		
		binding.buttonResend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while a resend is still in flight.
				if (submitting) { return; }
				
				VerifyEmailFragment.this.showProgressDialog("Resending...");
				
				submitting = true;
				AuthenticationResource.resendVerifyEmail(getActivity(), new ApiResourceSuccessListener<String>() {
					@Override
					public void success(String message) {
						submitting = false;
						
						VerifyEmailFragment.this.hideProgressDialog();
						
						// The dialog shows the message text returned by the resend call.
						Helpers.showOneButtonDialog(getActivity(), message);
					}
				}, new ApiResourceFailureListener() {
					@Override
					public void failure(ApiError error) {
						submitting = false;
						
						VerifyEmailFragment.this.hideProgressDialog();
						
						handleFailure(error);
					}
				});
			}
		});
		
		binding.bottomButtonsBinding.buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs out first, then switches the onboarding activity back to the register/login
				// page.
				MainControlObject.logout(getActivity());
				
				((OnboardingActivity)getActivity()).setOnboardingPage(OnboardingActivity.OnboardingPage.REGISTER_LOGIN);
			}
		});
		binding.bottomButtonsBinding.buttonBack.setText("Logout");
		
		// This page has no next button; moving on happens only through the poll.
		binding.bottomButtonsBinding.buttonNext.setVisibility(View.GONE);
	}
	
	// DISPLAY
	
	private void displayEmail() {
		binding.textDescription2.setText(MainControlObject.user.email);
	}
	
}
