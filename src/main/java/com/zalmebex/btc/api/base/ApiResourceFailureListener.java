/*
 * Callback that receives an ApiError when a resource call fails.
 */
package com.zalmebex.btc.api.base;

public interface ApiResourceFailureListener
{
    void failure(ApiError error);
}
