/*
 * Runs the screen for a call that is in progress, and ends the call when the user leaves it.
 * onCreate wakes the screen and shows over the lock screen, loads the shared VoipInfo from the
 * launch intent only when no call is running, and makes an OnAirController the event handler under
 * key 1. onUserLeaveHint, onPause and onStop disconnect through OnAirCallController while the
 * status is 203, and callEnded stops a second disconnect until onResume clears it. The fields
 * screenRotation, orientationCounter and rotationPoint are shared with OrientationListener, which
 * is enabled only between onResume and onPause.
 */
package jp.quatenex.line.barato.onair;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import jp.quatenex.line.barato.common.CallBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.StringResourceIds;
import unnamed.OnAirCallController;
import unnamed.OnAirController;
import unnamed.AppConfig3;
import unnamed.VoipInfo;
import unnamed.EventDispatcher;
import unnamed.LayoutResources;

public class OnAirActivity extends CallBaseActivity {
	private View rootView;
    /**
     * Set by onUserLeaveHint and read by the next onPause, which clears it; onResume also resets
     * it.
     */
    private boolean userLeftHint = false;
    /**
     * True only after a back key-down reaches this activity, so a key-up whose down went elsewhere
     * does not open the end-call dialog.
     */
    private boolean backKeyDown;
    private boolean callEnded = false;	//한번 상대방과 접속 끊기를 시도한이상 더이상 프로세싱하지 않음

    /**
     * Last rotation step (0, 90, 180 or 270) sent by OrientationListener; it starts at -1 so the
     * first evaluated reading always differs and is dispatched.
     */
    int screenRotation = -1;
    int orientationCounter = 0;
    Point rotationPoint = new Point();
    private OrientationEventListener orientationListener;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootView = getLayoutInflater().inflate(LayoutResources.voip_on_air, null);
        setContentView(rootView);


        //인텐트에 들어온 정보 초기화. 이미 콜이 진행중일 경우는 초기화하지 않음.
        Intent intent = getIntent();
        // A relaunch during a call keeps the existing VoipInfo state instead of overwriting it
        // from the new intent.
        if(VoipInfo.isOnCalling() == false) {

        	if(AppConfig3.debug) {
            	new StringBuilder("*** initIntentValue : ").append(VoipInfo.getStatus());
            }


            VoipInfo.initFromIntent(intent);
        }

        //핸들러 설정
        EventDispatcher.getInstance().clearListeners();

        // The clearListeners call above drops handlers left by any earlier instance, so the new
        // controller becomes the only listener under key 1, which is also made the current key.
        OnAirController controller = new OnAirController(this);
        EventDispatcher.getInstance().addListener(Integer.valueOf(1), controller);
        EventDispatcher.getInstance().setActivity(this);
        EventDispatcher.getInstance().setCurrentKey(Integer.valueOf(1));

        if(AppConfig3.debug) {
        	new StringBuilder("*** initialize : ").append(VoipInfo.getStatus());
        }

        // The call controller is attached when no call is running or the status is 0; otherwise
        // the existing attachment is left as it is.
        if(VoipInfo.isOnCalling() == false || VoipInfo.getStatus() == 0) {
        	OnAirCallController.getInstance().attach(this);
            OnAirCallController.getInstance().dismissDialog3();
        }

        WindowManager windowManager =   (WindowManager) getSystemService(WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // The display rotation is read once here and fixed for the listener's life; the listener
        // stays idle until onResume enables it.
        orientationListener = new OrientationListener(this, this, rotation);

        if(AppConfig3.debug) {
            new StringBuilder("=== VoipOnAirActivity.onCreate === ").append(VoipInfo.isOnCalling() ? "OnCall: " : "NewCall: ")
                    .append("VoipOnAirActivity");
        }
    }

	@Override
	protected void onDestroy() {
        if (AppConfig3.debug) {
            new StringBuilder("DESTROY ACTIVITY : ").append(this);
        }

        // Status 12 is set before OnAirCallController.onActivityDestroy runs, so that call already
        // sees the new status.
        VoipInfo.setStatus(12);

        OnAirCallController.getInstance().onActivityDestroy(this);

		EventDispatcher.getInstance().clearForActivity(this);
		orientationListener.disable();
		super.onDestroy();
		releaseResources();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyDown = true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	boolean dispatchingToSuper;

        dispatchingToSuper = true;

        // The confirmation dialog consumes the key-up; the call is ended only by
        // EndCallDialogListener when the user confirms, and cancel does nothing.
        if(keyCode == KeyEvent.KEYCODE_BACK && backKeyDown) {
        	new AlertDialog.Builder(this)
    		.setTitle(getResources().getString(StringResourceIds.voip_on_air))
    		.setMessage(getResources().getString(StringResourceIds.voip_on_air_callend_dialog_msg))
    		.setPositiveButton(StringResourceIds.confirm, new EndCallDialogListener(this))
    		.setNegativeButton(StringResourceIds.cancel, null)
    		.show();
            return true;
        } else {
            backKeyDown = false;
        }

        if (dispatchingToSuper) {
            dispatchingToSuper = super.onKeyUp(keyCode, event);
        }

        return dispatchingToSuper;
    }



	@Override
	protected void onResume() {
		PassLockManager.getInstance().resume();

		userLeftHint = false;
		// Clearing callEnded lets a later leave or stop disconnect again.
		callEnded = false;
		super.onResume();
		orientationListener.enable();
	}

	@Override
	protected void onPause() {
		// 종료처리
		if(userLeftHint && !callEnded) {
            // Only status 203 triggers a disconnect; at other statuses the leave hint is still
            // cleared, so a later pause does not act on it.
            if(VoipInfo.getStatus() == 203){
                OnAirCallController.getInstance().disconnect();
                callEnded = true;
            }
            userLeftHint = false;
		}
		super.onPause();
        // 콜 스크린에서 화면 회전 이벤트를 받지 않음
		orientationListener.disable();
	}

	@Override
	protected void onUserLeaveHint() {
		if(AppConfig3.debug) {
            new StringBuilder("=== VoipOnAirActivity.onUserLeaveHint === : ").append(this);
        }
		userLeftHint = true;
		super.onUserLeaveHint();
	}

	@Override
	protected void onStop() {
		if(AppConfig3.debug) {
            new StringBuilder("=== VoipOnAirActivity.onStop === : ").append(this);
        }

		if(callEnded == false) {
			// onStop disconnects at status 203 even without a leave hint; callEnded keeps this
			// from repeating a disconnect already made in onPause.
			if(VoipInfo.getStatus() == 203) {
				OnAirCallController.getInstance().disconnect();
				callEnded = true;
			}
		}


		EventDispatcher.getInstance().clearForActivity(this);
		super.onStop();
	}

    /**
     * The extras carry the peer id, one-time token, host and port that VoipInfo.initFromIntent
     * reads in onCreate; the activity is started in a new task that stays out of the recents list.
     */
    public synchronized static void startCall(Context context, String mid, String otp, String host, int port) {
        Intent intent = new Intent(context, OnAirActivity.class);
        intent.putExtra("VoipVideoType", 16);
        intent.putExtra("VoipType", 0);
        intent.putExtra("VOIP_MID", mid);
        intent.putExtra("VoipOtp", otp);
        intent.putExtra("VoipHost", host);
        intent.putExtra("VoipPort", port);

        intent.addFlags(broughtToFrontFlags);
        intent.addFlags(new0LayerFlags);
        context.startActivity(intent);
    }

    static final int new0LayerFlags =
                Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                ;

    static final int broughtToFrontFlags =
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
}
