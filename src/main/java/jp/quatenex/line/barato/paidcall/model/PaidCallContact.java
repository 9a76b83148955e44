package jp.quatenex.line.barato.paidcall.model;

/**
 * A person or place that can be called from the paid-call contact lists: its id, the name shown
 * and the number dialled.
 */
public final class PaidCallContact {
    public final String id;
    public final String name;
    public final String phoneNumber;

    public PaidCallContact(String id, String name, String phoneNumber) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
