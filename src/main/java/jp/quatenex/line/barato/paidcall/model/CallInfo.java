package jp.quatenex.line.barato.paidcall.model;

/**
 * The call part of a call's detail (CallDetail.callInfo).
 */
public final class CallInfo {
}
