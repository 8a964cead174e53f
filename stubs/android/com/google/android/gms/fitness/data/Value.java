// Stand-in for play-services-fitness' Value: the library is not served (see Fitness).
package com.google.android.gms.fitness.data;

public final class Value {

    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
