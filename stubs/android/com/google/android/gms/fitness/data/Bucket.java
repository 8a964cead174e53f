// Stand-in for play-services-fitness' Bucket: the library is not served (see Fitness).
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {

    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
