/*
 * Turns an account-registration path into an Intent. resolveIntent strips a leading slash, reads
 * an optional redirect target after an "ru=" prefix, then asks IdentityHelper for a credential
 * pair and stores both parts in fields. A non-empty second pair value sends the user to the
 * settings screen. Otherwise the launcher activity gets either a redirect intent or a plain
 * account intent.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import unnamed.IdentityProvider;
import unnamed.StringUtils;

final class AccountRegistSchemeAction extends BaseSchemeAction
{
    /**
     * Returned by getKeyword; AccountSchemeAction passes the matched path segment here.
     */
    private final String keyword;
    private IdentityProvider credential;
    private boolean useRedirect;

    public AccountRegistSchemeAction( String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent( Context context, String originalPath )
    {
        // Stays null unless the path starts with "ru=", so "/ru=abc" becomes "ru=abc" and then
        // "abc".
        String redirectUri = null;
        
        if( originalPath != null )
        {
            if( originalPath.startsWith( "/" ))
            {
                originalPath = originalPath.substring( 1 );
            }
            if( originalPath.startsWith( "ru=" ))
            {
                redirectUri = originalPath.replace( "ru=", "" );
            }
        }
        
        final Pair<IdentityProvider, String> pair = IdentityHelper.getIdentityPair();
        this.credential = pair.first;
        this.useRedirect = StringUtils.isNotEmpty( pair.second );

        // A non-empty second value wins over any redirect target parsed above.
        if( this.useRedirect )
        {
            final Intent intent = new Intent( context, SettingsBaseFragmentActivity.class );
            intent.putExtra( "extra_id", 12 );
            return intent;
        }
        else if( StringUtils.isNotEmpty( redirectUri ))
        {
            return RegisterIdentityCredentialLauncherActivity.createRedirectIntent( context, this.credential, redirectUri );
        }
        return RegisterIdentityCredentialLauncherActivity.createAccountIntent( context, this.credential );

    }
}
