package unnamed;

import java.util.Map;

/**
 * One money transfer between this user and a friend. metadata holds the card design under
 * "MSGTPL"; imageUrl is the user's own card image when there is no design.
 */
public final class SentTransferDetail {
    public TransferDirection direction;
    public String partnerMid;
    public String partnerName;
    public TransferMemo amount;
    public String memo;
    public long createdTime;
    public Map metadata;
    public String imageUrl;
}
