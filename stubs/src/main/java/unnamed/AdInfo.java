// Stand-in for the vendor ad SDK's ad data (not published): what a loaded ad shows. No ad service
// is rebuilt, so the SDK stand-in never makes one.
package unnamed;

public final class AdInfo {
    private final String title;
    private final String badge;

    public AdInfo(String title, String badge) {
        this.title = title;
        this.badge = badge;
    }

    public String getTitle() {
        return title;
    }

    /** The badge the ad asks for, by name ("New", "Update", "Event"); null for none. */
    public String getBadge() {
        return badge;
    }
}
