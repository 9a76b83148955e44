/*
 * Pairs a call detail with an exception, for results that may fail.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class ApiResult {
    public CallDetail data;
    public Exception error;
}
