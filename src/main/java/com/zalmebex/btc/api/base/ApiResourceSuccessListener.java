/*
 * Callback that receives the result of type T when a call succeeds.
 */
package com.zalmebex.btc.api.base;

public interface ApiResourceSuccessListener<T>
{
    void success(T t);
}
