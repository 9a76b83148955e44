package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * What the server knows of a dialled number: what calling it costs, and the spots (SpotInfo) that
 * have it.
 */
public final class PhoneLookupResult {
    public PaidCallDialing callerName;
    public List spots;
}
