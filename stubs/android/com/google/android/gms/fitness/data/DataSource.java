// Stand-in for play-services-fitness' DataSource: the library is not served, and Google Fit's data
// store is missing here. The stand-in store holds one stream, the device's step counts, so only the
// data type of a source is kept.
package com.google.android.gms.fitness.data;

public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setAppPackageName(String packageName) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
