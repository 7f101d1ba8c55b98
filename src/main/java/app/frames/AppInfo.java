package app.frames;

/**
 * Holder for one listed app. Fields start empty rather than null.
 */
public final class AppInfo
{
    public String label;
    public String packageName;
    public String iconUrl;

    public AppInfo() {
        super();
        this.label = "";
        this.packageName = "";
        this.iconUrl = "";
    }
}
