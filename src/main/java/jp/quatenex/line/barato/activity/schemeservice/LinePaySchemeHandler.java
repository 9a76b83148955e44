/*
 * Opens LinePayLaunchActivity with the scheme URL only when the pay setting in AppConfig is on and
 * the carrier store reports PAY_SERVICE as available. If either check fails, nothing is started
 * and handle returns false.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.linepay.LinePayLaunchActivity;

import unnamed.AllianceCarrierManager;
import jp.quatenex.line.barato.AppConfig;
import unnamed.FeatureType;

public final class LinePaySchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle( Context context, String schemeUrl, boolean fromPush )
    {
        boolean handled = false;

        if( AppConfig.getInstance().settings.linePayEnabled )
        {
            if( AllianceCarrierManager.getInstance().getStore().isAvailable( FeatureType.PAY_SERVICE ) )
            {

                Intent intent = LinePayLaunchActivity.createUriIntent( context, schemeUrl );
                context.startActivity( intent );

                handled = true;
            }
        }

        return handled;
    }
}
