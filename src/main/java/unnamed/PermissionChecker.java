package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Guards the paid-call screens that read the stored metadata (currency rates, hot countries):
 * they read it at once while it is current, and otherwise have it fetched again first.
 */
public final class PermissionChecker {

    /**
     * True while the stored metadata is current for this account and locale (see
     * CurrencyLocaleChecker.needsCurrencyUpdate).
     */
    public static boolean hasPermission(Context context) {
        return !CurrencyLocaleChecker.needsCurrencyUpdate(context);
    }

    /**
     * Fetches the metadata again and then tells the callback. A callback that touches views is
     * called on the main thread after the whole response is stored.
     */
    public static void requestPermission(Activity activity, final LoadCallback2 callback) {
        CurrencyLocaleChecker.refreshCurrencyRates(activity, new CurrencyUpdateListener() {
            @Override
            public void onComplete() {
                deliver(callback, null);
            }

            @Override
            public void onError(Exception e) {
                deliver(callback, e);
            }

            @Override
            public boolean isCurrencyOnly() {
                return true;
            }
        });
    }

    private static void deliver(final LoadCallback2 callback, final Exception error) {
        Runnable result = new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        };
        if (callback.runOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(result);
        } else {
            result.run();
        }
    }
}
