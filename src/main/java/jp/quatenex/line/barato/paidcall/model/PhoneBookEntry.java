package jp.quatenex.line.barato.paidcall.model;

/**
 * One phone number of a device contact, with the contact's name and id.
 */
public final class PhoneBookEntry {
    public String displayName;
    public String contactId;
    public String phoneNumber;
}
