/*
 * Outcome of QRCodeDispatcher.dispatch: handled, a plain web URL left unhandled, or rejected.
 */
package jp.quatenex.line.barato.activity.qrcode;

/**
 * dispatchのレスポンス
 */
public enum DispatchResult
{
    DISPATCHED,
    NOT_DISPATCHED_BUT_SUPPORTED,
    NOT_DISPATCHED_AND_NOT_SUPPORTED,
}
