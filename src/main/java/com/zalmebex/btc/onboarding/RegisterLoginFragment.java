/*
 * Runs the onboarding login and registration screen: it inflates a scrollable or a fixed layout
 * based on a launch argument, and switches between a login form and a registration form by
 * recolouring the tabs and sliding the tabs-and-forms container. The Next button calls the
 * register or login handler according to the current page. A successful sign-in stores the session
 * through MainControlObject and then runs a chain of requests: current challenge, site config,
 * favourite teams, distance types and user attributes. The chain ends by routing the user on their
 * confirmed, consented and active flags. The submitting flag blocks new submissions while a
 * request or chain is in flight, and every terminal callback clears it.
 */
package com.zalmebex.btc.onboarding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.DistancesResource;
import com.zalmebex.btc.api.resources.SitesResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Domain;
import com.zalmebex.btc.databinding.FragmentOnboardingBottomButtonsBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingLoginContentBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingRegisterContentBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingRegisterLoginFixedBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingRegisterLoginScrollableBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingRegisterLoginTabsBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;

/**
 * The host activity must be an OnboardingActivity, because the back button and the final routing
 * cast getActivity() to it.
 */
public class RegisterLoginFragment extends BTCFragment {

	/**
	 * Which form is showing; it drives the tab colours, form visibility, container heights and
	 * what the Next button submits.
	 */
	private enum Page {
		LOGIN,
		REGISTER
	}

	/**
	 * Its height is set explicitly to fit the visible form, since the two forms differ in size.
	 */
	private FrameLayout formContainer;
	/**
	 * The view that is translated when the page changes; the animation moves only its drawing, so
	 * the real height changes go through formContainer.
	 */
	private LinearLayout tabsFormsContainer;

	/**
	 * Both root layouts expose these included bindings under the same names, so the rest of the
	 * class works the same for either layout.
	 */
	private FragmentOnboardingRegisterLoginTabsBinding tabsBinding;
	private FragmentOnboardingRegisterContentBinding registerBinding;
	private FragmentOnboardingLoginContentBinding loginBinding;
	private FragmentOnboardingBottomButtonsBinding bottomButtonsBinding;

	/**
	 * Null until the first pageSelected call, so the Next button does nothing before layout
	 * completes.
	 */
	private Page currentPage;
	/**
	 * Read from the arguments in onCreateView; it picks both the layout and the animation method.
	 */
	private boolean scrollable;
	/**
	 * Guards the register, login and forgot-password handlers against a second submission while
	 * requests are pending.
	 */
	private boolean submitting = false;

	/**
	 * The flag travels in the arguments bundle, so it is still available when the system recreates
	 * the fragment.
	 */
	public static RegisterLoginFragment newInstance(boolean scrollable) {
		RegisterLoginFragment fragment = new RegisterLoginFragment();
		Bundle args = new Bundle();

		args.putBoolean("scrollable", scrollable);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Analytics.logScreen(getActivity(), firebaseAnalytics, "OnboardingLoginRegister");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Throws if the fragment was created without arguments, so instances should come from
		// newInstance.
		scrollable = getArguments().getBoolean("scrollable");

		// Both branches fill the same fields, so no later code needs to know which layout was
		// inflated.
		if (scrollable) {
			FragmentOnboardingRegisterLoginScrollableBinding binding = FragmentOnboardingRegisterLoginScrollableBinding.inflate(inflater, container, false);

			tabsFormsContainer = binding.tabsFormsContainer;
			formContainer = binding.formContainer;

			tabsBinding = binding.fragmentOnboardingRegisterLoginTabs;
			registerBinding = binding.fragmentOnboardingRegisterContent;
			loginBinding = binding.fragmentOnboardingLoginContent;
			bottomButtonsBinding = binding.fragmentOnboardingBottomButtons;

			return binding.getRoot();
		} else {
			FragmentOnboardingRegisterLoginFixedBinding binding = FragmentOnboardingRegisterLoginFixedBinding.inflate(inflater, container, false);

			tabsFormsContainer = binding.tabsFormsContainer;
			formContainer = binding.formContainer;

			tabsBinding = binding.fragmentOnboardingRegisterLoginTabs;
			registerBinding = binding.fragmentOnboardingRegisterContent;
			loginBinding = binding.fragmentOnboardingLoginContent;
			bottomButtonsBinding = binding.fragmentOnboardingBottomButtons;

			return binding.getRoot();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Listeners and visibility are set up before the first page selection so the initial state
		// is complete.
		prepareScreens();

		// wait for view to finish inflating or it screws up the measurements
		if (getView().getHeight() > 0) {
			// Passing false gives a zero-length slide in fixed mode; scrollable mode always
			// animates for 300 ms.
			pageSelected(Page.LOGIN, false);
		} else {
			getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					// Global layout callbacks repeat on every layout pass, so the listener removes
					// itself to select the login page only once.
					getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
					pageSelected(Page.LOGIN, false);
				}
			});
		}

		// When the primary domain equals a fixed demo address, the login fields are prefilled with
		// demo credentials.
		if (MainControlObject.getDomain(getActivity()).domainsPrimary.equalsIgnoreCase("https://demo.teamapp.example")) {
			loginBinding.editLoginEmail.setText("demo@teamapp.example");
			loginBinding.editLoginPassword.setText("DEMO_PASSWORD");
		}
	}

	private void prepareScreens() {
		// A registration setting of "closed" hides the form behind a notice; INVISIBLE rather than
		// GONE keeps the form's space in the layout.
		boolean closed = MainControlObject.getDomain(getActivity()).settingsRegistration.equals("closed");

		registerBinding.registerContentContainer.setVisibility(closed ? View.INVISIBLE : View.VISIBLE);
		registerBinding.textRegistrationClosed.setVisibility(closed ? View.VISIBLE : View.INVISIBLE);

		tabsBinding.tabLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageSelected(Page.LOGIN, true);
			}
		});

		tabsBinding.tabRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageSelected(Page.REGISTER, true);
			}
		});

		bottomButtonsBinding.buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnboardingActivity) getActivity()).setOnboardingPage(OnboardingActivity.OnboardingPage.DOMAIN);
			}
		});

		bottomButtonsBinding.buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While currentPage is still null, neither branch runs.
				if (currentPage == Page.REGISTER) {
					registerClicked();
				} else if (currentPage == Page.LOGIN) {
					loginClicked();
				}
			}
		});

		// register tab

		if (OnboardingPageHelper.accessCodeRequired(getActivity())) {
			// Nothing here hides the access code field again, so it relies on its layout default
			// when no code is required.
			registerBinding.editRegisterCodeContainer.setVisibility(View.VISIBLE);
		}

		registerBinding.editRegisterName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action hides the keyboard and consumes the event; other actions
				// return false and get default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					return true;
				}

				return false;
			}
		});

		registerBinding.buttonPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL is the primary domain with "/privacy" appended, so domainsPrimary must
				// carry a scheme and no trailing slash for a well-formed link.
				String url = MainControlObject.getDomain(getActivity()).domainsPrimary + "/privacy";

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});

		registerBinding.buttonTerms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = MainControlObject.getDomain(getActivity()).domainsPrimary + "/terms";

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});

		// login tab

		loginBinding.editLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					return true;
				}

				return false;
			}
		});

		loginBinding.buttonForgotPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forgotPasswordClicked();
			}
		});
	}

	private void pageSelected(Page page, boolean animating) {
		// Tapping the tab that is already active does nothing, so the slide does not restart.
		if (page == currentPage) {
			return;
		}

		currentPage = page;

		// The active tab is transparent and the inactive one light grey.
		tabsBinding.tabLogin.setBackgroundColor(page == Page.LOGIN ? Color.TRANSPARENT : Color.parseColor("#F0F0F0"));
		tabsBinding.tabRegister.setBackgroundColor(page == Page.REGISTER ? Color.TRANSPARENT : Color.parseColor("#F0F0F0"));

		if (page == Page.LOGIN) {
			tabsBinding.tabLogin.setTextColor(Color.parseColor("#454545"));
			tabsBinding.tabRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboarding_color_selector_tab));
		}

		if (page == Page.REGISTER) {
			tabsBinding.tabLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboarding_color_selector_tab));
			tabsBinding.tabRegister.setTextColor(Color.parseColor("#454545"));
		}

		// GONE removes the hidden form from layout, so only the visible form contributes to
		// measurements.
		loginBinding.getRoot().setVisibility(page == Page.LOGIN ? View.VISIBLE : View.GONE);
		registerBinding.getRoot().setVisibility(page == Page.REGISTER ? View.VISIBLE : View.GONE);

		if (scrollable) {
			animateScrollable(page);
		} else {
			animateFixed(page, animating);
		}
	}

	private void animateScrollable(Page page) {
		final float loginHeight = Math.round(OnboardingPageHelper.getLoginTabHeight(getActivity()));

		// This is the distance the container slides: the view height minus the strip, entry area
		// and login form. For example 1000 − (100 + 200 + 400) gives 300, so choosing login slides
		// from 0 to 300 px and choosing register slides from 300 back to 0.
		float tabsHeight = getView().getHeight() - (OnboardingPageHelper.getYellowStripHeight(getActivity()) + OnboardingPageHelper.getEntryHeight(getActivity()) + loginHeight);

		if (page == Page.REGISTER) {
			// The register form gets all height below the strip and entry area minus 1 dp, and it
			// grows before the slide starts.
			float height = getView().getHeight() - (OnboardingPageHelper.getYellowStripHeight(getActivity()) + OnboardingPageHelper.getEntryHeight(getActivity()) + DrawHelper.dpToPixels(getActivity(), 1.0f));

			formContainer.getLayoutParams().height = Math.round(height);
			formContainer.requestLayout();
		}

		// Login ends offset down by tabsHeight and register ends at its laid-out position; without
		// fillAfter, the view returns to its layout position when the animation ends.
		TranslateAnimation anim = new TranslateAnimation(0, 0, (page == Page.LOGIN ? 0 : tabsHeight), (page == Page.LOGIN ? tabsHeight : 0));
		anim.setDuration(300);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		tabsFormsContainer.startAnimation(anim);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Shrinking to the login height waits until the slide ends, while growing for
				// register happened before it began.
				tabsFormsContainer.clearAnimation();

				if (page == Page.LOGIN) {
					formContainer.getLayoutParams().height = Math.round(loginHeight);
					formContainer.requestLayout();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	private void animateFixed(Page page, boolean animating) {
		final float loginHeight = Math.round(OnboardingPageHelper.getLoginTabHeight(getActivity()));
		final float registerHeight = Math.round(OnboardingPageHelper.getRegisterTabHeight(getActivity()));

		// In fixed mode the slide distance is the size difference between the forms; for example
		// 900 − 600 gives a 300 px slide.
		float tabsHeight = registerHeight - loginHeight;

		if (page == Page.REGISTER) {
			formContainer.getLayoutParams().height = Math.round(registerHeight);
			formContainer.requestLayout();
		}

		TranslateAnimation anim = new TranslateAnimation(0, 0, (page == Page.LOGIN ? 0 : tabsHeight), (page == Page.LOGIN ? tabsHeight : 0));
		// A zero duration shows the initial page at once, while a tab tap animates over 300 ms.
		anim.setDuration(animating ? 300 : 0);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		tabsFormsContainer.startAnimation(anim);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tabsFormsContainer.clearAnimation();

				if (page == Page.LOGIN) {
					formContainer.getLayoutParams().height = Math.round(loginHeight);
					formContainer.requestLayout();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	public void registerClicked() {
		if (submitting) {
			return;
		}

		// All fields are read even when the access code field is hidden; in that case the code is
		// sent as whatever the field holds.
		String accessCode = registerBinding.editRegisterCode.getText().toString();
		String email = registerBinding.editRegisterEmail.getText().toString();
		String confirmEmail = registerBinding.editRegisterEmailConfirm.getText().toString();
		String password = registerBinding.editRegisterPassword.getText().toString();
		String confirmPassword = registerBinding.editRegisterPasswordConfirm.getText().toString();
		String name = registerBinding.editRegisterName.getText().toString();
		boolean termsAgree = registerBinding.checkTerms.isChecked();

		Domain domain = MainControlObject.getDomain(getActivity());

		// In "code" mode the entered code must match the domain's code, ignoring case, and this
		// check runs before any other validation.
		if (domain.settingsRegistration.equals("code")) {
			if (!domain.settingsAccessCode.equalsIgnoreCase(accessCode)) {
				Helpers.showOneButtonDialog(getActivity(), "You haven't entered the correct access code. Please double check your entry or contact the challenge organiser if you don't know the code.");

				return;
			}
		}

		// Only the first failing check shows a dialog; the name field is never validated.
		if (email.length() == 0) {
			Helpers.showOneButtonDialog(getActivity(), "Please enter your email address.");
		} else if (!email.equals(confirmEmail)) {
			Helpers.showOneButtonDialog(getActivity(), "Your emails don't match.");
		} else if (password.length() == 0) {
			Helpers.showOneButtonDialog(getActivity(), "Please enter a password.");
		} else if (!password.equals(confirmPassword)) {
			Helpers.showOneButtonDialog(getActivity(), "Your passwords don't match.");
		} else if (!termsAgree) {
			Helpers.showOneButtonDialog(getActivity(), "Please confirm you agree to the Privacy Policy.");
		} else {
			showProgressDialog("Registering...");
			// Set before the request starts so a second tap during the call is ignored.
			submitting = true;

			// On success the progress dialog stays up and submitting stays true while the
			// follow-up chain runs.
			AuthenticationResource.register(getActivity(), email, password, name, accessCode, authenticationResponse -> {
				Analytics.logEvent(firebaseAnalytics, "Onboarding", "Register", null);
				MainControlObject.login(getActivity(), authenticationResponse.user, authenticationResponse.user.team, authenticationResponse.key);
				getCurrentChallenge();
			}, apiError -> {
				submitting = false;
				hideProgressDialog();
				handleFailure(apiError);
			});
		}
	}

	public void loginClicked() {
		if (submitting) {
			return;
		}

		String email = loginBinding.editLoginEmail.getText().toString();
		String password = loginBinding.editLoginPassword.getText().toString();

		if (email.length() == 0) {
			Helpers.showOneButtonDialog(getActivity(), "Please enter your email address.");
		} else if (password.length() == 0) {
			Helpers.showOneButtonDialog(getActivity(), "Please enter your password.");
		} else {
			// Unlike registration, submitting is set only after the login request has been issued.
			showProgressDialog("Loading...");

			AuthenticationResource.login(getActivity(), email, password, authenticationResponse -> {
				Analytics.logEvent(firebaseAnalytics, "Onboarding", "Login", null);
				MainControlObject.login(getActivity(), authenticationResponse.user, authenticationResponse.user.team, authenticationResponse.key);
				getCurrentChallenge();
			}, apiError -> {
				submitting = false;
				hideProgressDialog();
				handleFailure(apiError);
			});

			submitting = true;
		}
	}

	public void forgotPasswordClicked() {
		if (submitting) {
			return;
		}

		// The reset request uses the email typed into the login form.
		final String email = loginBinding.editLoginEmail.getText().toString();

		if (email.length() == 0) {
			Helpers.showOneButtonDialog(getActivity(), "Please enter your email address.");
		} else {
			showProgressDialog("Submitting...");
			submitting = true;

			// On success the server's message is shown as is.
			AuthenticationResource.sendResetEmail(getActivity(), email, message -> {
				submitting = false;
				hideProgressDialog();
				Helpers.showOneButtonDialog(getActivity(), message);
			}, apiError -> {
				submitting = false;
				hideProgressDialog();
				handleFailure(apiError);
			});
		}
	}

	private void getCurrentChallenge() {
		ChallengesResource.getCurrentChallenge(getActivity(), challenge -> {
			// Stores the challenge before the site config fetch, which continues the chain.
			MainControlObject.challenge = challenge;

			getSiteConfig();
		}, apiError -> {
			// a plain failure means there is no current challenge; carry on without one
			if (apiError.errorType == ApiErrorType.FAILURE) {
				MainControlObject.challenge = null;

				getSiteConfig();
			} else {
				// Other errors end the chain; the session stored at sign-in is logged out when
				// handleFailure returns false.
				submitting = false;
				hideProgressDialog();

				if (!handleFailure(apiError)) {
					MainControlObject.logout(getActivity());
				}
			}
		});
	}

	private void getSiteConfig() {
		// get domain config
		SitesResource.getSiteConfig(getActivity(), domain -> {
			// Replaces the saved domain config with the one from the server, which the routing and
			// later screens read.
			MainControlObject.saveDomain(getActivity(), domain);

			// fetch favourites
			TeamsResource.getFavouriteTeams(getActivity(), favourites -> {
				MainControlObject.favourites = favourites;

				// fetch activity types
				DistancesResource.getDistanceTypes(getActivity(), activityTypes -> {
					MainControlObject.activityTypes = activityTypes;

					// fetch attributes
					UsersResource.getUserAttributes(getActivity(), attributes -> {
						// The last success point of the chain, so the submit guard and progress
						// dialog are released here.
						submitting = false;
						hideProgressDialog();

						MainControlObject.attributes = attributes;

						// Only all three flags together open the main screen; otherwise the first
						// unmet flag decides the next step. For example, confirmed true, consented
						// false and active false leads to the consent screen.
						if (MainControlObject.user.emailConfirmed && MainControlObject.user.consented && MainControlObject.user.active) {
							((OnboardingActivity) getActivity()).startMainActivity();
						} else if (!MainControlObject.user.emailConfirmed) {
							((OnboardingActivity) getActivity()).setOnboardingPage(OnboardingActivity.OnboardingPage.VERIFY_EMAIL);
						} else if (!MainControlObject.user.consented) {
							// Consent opens a separate activity and finishes the onboarding
							// activity that hosts this fragment.
							GDPRConsentActivity.start(getActivity());
							getActivity().finish();
						} else {
							((OnboardingActivity) getActivity()).setOnboardingPage(OnboardingActivity.OnboardingPage.ATTRIBUTES);
						}
					}, apiError -> {
						// Each failure in the chain follows the same pattern: release the guard,
						// hide the dialog, and log out if handleFailure returns false.
						submitting = false;
						hideProgressDialog();

						if (!handleFailure(apiError)) {
							MainControlObject.logout(getActivity());
						}
					});
				}, apiError -> {
					submitting = false;
					hideProgressDialog();

					if (!handleFailure(apiError)) {
						MainControlObject.logout(getActivity());
					}
				});
			}, apiError -> {
				submitting = false;
				hideProgressDialog();

				if (!handleFailure(apiError)) {
					MainControlObject.logout(getActivity());
				}
			});
		}, apiError -> {
			submitting = false;
			hideProgressDialog();

			if (!handleFailure(apiError)) {
				MainControlObject.logout(getActivity());
			}
		});
	}
}
