// Stand-in for play-services-tasks' OnSuccessListener (see Task: the Play services host is missing here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
