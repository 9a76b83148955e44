/*
 * Handles the metadata API response. It replaces the stored currency rates in CallHistoryDatabase,
 * updates the default currency code, records the current locale, and saves the hot country list to
 * the "jp.quatenex.voip.call" preferences. A listener that wants currency only gets onComplete
 * after the currency part; any other listener gets it after the hot country part. A response
 * without that section therefore completes nothing. Errors go to the listener's onError and to the
 * log.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import jp.quatenex.line.barato.paidcall.model.CarrierType;
import jp.quatenex.line.barato.paidcall.model.CurrencyData;
import jp.quatenex.line.barato.paidcall.model.CurrencyRate;
import jp.quatenex.line.barato.paidcall.model.MetadataResponse;

final class MetadataCallback implements ApiCallback3
{

    /** The Constant LOG_TAG. */
    private static final String LOG_TAG = "MetadataUtil";
    /** The context. */
    private Context context;

    /** The listener. */
    private CurrencyUpdateListener listener;

    /**
     * When true, the rates are still replaced but the preferred currency code in CallerIdPrefs is
     * left as it was.
     */
    private boolean skipCurrencyUpdate;

    /**
     * Instantiates a new metadata callback.
     *
     * @param context the context
     * @param listener the listener
     */
    MetadataCallback(Context context, CurrencyUpdateListener listener, boolean skipCurrencyUpdate)
    {
        this.context = context;
        this.listener = listener;
        this.skipCurrencyUpdate = skipCurrencyUpdate;
    }

    @Override
    public void onSuccess(Object result)
    {
        // Any other result type is ignored without telling the listener.
        if (result instanceof MetadataResponse)
        {
            MetadataResponse metadata = (MetadataResponse) result;
            // Currency
            if (metadata.currencies != null)
            {
                CallHistoryDatabase db = CallHistoryDatabase.getInstance(context);

                // Delete all stored currency rates
                db.deleteAllCurrencyRates();

                // Save new rates
                for (CurrencyData rate : metadata.currencies)
                {
                    // Each entry becomes a new CurrencyRate row, with isDefault kept as the
                    // preferred flag.
                    CurrencyRate rateInDb = new CurrencyRate();
                    rateInDb.coinRate = Double.valueOf(rate.coinRate);
                    rateInDb.creditRate = Double.valueOf(rate.creditRate);
                    rateInDb.currencyCode = rate.currencyCode;
                    rateInDb.currencyName = rate.currencyName;
                    rateInDb.currencySign = rate.currencySign;
                    rateInDb.currencyPreferred = rate.isDefault;
                    db.saveCurrencyRate(rateInDb);
                }

                if (!skipCurrencyUpdate)
                {
                    // Update default currency code.
                    for (CurrencyData rate : metadata.currencies)
                    {
                        // If several entries are marked default, the last one wins, because each
                        // one overwrites the code.
                        if (rate.isDefault)
                        {
                            CallerIdPrefs.setCurrencyCode(context, rate.currencyCode);
                        }
                    }

                    // With no default entry and no code stored before, the code falls back to the
                    // LCC carrier code.
                    if (TextUtils.isEmpty(CallerIdPrefs.getCurrencyCode(context)))
                    {
                        CallerIdPrefs.setCurrencyCode(context, CarrierType.LCC.toString());
                    }
                }

                // Stores the locale in effect when these rates were saved, under
                // "current_locale_by_currency".
                String currentLocale = LocaleUtils.getLocaleCode();
                SharedPreferences.Editor prefsEdit = context.getSharedPreferences("jp.quatenex.voip.call",
                        Context.MODE_PRIVATE).edit();
                prefsEdit.putString("current_locale_by_currency", currentLocale);
                prefsEdit.commit();

                if (listener != null && listener.isCurrencyOnly())
                {
                    listener.onComplete();
                }
            }

            // Hot Country List
            if (metadata.hotCountries != null)
            {
                String[] hotCountries = metadata.hotCountries.toArray(new String[0]);

                Context ctx = this.context;
                StringBuilder hotCountriesString = new StringBuilder();
                for (String hotCountry : hotCountries)
                {
                    hotCountriesString.append(hotCountry).append(",");
                }
                // Drops the trailing comma; e.g. ["JP", "US"] becomes "JP,US", and an empty list
                // stores the empty string.
                if (hotCountriesString.length() > 0)
                {
                    hotCountriesString.deleteCharAt(hotCountriesString.length() - 1);
                }
                SharedPreferences.Editor prefsEdit = ctx.getSharedPreferences("jp.quatenex.voip.call",
                        Context.MODE_PRIVATE).edit();
                prefsEdit.putString("hotCountries", hotCountriesString.toString());
                prefsEdit.commit();

                // Listeners that are not currency-only complete here, once the hot countries are
                // saved.
                if (listener != null && !listener.isCurrencyOnly())
                {
                    listener.onComplete();
                }
            }

        }
    }

    @Override
    public void onError(Exception e)
    {
        if (listener != null)
        {
            listener.onError(e);
        }
        // Logged after the listener has been told, using the exception's message only.
        Log.e(LOG_TAG, "errMessage: " + e.getMessage());
    }
}
