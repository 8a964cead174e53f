/*
 * Carries one page of a challenge's leaderboard teams with the pagination read from
 * meta.pagination; the request that fills it asks for ascending position order.
 */
package com.zalmebex.btc.api.objects;

import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.data.Team;

import java.util.ArrayList;

// ChallengesResource.getTeamLeaderboard
public class GetTeamLeaderboardResponse
{

    public ArrayList<Team> teams;
    public Pagination pagination;


    public GetTeamLeaderboardResponse(ArrayList<Team> teams, Pagination pagination)
    {
        this.teams = teams;
        this.pagination = pagination;
    }

}
