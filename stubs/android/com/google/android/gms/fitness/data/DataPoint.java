// Stand-in for play-services-fitness' DataPoint: the library is not served (see Fitness). A point
// here is a step total starting at a time; steps are its only field.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final long startTimeMillis;
    private final int steps;

    public DataPoint(long startTimeMillis, int steps) {
        this.startTimeMillis = startTimeMillis;
        this.steps = steps;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    /** Steps are the only field here (Field.FIELD_STEPS). */
    public Value getValue(Field field) {
        return new Value(steps);
    }
}
