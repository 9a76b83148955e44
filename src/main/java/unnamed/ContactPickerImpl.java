package unnamed;

import jp.quatenex.line.barato.common.access.ProfileField;
import jp.quatenex.line.barato.common.access.ProfileProvider;

/**
 * Where the app keeps its contacts, for modules that read them with their own queries: the main
 * database's name, the contacts table and its columns.
 */
final class ContactPickerImpl implements ProfileProvider {
    final AppAccessImpl access;

    ContactPickerImpl(AppAccessImpl access) {
        this.access = access;
    }

    /** The main database, which holds the contacts table. */
    @Override
    public final String getMid() {
        return DbType.MAIN.dbName;
    }

    /** The contacts table. */
    @Override
    public final String getName() {
        return "contacts";
    }

    @Override
    public final String getProfileField(ProfileField profileField) {
        switch (profileField) {
            case MID:
                return "m_id";
            case NAME:
                return "name";
            case STATUS:
                return "status";
            case HIDDEN:
                return "hidden";
            default:
                return null;
        }
    }
}
