// Stand-in for the Intercom SDK's Company (see Intercom: its servers are missing here).
package io.intercom.android.sdk;

/**
 * Builder collects a name and company ID; build() copies them into public fields.
 */
public final class Company {

    public final String name;
    public final String companyId;

    private Company(Builder builder) {
        name = builder.name;
        companyId = builder.companyId;
    }

    public static final class Builder {
        private String name;
        private String companyId;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Company build() {
            return new Company(this);
        }
    }
}
