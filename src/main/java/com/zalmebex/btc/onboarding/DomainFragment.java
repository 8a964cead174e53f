/*
 * Handles the first onboarding step: the user types the challenge site address, whose field text
 * ends with DomainSuffixEditText.suffix, and the app looks it up. When the view is set up, any
 * previously saved domain is turned back into field text and removed from storage. Enter validates
 * the input, logs the typed prefix and calls SitesResource.findSites. On a match it saves the
 * first returned Domain and routes to DESCRIPTION if that domain has non-blank description text,
 * otherwise to REGISTER_LOGIN. An empty result or a FAILURE error shows a "can't be found" dialog,
 * and other errors go to handleFailure.
 */
package com.zalmebex.btc.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.api.resources.SitesResource;
import com.zalmebex.btc.data.Domain;
import com.zalmebex.btc.databinding.FragmentOnboardingDomainBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.ui.DomainSuffixEditText;

public class DomainFragment extends BTCFragment
{
    private FragmentOnboardingDomainBinding binding;
    /**
     * Ignores repeated Enter taps until the lookup answers; both callbacks clear it.
     */
    private boolean submitting = false;

    public static DomainFragment newInstance()
    {
        DomainFragment openingFragment = new DomainFragment();
        Bundle args = new Bundle();
        openingFragment.setArguments(args);
        return openingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "OnboardingEnterDomain");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentOnboardingDomainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Pre-fill the field with the previously saved domain and forget it
        Domain oldDomain = MainControlObject.getDomain(getActivity());
        if (oldDomain != null) {
            String domain = oldDomain.domainsApi.replace("https://", "").replace("http://", "");
            String val = domain.substring(0, domain.indexOf(DomainSuffixEditText.suffix) + DomainSuffixEditText.suffix.length());
            // The stored domain is removed whether or not a new lookup later succeeds; only a
            // successful lookup saves one again.
            MainControlObject.deleteDomain(getActivity());
            binding.editDomain.setText(val);
        }

        prepareButtons();
    }

    private void prepareButtons()
    {
        binding.buttonHelp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DomainHelpActivity.start(getActivity());
            }
        });

        binding.buttonEnter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (submitting) {
                    return;
                }

                String domain = binding.editDomain.getText().toString();
                // The field text includes the suffix, so a length no greater than the suffix
                // length means nothing was typed before it. For example, with a 10-character
                // suffix, a 10-character field triggers this prompt.
                if (domain.length() <=  DomainSuffixEditText.suffix.length())
                {
                    Helpers.showOneButtonDialog(getActivity(), "Please enter your challenge website address first.");
                    return;
                }

                // Drops the trailing suffix for the analytics label only, so "acme" + suffix is
                // logged as "acme". The full text, suffix included, is what findSites receives.
                String domainStripped = domain.substring(0, domain.length() - DomainSuffixEditText.suffix.length());
                Analytics.logEvent(firebaseAnalytics, "Onboarding", "DomainSubmit", domainStripped);

                showProgressDialog("Loading...");
                submitting = true;

                SitesResource.findSites(
                        getActivity(),
                        domain,
                        domains -> {
                            submitting = false;
                            hideProgressDialog();

                            // An empty list counts as not found. When several sites match, only
                            // the first is saved and used for routing.
                            if (domains.size() == 0) {
                                showNotFoundMessage();
                                return;
                            }

                            MainControlObject.saveDomain(getActivity(), domains.get(0));

                            if (domains.get(0).challengeDescription != null && domains.get(0).challengeDescription.trim().length() > 0) {
                                OnboardingActivity activity = (OnboardingActivity) getActivity();
                                activity.setOnboardingPage(OnboardingActivity.OnboardingPage.DESCRIPTION);
                            } else {
                                OnboardingActivity activity = (OnboardingActivity) getActivity();
                                activity.setOnboardingPage(OnboardingActivity.OnboardingPage.REGISTER_LOGIN);
                            }
                        },
                        error -> {
                            submitting = false;
                            hideProgressDialog();

                            // A FAILURE error is shown the same way as an empty result. The check
                            // returns early only when both the activity and the view are gone.
                            if (error.errorType == ApiErrorType.FAILURE) {
                                if (getActivity() == null && getView() == null)
                                {
                                    return;
                                }
                                showNotFoundMessage();
                            }
                            else {
                                handleFailure(error);
                            }
                        }
                );
            }
        });
    }

    /**
     * Reads the current field text at display time and shows it in bold inside the HTML message.
     */
    private void showNotFoundMessage()
    {
        String domain = binding.editDomain.getText().toString();
        String msg = "The address <b>" + domain + "</b> can't be found. Did you misspell it?";
        Helpers.showOneButtonDialog(getActivity(), Helpers.fromHtml(msg));
    }

}
