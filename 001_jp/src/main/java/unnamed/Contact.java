package unnamed;

/**
 * A row of the local contacts table: a user the account knows, with the names it goes by, its
 * picture, and how it stands with the account.
 */
public final class Contact {

    private final String mid;
    private final String displayName;
    private final String addressBookName;
    private final String serverName;
    private final String phoneNumber;
    private final String statusMessage;
    private final String pictureStatus;
    private final String picturePath;
    private final BuddyStatus status;
    private final RegistrationType relation;
    private final long createdTime;

    public Contact(String mid, String displayName, String addressBookName, String serverName,
            String phoneNumber, String statusMessage, String pictureStatus, String picturePath,
            BuddyStatus status, RegistrationType relation, long createdTime) {
        this.mid = mid;
        this.displayName = displayName;
        this.addressBookName = addressBookName;
        this.serverName = serverName;
        this.phoneNumber = phoneNumber;
        this.statusMessage = statusMessage;
        this.pictureStatus = pictureStatus;
        this.picturePath = picturePath;
        this.status = status;
        this.relation = relation;
        this.createdTime = createdTime;
    }

    public final String getMid() {
        return mid;
    }

    /** The name shown for the contact: the one the user gave, else the address book's, else the server's. */
    public final String getDisplayName() {
        return displayName;
    }

    public final String getAddressBookName() {
        return addressBookName;
    }

    public final String getServerName() {
        return serverName;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    public final String getPictureStatus() {
        return pictureStatus;
    }

    public final String getPicturePath() {
        return picturePath;
    }

    public final BuddyStatus getStatus() {
        return status;
    }

    public final RegistrationType getRelation() {
        return relation;
    }

    public final long getCreatedTime() {
        return createdTime;
    }

    /** A contact in normal standing that the account has registered. */
    public final boolean isFriend() {
        return Buddy.isNormalRegisteredState(status, relation);
    }
}
