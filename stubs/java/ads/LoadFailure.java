/*
 * Stand-in for the ad SDK, which is not rebuilt here: an ad that did not load.
 */
package ads;

public class LoadFailure {
}
