// Stand-in for play-services-basement's Api: names an API added to a GoogleApiClient; the Play
// services host those APIs live in is missing here.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
