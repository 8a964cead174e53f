// Stand-in for play-services-fitness' DataReadRequest: the library is not served (see Fitness). A
// request reads one aggregated source over a time range, in buckets of a fixed length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one source, a bucket length and a time range in milliseconds, converted to the asked unit
 * on read.
 */
public final class DataReadRequest {

    private final DataSource dataSource;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder builder) {
        dataSource = builder.dataSource;
        bucketMillis = builder.bucketMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public DataSource getAggregatedDataSource() {
        return dataSource;
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataSource dataSource;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * No checks; the library rejects a request lacking a source or time range.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
