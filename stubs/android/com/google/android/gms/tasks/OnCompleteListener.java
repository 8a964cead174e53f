// Stand-in for play-services-tasks' OnCompleteListener (see Task: the Play services host is missing here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
