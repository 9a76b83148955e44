/*
 * Offers the system date settings when SSL handshakes fail while the device clock reads earlier
 * than a fixed cutoff. registerErrorListener adds an SslErrorListener to the app's error reporter,
 * and that listener sets sslErrorSeen. showDateSettingsDialog later shows the dialog once, if such
 * an error was seen.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;
import unnamed.AppServices;

public final class SslDateErrorHelper {

	/**
	 * Computed once at class load in the default time zone. A handshake failure counts as
	 * clock-related only while the current time is before this value.
	 */
	final static long cutoffTime = new GregorianCalendar(2010, Calendar.FEBRUARY, 1).getTimeInMillis();

	static boolean sslErrorSeen = false;
	static boolean dialogShown = false;
	static SslErrorListener errorListener;
	
    public static void showDateSettingsDialog(Context context) {
    	// The dialog appears only if an SSL error was seen and no dialog has been shown yet.
    	// dialogShown stays true afterwards, so the dialog appears at most once while the class is
    	// loaded.
    	if (sslErrorSeen && !dialogShown) {
    		dialogShown = true;
    		CharSequence[] actions = { context.getString(R.string.ssl_error_action_date_settings) };
    		new AlertDialogBuilder(context).setTitle(R.string.ssl_error_date_title).setMessage(context.getString(R.string.ssl_error_date_message))
    			.setItems(actions, new DateSettingsClickListener(context))
                .setPositiveButton(R.string.common_ok, new SimpleDismissListener())
                .create().show();
    	}
    }

    public static void registerErrorListener() {
    	// The null check keeps repeated calls from adding a second listener; after
    	// unregisterErrorListener clears the field, a later call adds a fresh one.
    	if (errorListener == null) {
    		errorListener = new SslErrorListener();
    		AppServices.getInstance().getErrorReporter().addListener(errorListener);
    	}
    }

    public static void unregisterErrorListener() {
    	if (errorListener != null) {
    		AppServices.getInstance().getErrorReporter().removeListener(errorListener);
        	errorListener = null;
    	}
    }
}
