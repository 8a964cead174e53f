/*
 * Lets the user type a new email address twice and send it to the server. Send first checks
 * locally that the address is non-empty and that both fields are equal, then calls
 * UsersResource.updateUser with only the email filled in. On success the returned user replaces
 * MainControlObject.user and the screen closes. On failure the progress dialog is hidden and the
 * error goes to handleFailure. A submitting flag drops taps while a request is pending.
 */
package com.zalmebex.btc.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.databinding.ActivityChangeEmailBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Helpers;

public class ChangeEmailActivity extends BTCActivity
{
    private ActivityChangeEmailBinding binding;
    /**
     * Set just before updateUser runs and reset only in the error callback, so the user can retry
     * after a failure.
     */
    private boolean submitting = false;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, ChangeEmailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prepareScreen();
    }

    private void prepareScreen()
    {
        binding.buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        binding.buttonSend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (submitting) {
                    return;
                }

                String email = binding.editEmail.getText().toString();
                String emailConfirm = binding.editEmailConfirm.getText().toString();

                // Checks run in order and each failure only shows a dialog without sending
                // anything. For example, an empty first field gives the "enter" message, and "a@b"
                // against "a@c" gives the mismatch message.
                if (email.length() == 0) {
                    Helpers.showOneButtonDialog(ChangeEmailActivity.this, "Please enter your email address.");
                } else if (!email.equals(emailConfirm)) {
                    Helpers.showOneButtonDialog(ChangeEmailActivity.this, "Your emails don't match.");
                } else {
                    showProgressDialog("Updating...");

                    submitting = true;
                    // Only the email argument carries a value; the five arguments after it are
                    // passed as null.
                    UsersResource.updateUser(
                            ChangeEmailActivity.this,
                            email,
                            null,
                            null,
                            null,
                            null,
                            null,
                            response -> {
                                // Stores the server's returned user in the shared holder so later
                                // readers of MainControlObject.user get the updated record, then
                                // closes the screen.
                                MainControlObject.user = response;
                                finish();
                            },
                            error -> {
                                submitting = false;
                                hideProgressDialog();
                                handleFailure(error);
                            }
                    );
                }
            }
        });
    }
}
