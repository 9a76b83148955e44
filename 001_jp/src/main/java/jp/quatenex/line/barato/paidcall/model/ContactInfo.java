package jp.quatenex.line.barato.paidcall.model;

/**
 * A country that paid calls reach: its name, ISO code, flag image and calling code. Several
 * countries may share a calling code; the one with priority 0 is the primary one for it.
 * Countries sort by name.
 */
public class ContactInfo implements Comparable<ContactInfo> {
    public String name;
    public String countryCode;
    public int imageRes;
    public int priority;
    private String phoneCode;

    public ContactInfo() {
    }

    public ContactInfo(ContactInfo other) {
        this.name = other.name;
        this.countryCode = other.countryCode;
        this.imageRes = other.imageRes;
        this.priority = other.priority;
        this.phoneCode = other.phoneCode;
    }

    /**
     * The calling code as the country table writes it, e.g. "1-242"; it is kept without dashes.
     */
    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode == null ? null : phoneCode.replace("-", "");
    }

    /** The calling code in digits, e.g. "1242" or "81". */
    public String getPhoneCode() {
        return phoneCode;
    }

    @Override
    public int compareTo(ContactInfo other) {
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareTo(b);
    }
}
