package unnamed;

/**
 * A contact of the account as the app keeps it: the names it goes by, its picture, how it stands
 * with the account, and what kind of account it is.
 */
public final class Contact {

    private String mid;
    private String displayName;
    private String originalDisplayName;
    private String addressBookName;
    private String serverName;
    private String phoneNumber;
    private String statusMessage;
    private String pictureStatus;
    private String picturePath;
    private BuddyStatus status;
    private RegistrationType relation;
    private ContactType3 type;
    private AccountKind accountKind;
    private int callFlags;
    private long createdTime;

    public final String getMid() {
        return mid;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setOriginalDisplayName(String originalDisplayName) {
        this.originalDisplayName = originalDisplayName;
    }

    public final String getAddressBookName() {
        return addressBookName;
    }

    public final void setAddressBookName(String addressBookName) {
        this.addressBookName = addressBookName;
    }

    public final String getServerName() {
        return serverName;
    }

    public final void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public final String getPictureStatus() {
        return pictureStatus;
    }

    public final void setPictureStatus(String pictureStatus) {
        this.pictureStatus = pictureStatus;
    }

    public final String getPicturePath() {
        return picturePath;
    }

    public final void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public final BuddyStatus getStatus() {
        return status;
    }

    public final void setStatus(BuddyStatus status) {
        this.status = status;
    }

    public final RegistrationType getRelation() {
        return relation;
    }

    public final void setRelation(RegistrationType relation) {
        this.relation = relation;
    }

    public final void setType(ContactType3 type) {
        this.type = type;
    }

    public final void setAccountKind(AccountKind accountKind) {
        this.accountKind = accountKind;
    }

    public final void setCallFlags(int callFlags) {
        this.callFlags = callFlags;
    }

    public final long getCreatedTime() {
        return createdTime;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /** A contact in normal standing that the account has registered. */
    public final boolean isFriend() {
        return Buddy.isNormalRegisteredState(status, relation);
    }
}
