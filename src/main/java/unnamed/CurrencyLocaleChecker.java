/*
 * Decides whether currency data must be refreshed and starts the refresh through the paid-call
 * API. The balance fetch is handed a MetadataCallback carrying the context, the listener and
 * whether a caller id is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class CurrencyLocaleChecker
{
    /**
     * True when the stored caller-id list is a single empty string, when logged in with no caller
     * id, or when the locale code differs from "current_locale_by_currency". That preference is
     * only read here.
     */
    public static boolean needsCurrencyUpdate(Context context)
    {
        String callerId = CallerIdPrefs.getCallerId(context);
        String[] callerIds = CallerIdPrefs.getCallerIds(context);
        boolean hasEmptyCallerId = false;

        if (callerIds.length == 1 && TextUtils.isEmpty(callerIds[0])) {
            hasEmptyCallerId = true;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("jp.quatenex.voip.call", 0);
        String currentLocale = sharedPreferences.getString("current_locale_by_currency", "");
        String newLocale = LocaleUtils.getLocaleCode();

        return hasEmptyCallerId || (VoipManager.isLoggedIn() && TextUtils.isEmpty(callerId)) ||
                !TextUtils.equals(currentLocale, newLocale);
    }

    /**
     * Only exceptions thrown by the fetchBalance call itself reach listener.onError, and a null
     * listener is skipped. Later results go through the MetadataCallback.
     */
    public static void refreshCurrencyRates(Activity activity, final CurrencyUpdateListener listener)
    {
        Context context = activity.getApplicationContext();
        String callerId = CallerIdPrefs.getCallerId(context);
        boolean isVoipUser = TextUtils.isEmpty(callerId) ? false : true;
        PaidCallApi api = VoipManager.getPaidCallApi();

        try {
            api.fetchBalance(new MetadataCallback(context, listener, isVoipUser));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
