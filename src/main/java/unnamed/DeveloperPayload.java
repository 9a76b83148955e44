/*
 * Holds the fields that PayloadHelper.separatePayload parses out of a purchase's JSON developer
 * payload; the defaults remain when parsing stops early.
 */
package unnamed;

public final class DeveloperPayload {

    public String userId = "";
    public String nhnOrderId = "";
    public String confirmUrl = "";
    public String iabVersion = "3";
    public boolean consumable = true;

    @Override
    public final String toString() {
        return "DeveloperPayload [userId=" + this.userId + ", nhnOrderId=" + this.nhnOrderId +
            ", confirmUrl=" + this.confirmUrl + ", iabVersion=" + this.iabVersion +
            ", consumable=" + this.consumable + "]";
    }
}
