/*
 * Base for the pager pages, letting the host refresh each one after a favourite toggles.
 */
package com.zalmebex.btc.sectionAllTeams;

import com.zalmebex.btc.BTCFragment;

abstract public class AllTeamsSectionFragment extends BTCFragment {
    abstract public void favouritesChanged();
}
