/*
 * Receives the raw response body on success, or an ApiError on failure. An exception thrown from
 * success is reported back through failure.
 */
package com.zalmebex.btc.api.base;

public interface ApiTaskListener
{
    void success(String response) throws Exception;
    void failure(ApiError error);
}
