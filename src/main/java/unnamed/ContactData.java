package unnamed;

/**
 * The short form of an official account in a list: its mid, name, picture, status message and
 * category.
 */
public final class ContactData {

    public final String mid;
    public final String displayName;
    public final String pictureStatus;
    public final String statusMessage;
    public final int category;

    public ContactData(String mid, String displayName, String pictureStatus, String statusMessage, int category) {
        this.mid = mid;
        this.displayName = displayName;
        this.pictureStatus = pictureStatus;
        this.statusMessage = statusMessage;
        this.category = category;
    }
}
