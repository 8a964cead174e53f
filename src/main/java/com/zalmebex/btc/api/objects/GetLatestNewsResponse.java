/*
 * Carries one page of news items parsed from a reply's data array, together with the pagination
 * read from meta.pagination, so callers can ask for further pages.
 */
package com.zalmebex.btc.api.objects;

import com.zalmebex.btc.data.NewsItem;
import com.zalmebex.btc.data.Pagination;

import java.util.ArrayList;

// ContentResource.getLatestNews
public class GetLatestNewsResponse
{

    public ArrayList<NewsItem> newsItems;
    public Pagination pagination;


    public GetLatestNewsResponse(ArrayList<NewsItem> newsItems, Pagination pagination)
    {
        this.newsItems = newsItems;
        this.pagination = pagination;
    }

}
