/*
 * Pairs one page of teams with the pagination metadata for that page; the constructor stores both
 * references without copying.
 */
package com.zalmebex.btc.api.objects;

import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.data.Team;

import java.util.ArrayList;

public class FindTeamsResponse
{

    public ArrayList<Team> teams;
    public Pagination pagination;


    public FindTeamsResponse(ArrayList<Team> teams, Pagination pagination)
    {
        this.teams = teams;
        this.pagination = pagination;
    }

}
