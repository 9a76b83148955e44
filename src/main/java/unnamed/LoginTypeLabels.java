/*
 * Maps each SnsPlatform to its localized login type name from the application's string resources.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

public final class LoginTypeLabels
{
    public static String getLoginTypeName(SnsPlatform socialNetwork)
    {
        String loginTypeName = "";
        // A constant with no case below gives the empty string; a null platform makes the switch
        // itself throw NullPointerException.
        switch (socialNetwork)
        {
            case FEIXIN:
                loginTypeName = ApplicationHolder.getContext().getString(StringResourceIds.call_auth_login_type_feixin);
                break;
            case FACEBOOK:
                loginTypeName = ApplicationHolder.getContext().getString(StringResourceIds.call_auth_login_type_facebook);
                break;
            case SINA:
                loginTypeName = ApplicationHolder.getContext().getString(StringResourceIds.call_auth_login_type_sina);
                break;
            case RENREN:
                loginTypeName = ApplicationHolder.getContext().getString(StringResourceIds.call_auth_login_type_renren);
                break;
        }
        return loginTypeName;
    }
}
