/*
 * Holds an app entry's label, store URL and icon URL, each starting as an empty string.
 */
package app.frames;

public final class AppInfo
{
    public String label;
    public String storeUrl;
    public String iconUrl;

    public AppInfo() {
        super();
        this.label = "";
        this.storeUrl = "";
        this.iconUrl = "";
    }
}
