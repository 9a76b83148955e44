/*
 * Answers CommonManager's state queries: the push dialog counts as hidden when PushDialogManager
 * shows none, and enabled holds only while a VoIP call is ongoing.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.activity.pushdialog.PushDialogManager;
import jp.quatenex.line.barato.common.AppStateCallback;

import unnamed.VoipInfo;

final class AppStateListener implements AppStateCallback {
	final LineApplication application;
	
	AppStateListener(LineApplication app) {
        application = app;
    }
	
	@Override
	public final boolean isPushDialogHidden()
	{
		return !PushDialogManager.isShowing();
	}
	
	@Override
	public final boolean isEnabled()
	{
		return VoipInfo.isOnCalling();
	}
}
