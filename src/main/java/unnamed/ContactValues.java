package unnamed;

import android.content.ContentValues;

/**
 * Column values for a row of the contacts table, stored the way ContactDao.insertContact stores
 * them: enums as their codes, flags as 0 or 1, and is_first inverted ("0" means first).
 */
public final class ContactValues {
    private final ContentValues values = new ContentValues();

    public ContactValues putName(String name) {
        values.put("name", name);
        return this;
    }

    public ContactValues putServerName(String serverName) {
        values.put("server_name", serverName);
        return this;
    }

    public ContactValues putAddressbookName(String addressbookName) {
        values.put("addressbook_name", addressbookName);
        return this;
    }

    public ContactValues putCustomName(String customName) {
        values.put("custom_name", customName);
        return this;
    }

    public ContactValues putStatusMessage(String statusMessage) {
        values.put("status_msg", statusMessage);
        return this;
    }

    public ContactValues putStatus(BuddyStatus status) {
        return putCode("status", status == null ? null : Integer.valueOf(status.code));
    }

    public ContactValues putRelation(RegistrationType relation) {
        return putCode("relation", relation == null ? null : Integer.valueOf(relation.code));
    }

    public ContactValues putCapableFlags(int capableFlags) {
        values.put("capable_flags", Integer.valueOf(capableFlags));
        return this;
    }

    public ContactValues putContactKind(BuddyType contactKind) {
        return putCode("contact_kind", contactKind == null ? null : Integer.valueOf(contactKind.code));
    }

    public ContactValues putContactType(int contactType) {
        values.put("contact_type", Integer.valueOf(contactType));
        return this;
    }

    public ContactValues putDisplayType(ListType displayType) {
        return putCode("display_type", displayType == null ? null : Integer.valueOf(displayType.code));
    }

    public ContactValues putPictureStatus(String pictureStatus) {
        values.put("picture_status", pictureStatus);
        return this;
    }

    public ContactValues putPicturePath(String picturePath) {
        values.put("picture_path", picturePath);
        return this;
    }

    public ContactValues putHidden(boolean hidden) {
        values.put("hidden", Integer.valueOf(hidden ? 1 : 0));
        return this;
    }

    public ContactValues putFavorite(long favorite) {
        values.put("favorite", Long.valueOf(favorite));
        return this;
    }

    public ContactValues putFirst(boolean first) {
        values.put("is_first", first ? "0" : "1");
        return this;
    }

    public ContactValues putContactKey(String contactKey) {
        values.put("contact_key", contactKey);
        return this;
    }

    public ContactValues putContactId(String contactId) {
        values.put("contact_id", contactId);
        return this;
    }

    public ContactValues putRecommendParams(String recommendParams) {
        values.put("recommend_params", recommendParams);
        return this;
    }

    private ContactValues putCode(String column, Integer code) {
        if (code == null) {
            values.putNull(column);
        } else {
            values.put(column, code);
        }
        return this;
    }

    public ContentValues build() {
        return new ContentValues(values);
    }
}
