/*
 * Reads site content from the server: the full list of links and pages of news posts. Both methods
 * send the session header and parse the reply's data array through the matching fromJsonArray.
 * Failures are passed on to the failure listener unchanged.
 */
package com.zalmebex.btc.api.resources;

import android.content.Context;

import com.android.volley.Request;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResource;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.base.ApiTask;
import com.zalmebex.btc.api.base.ApiTaskListener;
import com.zalmebex.btc.api.objects.GetLatestNewsResponse;
import com.zalmebex.btc.data.Link;
import com.zalmebex.btc.data.NewsItem;
import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.support.Codes;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ContentResource extends ApiResource
{

	/**
	 * Fetches /links with no parameters and no paging. All links come back as one list parsed from
	 * the data array.
	 */
	public static void getAllLinks(Context context, final ApiResourceSuccessListener<ArrayList<Link>> successListener,
		final ApiResourceFailureListener failureListener)
	{
		ApiTask.run(context, Codes.getApiPath(context) + "/links", Request.Method.GET, getHeader(context),
			new HashMap<String, String>(), new ApiTaskListener()
			{
	
				@Override
				public void success(String response) throws Exception
				{
					// The list comes from the top-level data array. A reply without one throws
					// inside success before the listener is called.
					ArrayList<Link> values = Link.fromJsonArray(
						new JSONObject(response).getJSONArray("data"));
					
					successListener.success(values);
				}
	
				@Override
				public void failure(ApiError error)
				{
					failureListener.failure(error);
				}
			});
	}

	/**
	 * Fetches one page of /posts/news, newest first, and pairs the parsed items with the
	 * pagination from meta.pagination.
	 */
	public static void getLatestNews(Context context, int page, final ApiResourceSuccessListener<GetLatestNewsResponse> successListener,
		final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/posts/news";
	
		HashMap<String, String> params = new HashMap<String, String>();
		// Sorting by created descending puts page 1 at the most recent posts. Each higher page
		// reaches further back.
		params.put("sort", "created.desc");
		params.put("page", String.valueOf(page));
	
		ApiTask.run(context, url, Request.Method.GET, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject responseObject = new JSONObject(response);
	
				// The news items come from the data array, and the paging information comes from
				// meta.pagination; if either is missing, an exception is thrown.
				ArrayList<NewsItem> newsItems = NewsItem.fromJsonArray(responseObject.getJSONArray("data"));
				Pagination pagination = new Pagination(responseObject.getJSONObject("meta").getJSONObject("pagination"));
	
				GetLatestNewsResponse value = new GetLatestNewsResponse(newsItems, pagination);
	
				successListener.success(value);
			}
	
			@Override
			public void failure(ApiError error)
			{
				failureListener.failure(error);
			}
		});
	}

}
