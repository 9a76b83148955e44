package unnamed;

/**
 * The pay server's status for this user: an update guide to show before pay opens, and a notice
 * that replaces the transfer detail.
 */
public final class PayStatus {
    public UpdateGuide updateGuide;
    public String transferNotice;
}
