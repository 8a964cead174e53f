// Stand-in for play-services-fitness' HistoryClient: the library is not served, and Google Fit's
// data store is a host (the Google Play services app) that is missing here. readData answers from
// the step counts that Fitness.insertSteps put in the stand-in store, summed per bucket.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HistoryClient {

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /**
     * One bucket per bucket length from the range's start; the range's end is inclusive and cuts
     * the last bucket short. A bucket with steps holds one data point, starting at the bucket's
     * start, with their sum; a bucket without steps holds an empty data set. Fails when the
     * account was not granted read access to the source's data type.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        FitnessOptions needed = FitnessOptions.builder()
                .addDataType(request.getAggregatedDataSource().getDataType(), FitnessOptions.ACCESS_READ)
                .build();
        if (!GoogleSignIn.hasPermissions(account, needed)) {
            return Task.forException(new SecurityException("Google Fit read access was not granted"));
        }

        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
        Map<String, ?> stored = Fitness.storedSteps(context);
        List<Bucket> buckets = new ArrayList<>();
        for (long bucketStart = start; bucketStart <= end; bucketStart += length) {
            long bucketEnd = Math.min(bucketStart + length - 1, end);
            int steps = 0;
            boolean any = false;
            for (Map.Entry<String, ?> entry : stored.entrySet()) {
                long time = Long.parseLong(entry.getKey());
                if (time >= bucketStart && time <= bucketEnd) {
                    steps += (Integer) entry.getValue();
                    any = true;
                }
            }
            List<DataPoint> points = any ? Collections.singletonList(new DataPoint(bucketStart, steps)) : Collections.emptyList();
            buckets.add(new Bucket(Collections.singletonList(new DataSet(points))));
        }
        return Task.forResult(new DataReadResponse(buckets));
    }
}
