/*
 * Callback through which call cost and balance details reach the paid-call screen;
 * ActivityCallInfoListener implements it.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.CallDetail;

public interface CallInfoListener {

    void onCallInfo(CallDetail detail);

}
