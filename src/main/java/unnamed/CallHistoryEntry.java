package unnamed;

import android.util.Pair;

import java.util.List;

/**
 * A person the empty call history suggests calling: a friend with a profile, or a person of the
 * address book with their phone numbers.
 */
public final class CallHistoryEntry {

    public final UserProfile profile;
    public final AddressBookContact localContact;

    public CallHistoryEntry(UserProfile profile, AddressBookContact localContact) {
        this.profile = profile;
        this.localContact = localContact;
    }

    public boolean hasProfile() {
        return profile != null;
    }

    public String getDisplayName() {
        return profile != null ? profile.getName() : localContact.getDisplayName();
    }

    /** An address book person: its contact id, name and phone numbers, each with its label. */
    public static final class AddressBookContact {
        private final long contactId;
        private final String displayName;
        private final List<Pair<String, String>> phoneNumbers;

        public AddressBookContact(long contactId, String displayName, List<Pair<String, String>> phoneNumbers) {
            this.contactId = contactId;
            this.displayName = displayName;
            this.phoneNumbers = phoneNumbers;
        }

        public long getContactId() {
            return contactId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public List<Pair<String, String>> getPhoneNumbers() {
            return phoneNumbers;
        }
    }
}
