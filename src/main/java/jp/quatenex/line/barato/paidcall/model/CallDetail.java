/*
 * Groups a call's info, history list, paid-call profile and user id.
 */
package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

public final class CallDetail {
    public CallInfo callInfo;
    public List history;
    public PaidCallProfile purchase;
    public String userId;
}
