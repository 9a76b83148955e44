package jp.quatenex.line.barato.paidcall.model;

/**
 * One paid call of the call history as the server reports it: the number dialled and the number
 * called, the other party, the call's times (epoch milliseconds) and length, how it ended, and the
 * product it was charged to.
 */
public final class CallHistoryEntry {
    public final long id;
    public final CallType callType;
    public final String phoneNumber;
    public final String calledNumber;
    public final String toMid;
    public final String displayName;
    public final long setupTime;
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final int terminate;
    public final ProductType productType;
    public final String productName;
    public final String unit;
    /** Set by the screen when the number belongs to a place. */
    public String countryCode;
    public String spotCategory;
    public String imageType;

    public CallHistoryEntry(long id, CallType callType, String phoneNumber, String calledNumber, String toMid,
            String displayName, long setupTime, long startTime, long endTime, long duration, int terminate,
            ProductType productType, String productName, String unit) {
        this.id = id;
        this.callType = callType;
        this.phoneNumber = phoneNumber;
        this.calledNumber = calledNumber;
        this.toMid = toMid;
        this.displayName = displayName;
        this.setupTime = setupTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.terminate = terminate;
        this.productType = productType;
        this.productName = productName;
        this.unit = unit;
    }
}
