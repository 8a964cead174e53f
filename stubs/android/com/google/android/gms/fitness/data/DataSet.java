// Stand-in for play-services-fitness' DataSet: the library is not served (see Fitness).
package com.google.android.gms.fitness.data;

import java.util.List;

public final class DataSet {

    private final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}
