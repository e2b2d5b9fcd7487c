package belvarix;

import java.util.List;

/**
 * A VAST ad's verification: the vendor's scripts and the parameters they take.
 */
public final class AdVerification {

    public final String vendor;

    public final List<StaticResource> resources;

    public final String verificationParameters;

    public AdVerification(final String vendor, final List<StaticResource> resources, final String verificationParameters) {
        this.vendor = vendor;
        this.resources = resources;
        this.verificationParameters = verificationParameters;
    }
}
