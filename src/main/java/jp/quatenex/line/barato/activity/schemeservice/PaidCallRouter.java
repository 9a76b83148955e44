/*
 * Routes the path part of a paid-call scheme to the matching paid-call screen. When the app
 * settings have paid calls turned off, every path, including an unknown one, opens
 * LineCallSchemeServiceActivity and counts as handled. Otherwise the first matching prefix wins,
 * in the order written. A catch-all for any other slash path comes last, and anything without a
 * leading slash returns false.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.activity.RedeemActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotActivity;

import jp.quatenex.line.barato.AppConfig;
import unnamed.AppSettings;
import unnamed.SpotPolicy;
import unnamed.StringUtils;
import unnamed.VoipManager;

public final class PaidCallRouter
    implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String options, boolean fromExternal)
    {
        boolean handled = true;
        AppSettings appConfig = AppConfig.getInstance().settings;
        boolean isPaidCallUsable = appConfig.paidCallEnabled;
        
        if (!isPaidCallUsable) {
        	context.startActivity(new Intent(context, LineCallSchemeServiceActivity.class));
        } else if ((!StringUtils.isNotEmpty(options)) || (options.startsWith("/dialpad"))) {
            context.startActivity(PaidCallMainActivity.createIntent(context, "", ""));
        } else if (options.startsWith("/settings")) {
        	 context.startActivity(new Intent(context, PaidCallSettingActivity.class));
        } else if (options.startsWith("/recent")) {
        	Intent intent = new Intent(context, PaidCallMainActivity.class);
        	// Recents and contacts both reuse PaidCallMainActivity and differ only in the menu_id
        	// extra, "2" here and "3" below.
        	intent.putExtra("menu_id", "2");
            context.startActivity(intent);
        } else if (options.startsWith("/contacts")) {
        	Intent intent = new Intent(context, PaidCallMainActivity.class);
        	intent.putExtra("menu_id", "3");
            context.startActivity(intent);
        } else if (options.startsWith("/spot")) {
        	 // SpotActivity opens only when VoipManager reports a linked account and SpotPolicy
        	 // accepts its access mid. Otherwise the main paid-call screen opens, so the path
        	 // still counts as handled.
        	 if(VoipManager.hasLinkedAccount() && SpotPolicy.isSupported(VoipManager.getAccessMid())) { 
        		 context.startActivity(new Intent(context, SpotActivity.class)); 
        	 } else {
        		 context.startActivity(PaidCallMainActivity.createIntent(context, "", ""));
        	 }
        } else if (options.startsWith("/redeem")) {
        	// Spaces are stripped first, then the text from the first "serial" onward is split on
        	// "=". For example "/redeem?serial = AB12" becomes "serial=AB12", giving serial AB12.
        	// A path with no "serial" or no value falls back to the plain redeem screen.
        	options = options.replace(" ", "");
        	int index = options.indexOf("serial");
        	String serial = null;
        	if(index >= 0) {
        		options = options.substring(index);
        		String[] strings = options.split("=");
        		if(strings != null && strings.length > 1 && strings[0].equals("serial")) {
        			serial = strings[1];
        		}
        	}
        	
        	if(StringUtils.isNotEmpty(serial)) {
        		context.startActivity(RedeemActivity.createIntent(context, serial));
        	} else {
        		context.startActivity(new Intent(context, RedeemActivity.class));
        	}
        } else if (options.startsWith("/")) {
        	if (options.length() > 1) {
        		// The text after the slash is split into segments: "/abc" passes abc as the second
        		// createIntent string, and "/a/b" passes a and b. Three or more segments leave the
        		// path unhandled.
        		String[] strings = options.substring(1).split("/");
        		if(strings.length == 1) {
        			context.startActivity(PaidCallMainActivity.createIntent(context, "", strings[0]));
        		} else if(strings.length == 2) {
        			context.startActivity(PaidCallMainActivity.createIntent(context, strings[0], strings[1]));
        		} else {
        			handled = false;
        		}
        	}
        } else {
        	// Anything not starting with a slash is reported as unhandled.
        	handled = false;
        }

        return handled;
    }
}
