package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One money request: who asked whom, the amount asked, and for a group request every member with
 * their share (members, memberCount).
 */
public final class RequestTransferDetail {
    public String requestId;
    public TransferRole role;
    public TransferStatus status;
    public String fromMid;
    public String fromName;
    public String toMid;
    public String toName;
    public TransferMemo amount;
    public String memo;
    public long createdTime;
    public Map metadata;
    public String imageUrl;
    public List<TransferMember> members;
    public int memberCount;
}
