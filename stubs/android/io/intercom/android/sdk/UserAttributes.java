// Stand-in for the Intercom SDK's UserAttributes (see Intercom: its servers are missing here).
package io.intercom.android.sdk;

/**
 * Builder gathers a user ID, email, name and company; build() copies them into public fields for
 * reading back.
 */
public final class UserAttributes {

    public final String userId;
    public final String email;
    public final String name;
    public final Company company;

    private UserAttributes(Builder builder) {
        userId = builder.userId;
        email = builder.email;
        name = builder.name;
        company = builder.company;
    }

    public static final class Builder {
        private String userId;
        private String email;
        private String name;
        private Company company;

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCompany(Company company) {
            this.company = company;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
