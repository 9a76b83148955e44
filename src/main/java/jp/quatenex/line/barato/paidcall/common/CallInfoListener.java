package jp.quatenex.line.barato.paidcall.common;

import jp.quatenex.line.barato.paidcall.model.PaidCallDialing;

/**
 * Gets the call information looked up for a number typed on the keypad, with the query and
 * country it was looked up for.
 */
public interface CallInfoListener {
    void onCallInfoReceived(String query, String country, PaidCallDialing connection);
}
