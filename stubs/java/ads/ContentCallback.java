/*
 * Stand-in for the ad SDK, which is not rebuilt here: what a full-screen ad reports while it is shown.
 */
package ads;

public abstract class ContentCallback {
    public abstract void onShown();

    public abstract void onShowFailed(ShowFailure error);

    public abstract void onDismissed();
}
