package jp.quatenex.line.barato.activity.shop;

import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import unnamed.ResultCallback5;

/**
 * The answer to the event's package request: the sticker package the serial number is for goes to
 * the screen's listener, which then registers the number; a failure goes there too.
 */
final class SerialNumberRequestHandler implements ResultCallback5 {
    final ShopEventSerialNumberActivity activity;

    SerialNumberRequestHandler(ShopEventSerialNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.listener.onSerialNumberLoaded((ListItem) result);
    }

    @Override
    public final void onError(Throwable error) {
        activity.listener.onSerialNumberFailed(error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
