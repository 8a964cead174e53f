// Stand-in for play-services-fitness' FitnessOptions: the library is not served, and Google Fit's
// sign-in scopes are granted by the Google Play services app, which is missing here (see
// GoogleSignIn). Each data type and access asked for is one scope, e.g.
// "com.google.step_count.delta:read".
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;

    private final List<String> scopes;

    private FitnessOptions(List<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<String> getImpliedScopes() {
        return scopes;
    }

    public static final class Builder {
        private final List<String> scopes = new ArrayList<>();

        private Builder() {
        }

        public Builder addDataType(DataType dataType, int access) {
            String scope = dataType.getName() + (access == ACCESS_READ ? ":read" : ":write");
            if (!scopes.contains(scope)) {
                scopes.add(scope);
            }
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
