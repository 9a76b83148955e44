/*
 * Holds one phone number of a contact together with its display name, label, type and priority;
 * entries sort by display name.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class PhoneEntry implements Comparable {
    public int contactId;
    public String displayName;
    public String label;
    private String number;
    public int type;
    /** 0 for the primary country of a calling code that several countries share. */
    public int priority;

    /**
     * The natural order is display-name order and is case-sensitive; a null displayName on either
     * side throws NullPointerException.
     */
    @Override
    public final int compareTo(Object other) {
        return compareByName((PhoneEntry) other);
    }

    public PhoneEntry() {
    }

    /**
     * Copies every field, including the private number.
     */
    public PhoneEntry(PhoneEntry other) {
        this.contactId = other.contactId;
        this.displayName = other.displayName;
        this.label = other.label;
        this.number = other.number;
        this.type = other.type;
        this.priority = other.priority;
    }

    public final int compareByName(PhoneEntry otherEntry) {
        return displayName.compareTo(otherEntry.displayName);
    }

    public final String getNumber() {
        return number;
    }

    /**
     * Removes hyphens only, so 81-3-1234 gives 8131234; spaces and other marks stay.
     */
    public final String getDigits() {
        return number.replaceAll("-", "");
    }

    public final void setNumber(String number) {
        this.number = number;
    }
    
    /**
     * Prefixes a plus sign to the digits, so 81-3-1234 becomes +8131234; a null number throws
     * NullPointerException.
     */
    public final String getInternationalNumber() {
        return "+" + getDigits();
    }
}
