/*
 * Holds the paging counters of a list response, set either directly or from a JSON object with
 * snake_case keys.
 */
package com.zalmebex.btc.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Pagination {
    public int      total;
    public int      count;
    public int      perPage;
    public int      currentPage;
    public int      totalPages;

    public Pagination(int _total, int _count, int _perPage, int _currentPage, int _totalPages) {
        total = _total;
        count = _count;
        perPage =_perPage ;
        currentPage = _currentPage;
        totalPages = _totalPages;
    }

    public Pagination(JSONObject o) throws JSONException {
        // total is every item over all pages; count is the items on this page.
        total = o.getInt("total");
        count = o.getInt("count");
        // Each key must be present and convertible to int, or getInt throws JSONException.
        perPage = o.getInt("per_page");
        currentPage = o.getInt("current_page");
        totalPages = o.getInt("total_pages");
    }
}
