package unnamed;

import java.util.Locale;

/** The languages that the purchase messages come in; en stands for any other. */
public enum Language {
    en,
    ja,
    ko,
    zh_CN,
    zh_TW;

    /** Chinese of Taiwan, Hong Kong and Macau, or in traditional script, is zh_TW. */
    public static Language fromLocale(Locale locale) {
        if (locale == null) {
            return en;
        }
        String language = locale.getLanguage();
        if ("ja".equals(language)) {
            return ja;
        }
        if ("ko".equals(language)) {
            return ko;
        }
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            boolean traditional = "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript());
            return traditional ? zh_TW : zh_CN;
        }
        return en;
    }
}
