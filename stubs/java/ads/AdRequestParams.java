/*
 * Stand-in for the ad SDK, which is not rebuilt here: a request carries nothing.
 */
package ads;

public final class AdRequestParams {
    public AdRequestParams(Builder builder) {
    }

    public static final class Builder {
    }
}
