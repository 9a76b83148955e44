/*
 * Handles the server's reply after the user agrees to the terms. On success it closes the progress
 * dialog and saves the agreement in the caller-ID preferences. It then starts the next screen with
 * no transition animation and finishes the agreement screen. The next screen is chosen by the
 * "activity_name" extra when hasActivity is set, and is always the main screen otherwise. Any
 * exception in either callback is caught and dropped.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;

import unnamed.ApiCallback3;
import unnamed.CallerIdPrefs;
import unnamed.DialogUtils;
import unnamed.HttpUtils;

final class RedirectCallback implements ApiCallback3 {

	/** 同意後の呼出元 */
    private static final String INTENT_KEY_ACTIVITY_NAME = "activity_name";

    /** 同意後の呼出元をメイン画面に設定 */
    private static final int ACTIVITY_MAIN = 1;

    /** 同意後の呼出元を設定画面に設定 */
    private static final int ACTIVITY_SETTING = 2;

    /** 同意後の呼出元を個人プロフィール画面に設定 */
    private static final int ACTIVITY_PROFILE = 3;

	/**
	 * Despite its name, this field holds the click listener, and the screen itself is reached
	 * through activity.activity.
	 */
	final AgreementClickListener activity;
	
	RedirectCallback(AgreementClickListener listener)
	{
		activity = listener;
	}

	/* (非 Javadoc)
	 * @see unnamed.ApiCallback3#onSuccess(java.lang.Object)
	 */
	@Override
	public final void onSuccess(Object result)
    {
        try{
            if (activity.activity.progressDialog != null) {
                activity.activity.progressDialog.dismiss();
            }
            // Clearing the reference after dismissing keeps a later callback from dismissing the
            // same dialog again.
            activity.activity.progressDialog = null;
    		if (activity.activity.hasActivity) {
    			CallerIdPrefs.setTermsAgreed(activity.activity.getApplicationContext(), true);
    			// When the extra is missing, the default is ACTIVITY_MAIN, so the main screen
    			// opens.
    			int intExtra = activity.activity.getIntent().getIntExtra(INTENT_KEY_ACTIVITY_NAME, ACTIVITY_MAIN);
    			Intent intent = new Intent();
                // All of the incoming intent's extras are copied onto the new intent, so the
                // target screen receives what the agreement screen was started with.
                intent.putExtras(activity.activity.getIntent());
    			switch (intExtra) {
    			case ACTIVITY_PROFILE:
    				intent.setClass(activity.activity.getApplicationContext(),
    						PaidCallProfileActivity.class);
    				break;
    			case ACTIVITY_SETTING:
    				intent.setClass(activity.activity.getApplicationContext(),
    						PaidCallSettingActivity.class);
    				break;
    			// The main case has no break, but the default branch only breaks, so the class set
    			// here is kept.
    			case ACTIVITY_MAIN:
    				intent.setClass(activity.activity.getApplicationContext(),
                            PaidCallMainActivity.class);
    			default:
    				break;
    			}
    			activity.activity.startActivity(intent);
    			// Passing 0 for both animations switches off the transition, and finish() removes
    			// the agreement screen from the back stack.
    			activity.activity.overridePendingTransition(0, 0);
                activity.activity.finish();
    		} else {
    			CallerIdPrefs.setTermsAgreed(activity.activity.getApplicationContext(), true);
    			activity.activity.startActivity(new Intent(activity.activity.getApplicationContext(),
                        PaidCallMainActivity.class));
                activity.activity.overridePendingTransition(0, 0);
                activity.activity.finish();
    		}
        } catch (Exception e){
            
        }
	}

	@Override
	public final void onError(Exception exception){
        try{
            if (activity.activity.progressDialog != null) {
                activity.activity.progressDialog.dismiss();
            }
            
            // When the device is offline, the progress dialog is closed but no error dialog is
            // shown.
            if (HttpUtils.isNetworkAvailable()) {
                DialogUtils.showError(activity.activity, exception);
            }
        } catch (Exception e){
            
        }
	}
}
