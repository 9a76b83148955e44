/*
 * Reuses the authentication-failed screen unchanged and adds its own isShowing2 flag; the
 * inherited isShowing is also set, so both are true while it is open.
 */
package jp.quatenex.line.barato.activity.exception;

import android.os.Bundle;

public class NotAvailableUserActivity extends AuthenticationFailedActivity
{
	public static boolean isShowing2 = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		isShowing2 = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isShowing2 = false;
	}
}
