/*
 * Turns the configured locale into the short code that the locale-change checks compare.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public final class LocaleUtils
{
    public static final String getLocaleCode()
    {
        Context context = VoipManager.getContext();
        Locale currentLocale = context.getResources().getConfiguration().locale;

        // Country is checked before language, so any locale with country TW gives "zh_TW".
        // Portuguese keeps its full form such as "pt_BR". Other locales give only the language, so
        // en_US gives "en".
        if (Locale.TAIWAN.getCountry().equals(currentLocale.getCountry())) {
            return "zh_TW";
        } else if (Locale.CHINA.getCountry().equals(currentLocale.getCountry())) {
            return "zh_CN";
        } else if (currentLocale.getLanguage().equalsIgnoreCase("pt")) {
            return currentLocale.toString();
        } else {
            return currentLocale.getLanguage();
        }
    }

    public static final Locale getLocale()
    {
        Context context = VoipManager.getContext();
        return context.getResources().getConfiguration().locale;
    }
}
