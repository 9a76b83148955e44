package jp.quatenex.line.barato.paidcall.model;

/**
 * One row of the paid-call history table: whom was called (name, country, number, image), when,
 * how it ended (CallResult's name) and how long it lasted in seconds.
 */
public final class CallHistoryItem {
    public int id;
    public String name;
    public String countryCode;
    public String phoneNumber;
    public String date;
    public String image;
    public String imageType;
    public String result;
    public int duration;
    /** How many calls to the same number in a row this row stands for, itself included. */
    public int count = 1;
    /** The ids of the rows merged into this one. */
    public java.util.ArrayList<Long> mergedRowIds = new java.util.ArrayList<Long>();
}
