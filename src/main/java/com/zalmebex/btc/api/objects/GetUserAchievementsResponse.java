/*
 * Groups achievements into three lists kept apart by kind: distance, challenge and lifetime. The
 * constructor stores each list reference as passed, with no copying and no null checks.
 */
package com.zalmebex.btc.api.objects;

import com.zalmebex.btc.data.Achievement;

import java.util.ArrayList;

public class GetUserAchievementsResponse
{

    public ArrayList<Achievement> distance;
    public ArrayList<Achievement> challenge;
    public ArrayList<Achievement> lifetime;


    public GetUserAchievementsResponse(ArrayList<Achievement> distance, ArrayList<Achievement> challenge, ArrayList<Achievement> lifetime)
    {
        this.distance = distance;
        this.challenge = challenge;
        this.lifetime = lifetime;
    }

}
