/*
 * Runs the onboarding step where the user fills in extra profile attributes and submits them.
 * onCreateView picks a scrollable or fixed layout from the "scrollable" argument, but both layouts
 * contain the same content binding, so the rest of the class only uses `binding`.
 * onActivityCreated wires the buttons, hides Back, builds a Form on binding.form and fills it from
 * the shared MainControlObject.attributes list. Next sends the form values through
 * UsersResource.updateUserAttributes and, on success, moves the host OnboardingActivity to
 * PROFILE_PICTURE. The handlers cast getActivity() to OnboardingActivity, so the fragment must be
 * hosted there.
 */
package com.zalmebex.btc.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Attribute;
import com.zalmebex.btc.databinding.FragmentOnboardingAttributesContentBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingAttributesFixedBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingAttributesScrollableBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.ui.Form;

import java.util.Collections;

public class AttributesFragment extends BTCFragment
{
    /**
     * Blocks double submission: it is set before the request and cleared in both callbacks, so
     * after a failure the user can tap Next again.
     */
    private boolean submitting = false;
    /**
     * Points at the shared content part of whichever outer layout was inflated, not at the outer
     * root.
     */
    private FragmentOnboardingAttributesContentBinding binding;
    private Form form;

    /**
     * Stores the layout choice in the fragment arguments, where onCreateView reads it back.
     * Arguments survive fragment recreation, so the same layout is used again.
     */
    public static AttributesFragment newInstance(boolean scrollable)
    {
        AttributesFragment fragment = new AttributesFragment();
        Bundle args = new Bundle();
        args.putBoolean("scrollable", scrollable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "OnboardingRegisterAttributes");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        boolean scrollable = getArguments().getBoolean("scrollable");

        if (scrollable)
        {
            FragmentOnboardingAttributesScrollableBinding tmpBinding = FragmentOnboardingAttributesScrollableBinding.inflate(inflater, container, false);
            binding = tmpBinding.fragmentOnboardingAttributesContent;
            return tmpBinding.getRoot();
        }
        else
        {
            FragmentOnboardingAttributesFixedBinding tmpBinding = FragmentOnboardingAttributesFixedBinding.inflate(inflater, container, false);
            binding = tmpBinding.fragmentOnboardingAttributesContent;
            return tmpBinding.getRoot();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        prepareButtons();

        // Back is hidden just after prepareButtons attaches its REGISTER_LOGIN listener, so that
        // handler cannot be reached from this screen while the button stays GONE.
        binding.bottomButtonsBinding.buttonBack.setVisibility(View.GONE);

        // Must run after onCreateView has set binding and before showAttributes adds rows to it.
        // The Next handler also reads the form's values from this object.
        form = new Form(getActivity(), binding.form);
        showAttributes();
    }

    private void prepareButtons()
    {
        binding.bottomButtonsBinding.buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                OnboardingActivity activity = (OnboardingActivity) getActivity();
                activity.setOnboardingPage(OnboardingActivity.OnboardingPage.REGISTER_LOGIN);
            }
        });

        binding.bottomButtonsBinding.buttonNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (submitting) {
                    return;
                }

                // The dialog and the flag are set before the request starts, so a second tap that
                // arrives before a callback is ignored.
                showProgressDialog("Updating...");
                submitting = true;

                UsersResource.updateUserAttributes(
                        getActivity(),
                        form.getAttributeRequestParams(),
                        response -> {
                            submitting = false;
                            hideProgressDialog();
                            OnboardingActivity activity = (OnboardingActivity) getActivity();
                            activity.setOnboardingPage(OnboardingActivity.OnboardingPage.PROFILE_PICTURE);
                        },
                        error -> {
                            submitting = false;
                            hideProgressDialog();
                            handleFailure(error);
                        }
                );

            }
        });
    }

    private void showAttributes()
    {
        form.addTitle("Additional information");

        // Sorts the shared static list in place using Attribute's natural ordering. Every later
        // reader of MainControlObject.attributes sees this new order, not only this form.
        Collections.sort(MainControlObject.attributes);
        for (Attribute attribute : MainControlObject.attributes) {
            form.addAttribute(attribute);
        }
    }

}
