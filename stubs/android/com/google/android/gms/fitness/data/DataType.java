// Stand-in for play-services-fitness' DataType: the library is not served, and Google Fit's data
// store is a host (the Google Play services app) that is missing here. See Fitness.
package com.google.android.gms.fitness.data;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    /** Daily and other totals of step deltas carry the same type name. */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
