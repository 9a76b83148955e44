/*
 * Builds a language code from the app's current configuration locale, telling Taiwan and mainland
 * Chinese apart by country.
 */
package jp.quatenex.line.barato.util;

import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;

public final class LocaleUtils {

    /**
     * Get language Code
     */
    public static final String getLanguageCode() {
        final Locale locale = ApplicationHolder.getContext().getResources().getConfiguration().locale;

        // Only the country is checked here, so any locale with country TW yields zh_TW; Portuguese
        // keeps its full form, such as pt_BR.
        if (Locale.TAIWAN.getCountry().equals(locale.getCountry())) {
            //台湾
            return "zh_TW";
        } else if (Locale.CHINA.getCountry().equals(locale.getCountry())) {
            //中国
            return "zh_CN";
        } else if (locale.getLanguage().equalsIgnoreCase("pt")) {
            //ポルトガル語
            return locale.toString();
        } else {
            return locale.getLanguage();
        }
    }

}
