/*
 * Identifies one default profile image and builds its download URL and its local thumbnail file
 * name.
 */
package unnamed;

public final class ThumbnailRef {
    public int flags;
    public String oid;
    public String serviceCode;
    public String sid;
    public String tid;

    public ThumbnailRef() {
        super();
    }

    public final String buildUrl() {
        StringBuilder builder = new StringBuilder(128);
        ServerConfig.load();
        // Loads the server config first, then joins the base URL, "/r/", serviceCode, sid, oid and
        // tid, for example base/r/S/1/2/3.
        return builder.append(ServerConfig.getBaseUrl()).append("/r/").append(this.serviceCode).append('/').append(this.sid).append('/').append(this.oid).append('/').append(this.tid).toString();
    }

    public final String getThumbnailFileName() {
        return "groupprofile_thumbnail_" + this.oid + ".png";
    }
}
