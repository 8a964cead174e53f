/*
 * Holds the session key and the user parsed from an authentication reply; the constructor stores
 * both references as passed.
 */
package com.zalmebex.btc.api.objects;

import com.zalmebex.btc.data.User;

// AuthenticationResource.login
// AuthenticationResource.register
// AuthenticationResource.sessionCheck
public class AuthenticationResponse
{

    public String key;
    public User user;


    public AuthenticationResponse(String key, User user)
    {
        this.key = key;
        this.user = user;
    }

}
