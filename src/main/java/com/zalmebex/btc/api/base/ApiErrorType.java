/*
 * Categories of API failure. getGenericMessage maps the three failure kinds to one shared string
 * resource and NO_CONNECTION to its own resource.
 */
package com.zalmebex.btc.api.base;

import android.content.Context;

import com.zalmebex.btc.R;

public enum ApiErrorType
{
    FAILURE, AUTHORIZATION_FAILURE, SERVICE_UNVAILABLE, NO_CONNECTION;

    public String getGenericMessage(Context context)
    {
        switch(this)
        {
            case FAILURE:
            case AUTHORIZATION_FAILURE:
            case SERVICE_UNVAILABLE:
            {
                return context.getResources().getString(R.string.genericApiMessageFailure);
            }
            case NO_CONNECTION:
            {
                return context.getResources().getString(R.string.genericApiMessageNoConnection);
            }
            // Every constant is handled above, so this branch only returns an empty string for
            // constants that are not listed in the switch.
            default:
            {
                return "";
            }
        }
    }
}
