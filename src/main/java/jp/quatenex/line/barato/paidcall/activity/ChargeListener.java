package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.PaidCallResult;

/**
 * A screen that CallController tells about the charge of the paid call being set up: the server's
 * answer, before the call is placed.
 */
public interface ChargeListener {
    void onCharge(PaidCallResult result);
}
