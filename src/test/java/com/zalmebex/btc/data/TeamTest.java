package com.zalmebex.btc.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27, J32, J35: a team's positions and segment as the API sends them, placed or not. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    static final String TEAM = "{\"id\": 2, \"ref\": \"s\", \"title\": \"Step Squad\", \"location\": \"Bristol\","
            + " \"invite_only\": false, \"full\": false, \"active\": true, ";

    @Test
    public void positionsAndSegment() throws Exception {
        Team placed = new Team(new JSONObject(TEAM + "\"position\": 12, \"segment_position\": 3,"
                + " \"segment\": {\"data\": {\"id\": 2, \"ref\": \"south\", \"title\": \"South Office\"}}}"));
        assertEquals("12th", placed.getReadablePosition(false));
        assertEquals("3rd", placed.getReadablePosition(true));
        assertEquals("South Office", placed.segment.title);

        // Not placed yet: null or missing positions and counts read as -1, no segment as none.
        Team unplaced = new Team(new JSONObject(TEAM + "\"position\": null, \"total_users\": null, \"description\": null}"));
        assertEquals(-1, unplaced.position);
        assertEquals(-1, unplaced.segmentPosition);
        assertEquals(-1, unplaced.totalUsers);
        assertEquals("", unplaced.description);
        assertNull(unplaced.segment);
    }
}
