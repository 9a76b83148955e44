package unnamed;

/**
 * A member picked in a member list, and whether it can be picked.
 */
public class MemberRecord {

    public String mid;
    public PaymentEligibleStatus status;
}
