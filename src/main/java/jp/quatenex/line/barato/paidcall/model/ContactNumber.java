package jp.quatenex.line.barato.paidcall.model;

/**
 * One phone number of a contact on the paid-call profile screen: the address-book contact it
 * belongs to, the contact's name and the number.
 */
public final class ContactNumber {
    public String contactId;
    public String name;
    public String number;
}
