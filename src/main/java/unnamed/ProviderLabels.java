/*
 * Looks up a social provider's display name in the application's string resources, returning an
 * empty string for a platform without a case.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

public final class ProviderLabels {

    public static String getProviderName(SnsPlatform provider) {
        String str;
        // Switching on a null provider throws NullPointerException before any case is checked.
        switch (provider) {
            case RENREN:
                str = ApplicationHolder
                        .getApplication().getString(2131167469);
                break;

            case FEIXIN:
                str = ApplicationHolder
                        .getApplication().getString(2131167468);
                break;

            case SINA:
                str = ApplicationHolder
                        .getApplication().getString(2131167471);
                break;

            case FACEBOOK:
                str = ApplicationHolder
                        .getApplication().getString(2131167467);
                break;

            default:
                str = "";
                break;
        }
        return str;
    }

}
