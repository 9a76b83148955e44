package unnamed;

/**
 * One contact that a contact sync found on the server, to be written into the local chat data:
 * the account's mid and its server record, and, when the sync came from the device's address
 * book, the address-book entry (contact id and lookup key) it matched.
 */
public final class ContactInfo {
    public String mid;
    public Contact2 contact;
    public String contactId;
    public String contactKey;
}
