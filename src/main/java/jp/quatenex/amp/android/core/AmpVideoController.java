/*
 * Manages local camera capture and remote video rendering for one session by tying native video
 * handles to Android views. The constructor creates the native read and write MIO handles.
 * setNativeHandle then supplies the session pointer that the pause, block and remote-state calls
 * need; while that pointer is zero those calls do nothing or return defaults. setVideoBaseView
 * must run before open: it picks a capturer, creates the render views and adds them to the given
 * layouts. open starts capture only once the peer view's native side exists. close stops capture
 * and detaches both views, and release frees the MIO handles.
 */
package jp.quatenex.amp.android.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import jp.quatenex.amp.android.core.device.AmpDeviceUtil;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpMioVideoDirT;
import jp.quatenex.amp.android.core.video.AmpAndroidGLES20;
import jp.quatenex.amp.android.core.video.AmpCaptureManager;
import jp.quatenex.amp.android.core.video.AmpCaptureRenderOpenGLView;
import jp.quatenex.amp.android.core.video.AmpCapturer;

/*
 *  Videoコントロール
 */
public class AmpVideoController {
	private static final String TAG = "AmpKitVideoController";
	/**
	 * Taken from captureView in setVideoBaseView; the render views are built with its application
	 * context.
	 */
	private Context context = null;

	// video layout
	private FrameLayout captureLayout = null;
	private FrameLayout peerLayout = null;

	// view
	private AmpCaptureRenderOpenGLView captureRenderView = null;
	private AmpAndroidGLES20 peerRenderView = null;

	// Camera
	private AmpDeviceUtil.CameraSupportType mSupportedCameraType = null;
	/**
	 * Starts true and changes only through setVideoCaptrueStreamPause while a session handle is
	 * set, so before any such call it reports paused.
	 */
	private boolean isVideoCaptrueStreamPause = true;
	/**
	 * Chooses between the service-session and the call-session native setters for local pause and
	 * block. initServiceSession sets it, and only init clears it.
	 */
	private boolean isServiceSession;

	// AmpKit Session pointer
	private long mNativeHandle;

	// MIOのNative Handle
	private long mNativeMIOReadHandle;
	private long mNativeMIOWriteHandle;

	public AmpVideoController() {
		super();
		init();
	}

	private void init() {
		isServiceSession = false;
		// Initialize Handles
		mNativeMIOReadHandle = AmpJNIWrapper.ampKitMioVideoCreateSync(AmpMioVideoDirT.AMP_MIO_VIDEO_DIR_READ);
		mNativeMIOWriteHandle = AmpJNIWrapper.ampKitMioVideoCreateSync(AmpMioVideoDirT.AMP_MIO_VIDEO_DIR_WRITE);
		// The write handle is registered with the native video layer right after it is created.
		AmpJNIWrapper.videoWriteMIOHandle(mNativeMIOWriteHandle);
	}

	public void initServiceSession() {
		isServiceSession = true;
	}

	/**
	 * Frees both MIO handles and zeroes all three handles, so isNativeHandle is false afterwards.
	 * The render views are left alone; close handles those.
	 */
	void release() {
		AmpJNIWrapper.ampKitMioVideoReleaseSync(mNativeMIOReadHandle);
		AmpJNIWrapper.ampKitMioVideoReleaseSync(mNativeMIOWriteHandle);
		mNativeMIOReadHandle = 0;
		mNativeMIOWriteHandle = 0;
		mNativeHandle = 0;
	}

	void setNativeHandle(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	private long getNativeHandle() {
		return mNativeHandle;
	}

	private boolean isNativeHandle() {
		// Zero means no session pointer, either before setNativeHandle or after release.
		return mNativeHandle != 0;
	}

	long getNativeMIOReadHandle() {
		return mNativeMIOReadHandle;
	}

	long getNativeMIOWriteHandle() {
		return mNativeMIOWriteHandle;
	}

	// ************************************************************
	// Video 設定・操作
	// ************************************************************

	/**
	 * カメラと相手の映像を描画するためのViewを設定する
	 *
	 * @param captureView
	 *            自分の映像を描画するView
	 * @param streamView
	 *            相手の映像を描画するView
	 * @return 設定した場合はtrue 設定しなかった場合はfalse
	 */
	public boolean setVideoBaseView(FrameLayout captureView, FrameLayout streamView) {
		boolean nRet = false;

		// A null captureView changes no state and returns false.
		if (captureView != null) {
			context = captureView.getContext();
			captureLayout = captureView;
			peerLayout = streamView;

			// サポートするカメラの種類を取得
			mSupportedCameraType 	=	AmpDeviceUtil.getSupportedCameraType(context);

			try {
				// カメラ種別を設定
				AmpCapturer availableCapturer;
				// A back-only device uses capturer index 0. Any other camera type, including null,
				// uses index 1.
				if (mSupportedCameraType == AmpDeviceUtil.CameraSupportType.FACING_BACK_ONLY) {
					availableCapturer = AmpCaptureManager.getInstance().getAmpCapturer(0);
				} else {
					availableCapturer = AmpCaptureManager.getInstance().getAmpCapturer(1);
				}

				// With no capturer neither view is created, not even the peer view, and the result
				// stays false.
				if (availableCapturer != null) {
					// A null streamView leaves peerRenderView null, which open treats as a peer
					// side that is ready.
					if (streamView != null) {
						// 相手映像Viewを取得する
						createStreamRenderView();
					}
					// カメラを設定する
					// The result is whether the capture view was created; the create methods
					// catch their own failures.
					nRet = createCaptureRenderView(availableCapturer);
				}
			} catch (Exception e) {
				AmpLogManager.error(TAG, "AmpVideo setVideoBaseView excaption: " + e.getMessage());
			}
		}

		return nRet;
	}

	/**
	 * カメラを起動します.
	 *
	 * @return 成功した場合はtrue 失敗した場合はfalse
	 */
	public boolean open() {
		boolean nRet = true;

		// mSupportedCameraType is set only by setVideoBaseView with a non-null view, so calling
		// open before that returns false.
		if(mSupportedCameraType == null){
			return false;
		}

		AmpLogManager.debug(TAG, "[IN]videoCameraStart :: " + mSupportedCameraType.toString());

		try {
			// AmpKitネイティブ初期化チェック/相手側映像オープン確認
			boolean isNativeInit;
			// With no peer view there is nothing to wait for. Otherwise the result is false until
			// the peer view's native handle has been created.
			if (peerRenderView == null) {
				isNativeInit = true;
			} else {
				isNativeInit = peerRenderView.isNativeHandleCreated();
			}
			// If the capture view is missing or its native handle is not created, no capture
			// starts but the result still reflects only the peer check. For example, with no views
			// at all it returns true.
			nRet = isNativeInit;

			// 発信側映像開始
			if(isNativeInit && captureRenderView != null && captureRenderView.isNativeHandleCreated()){
				// ネイティブが初期化される・画像が設定された
				nRet = captureRenderView.startCapture();
			}

			if(!nRet){
				AmpLogManager.error(TAG, "[OUT]videoCameraStart  error");
			}
		} catch (Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "AmpVideoStart excaption: " + e.getMessage());
		}

		AmpLogManager.debug(TAG, "[OUT]videoCameraStart camera Name:" + ((captureRenderView != null)? captureRenderView.getCapturer():"") +
				"support: " + mSupportedCameraType);

		return nRet;
	}

	/**
	 * カメラを停止します.
	 *
	 * @return 成功した場合はtrue 失敗した場合はfalse
	 */
	public boolean close() {
		AmpLogManager.debug(TAG, "[IN] AmpVideoStop");

		// Only an exception in these steps makes the result false.
		boolean nRet = true;

		try {
			// カメラ停止
			if (captureRenderView != null) {
				// Capture is stopped before the views are detached and the native render handles
				// are cleared.
				captureRenderView.stopAmpCapturer();
			}

			// 自分側映像解放
			removeCaptureRenderView();

			// 相手側映像解放
			removeStreamRenderView();

			// 停止・解放
			AmpLogManager.debug(TAG, "[OUT] AmpVideoStop " + nRet);
		} catch (Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "AmpVideoStop: " + e.getMessage());
		}
		return nRet;
	}

	/**
	 * カメラ切り替え 前面カメラ・背面カメラを切り替える<br/>
	 * 背面のみの場合は前面カメラに切り替わらない
	 *
	 * @return 成功した場合はtrue 失敗した場合はfalse
	 */
	public boolean cameraSwitch() {
		AmpLogManager.debug(TAG, "[IN]AmpCameraSwitch");

		boolean nRet = false;

		if (captureRenderView == null) {
			return nRet;
		}

		AmpCapturer curCapturer = captureRenderView.getCapturer();

		if (curCapturer == null) {
			return nRet;
		}

		List<AmpCapturer> capturerList = AmpCaptureManager.getInstance().getCapturerList();

		if (capturerList == null || capturerList.size() <= 0) {
			return nRet;
		}

		AmpCapturer capturerToSwitch = null;
		//前面背面を切り替える
		int facing = curCapturer.facing == 1 ? 0 : 1;

		for (AmpCapturer pCapturer : capturerList) {
			if (pCapturer.facing == facing) {
				capturerToSwitch = pCapturer;
				nRet = true;
				break;
			}
		}

		if (capturerToSwitch == null) {
			// 前面・背面カメラなし NG
			AmpLogManager.debug(TAG, "[OUT]videoCameraSwitch Camera Facing: " + curCapturer.facing + "SupportCamera: " + mSupportedCameraType);
		} else {
			// カメラ停止・カメラ切替・カメラ開始
			captureRenderView.stopAmpCapturer();
			// Capture must be stopped before the capturer is swapped. The result is that of
			// startCapture, so a camera that fails to start gives false.
			captureRenderView.setCapturer(capturerToSwitch);
			nRet = captureRenderView.startCapture();
		}
		return nRet;
	}

	/**
	 * ビデオが有効かどうかを取得します.
	 *
	 * @return 有効な場合はtrue 無効な場合はfalse
	 */
	public boolean isVideoSupported() {
		boolean nRet = false;

		if (!isNativeHandle()) {
			return nRet;
		}

		// Video counts as supported only when a session handle exists and both the local state and
		// the remote side report AMP_TRUE.
		if (AmpJNIWrapper.ampKitGetStateIsVideoSupported(getNativeHandle()) != AmpBoolT.AMP_TRUE) {
			return nRet;
		}

		if (AmpJNIWrapper.ampKitGetRemoteVideoSupport(getNativeHandle()) != AmpBoolT.AMP_TRUE) {
			return nRet;
		}

		nRet = true;

		return nRet;
	}

	/**
	 * 映像停止の設定をします.
	 *
	 * @param isPause
	 *            ビデオ映像強制停止ON/OFF
	 */
	public void setVideoCaptrueStreamPause(boolean isPause) {
		// Without a session handle the request is dropped and the stored pause flag stays
		// unchanged.
		if (isNativeHandle()) {
			if (this.isServiceSession) {
				AmpJNIWrapper.ampKitSetServiceLocalVideoPaused(getNativeHandle(), isPause ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE);
			} else {
				AmpJNIWrapper.ampKitSetLocalVideoPaused(getNativeHandle(), isPause ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE);
			}
			isVideoCaptrueStreamPause = isPause;
		}
	}

	/**
	 * ビデオが送信停止しているかどうか取得します.<br>
	 * Libからの設定にかかわらずアプリからの設定のみ取得可能
	 *
	 * @return 設定したビデオの映像停止ON/OFF
	 */
	public boolean isVideoCaptrueStreamPause() {
		return isVideoCaptrueStreamPause;
	}

	/**
	 * ビデオ中断の設定をします.
	 *
	 * @param isInterrupt
	 *            ビデオ中断ON/OFF
	 */
	public void setVideoStreamInterrupt(boolean isInterrupt) {
		// Nothing is stored here, and isVideoRemoteInterrupted queries the remote side, so this
		// setting cannot be read back.
		if (isNativeHandle()) {
			if (this.isServiceSession) {
				AmpJNIWrapper.ampKitSetServiceLocalVideoBlocked(getNativeHandle(), isInterrupt ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE);
			} else {
				AmpJNIWrapper.ampKitSetLocalVideoBlocked(getNativeHandle(), isInterrupt ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE);
			}
		}
	}

	/**
	 * 相手ビデオの停止状態を取得します.<br>
	 * ネイティブハンドルがない場合はtrue
	 *
	 * @return ビデオの送信停止ON/OFF
	 */
	public boolean isVideoRemotePause() {
		// With no session handle the remote video is reported as paused. isVideoRemoteInterrupted
		// reports false in the same case.
		boolean nRet = true;

		if (!isNativeHandle()) {
			return nRet;
		}

		if (AmpJNIWrapper.ampKitGetRemoteVideoPaused(getNativeHandle()) == AmpBoolT.AMP_TRUE) {
			return nRet;
		}

		nRet = false;

		return nRet;
	}

	/**
	 * 相手ビデオの中断状態を取得します.
	 *
	 * @return ビデオの中断ON/OFF
	 */
	public boolean isVideoRemoteInterrupted() {
		boolean nRet = false;

		if (!isNativeHandle()) {
			return nRet;
		}

		if (AmpJNIWrapper.ampKitGetRemoteVideoBlocked(getNativeHandle()) != AmpBoolT.AMP_TRUE) {
			return nRet;
		}

		nRet = true;

		return nRet;
	}

	/* **********************************************************************************************************************
	 *
	 * Video API
	 *
	 ********************************************************************************************************************** */

	/**
	 * カメラ映像の縦横を設定します.
	 *
	 * @param rotation
	 *            角度
	 */
	public void setCaptureRotation(int rotation) {
		if (captureRenderView != null) {
			captureRenderView.setCaptureRotation(rotation);
		}
	}

	public void setCustomRotation(int rotation) {
		if (captureRenderView != null) {
			captureRenderView.setCustomRotation(rotation);
		}
	}

	/**
	 * カメラ表示を全画面にするかどうかを設定します.
	 *
	 * @param bFullScreen
	 *            全画面ON/OFF
	 */
	public void setCaptureRenderFullScreen(boolean bFullScreen) {
		if (captureRenderView != null) {
			captureRenderView.setMatchParent(bFullScreen);
		}
	}

	/**
	 * Peer受信表示の全画面設定をします.
	 *
	 * @param bFullScreen
	 *            全画面ON/OFF
	 */
	public void setStreemRenderFullScreen(boolean bFullScreen) {
		if (peerRenderView != null) {
			peerRenderView.setMatchParent(bFullScreen);
		}
	}

	/**
	 * カメラデバイスリストの数を取得します。
	 *
	 * @return カメラ数
	 */
	public int getCapturerSize() {
		return AmpCaptureManager.getInstance().getCapturerSize();
	}

	/**
	 * 現在選択しているキャプチャ名を取得します。
	 *
	 * @return カメラ名
	 */
	public String getCurrentCapturerName() {
		String name = null;
		if (captureRenderView != null) {
			AmpCapturer capturer = captureRenderView.getCapturer();
			if (capturer != null) {
				name = capturer.deviceUniqueName;
			}
		}
		return name;
	}

	/**
	 * Videoのカメラを縦横切替方向ロックを設定します。
	 *
	 * @param lockStatus
	 *            true：縦横切替を行わない false：縦横切替を行う
	 */
	public void setVideoStreamNoOrientation(boolean lockStatus) {
		// Needs no session or MIO handle, so it can be called at any time, even before
		// setNativeHandle.
		AmpJNIWrapper.videoCameraSetVideoStreamNoOrientation(lockStatus ? 1 : 0);
	}

	/*
	 * ***** ***** ***** ***** ***** ***** ***** 外部からアクセスを許可しないメソッド
	 * ***** ***** ***** ***** ***** ***** ******
	 */

	/**
	 * カメラの映像を描画する画面を設定します.
	 *
	 * @param capturer
	 *            描画するカメラ
	 * @return 設定出来た場合はtrue 設定出来なかった場合はfalse
	 */
	private boolean createCaptureRenderView(AmpCapturer capturer) {
		boolean nRet = false;
		try {
			// The native render handle is registered right after the view is built, before the
			// capturer is set and the view is attached. If addView throws, the handle stays
			// registered but the result is false.
			captureRenderView = new AmpCaptureRenderOpenGLView(context.getApplicationContext());
			AmpJNIWrapper.videoCaptureRenderHandle(captureRenderView.getNativeRenderHandle());

			// キャプチャー設定
			captureRenderView.setCapturer(capturer);

			// 画面サイズ設定
			captureRenderView.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// ビデオを二重表示する設定
			captureRenderView.setZOrderMediaOverlay(true);

			captureLayout.addView(captureRenderView);
			nRet = true;

		} catch (Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "createCaptureRenderView excaption: " + e.getMessage());
		}
		return nRet;
	}

	/**
	 * カメラの映像を表示する画面を解放します.
	 */
	private void removeCaptureRenderView() {
		// removeAllViews drops every child of captureLayout, not only the render view. Clearing
		// the native handle first stops native rendering into a view that is about to be detached.
		if (captureRenderView != null) {
			// カメラ画面解放
			AmpJNIWrapper.videoCaptureRenderHandle(0);

			// FrameLayout削除
			if (captureLayout != null) {
				captureLayout.removeAllViews();
			}

			captureRenderView = null;
		}
	}

	/**
	 * 相手の映像を表示する画面を作成します.
	 *
	 * @return 作成した出来た場合はtrue 作成できなかった場合はfalse
	 */
	private boolean createStreamRenderView() {
		// The result is true unless an exception occurs, and setVideoBaseView ignores it. A
		// failure can leave peerRenderView set even though it is not attached to peerLayout.
		boolean nRet = true;
		try {
			peerRenderView = new AmpAndroidGLES20(context.getApplicationContext());
			AmpJNIWrapper.videoPeerRenderHandle(peerRenderView.getNativeRenderHandle());

			// 画面サイズ設定
			peerRenderView.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			peerLayout.addView(peerRenderView);

		} catch (Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "createStreamRenderView excaption: " + e.getMessage());
		}
		return nRet;
	}

	/**
	 * 相手の映像を表示する画面を解放します.
	 */
	private void removeStreamRenderView() {
		// Like removeCaptureRenderView: the native peer handle is cleared and every child of
		// peerLayout is removed.
		if (peerRenderView != null) {
			// Nativeのオープン処理を終了
			AmpJNIWrapper.videoPeerRenderHandle(0);

			// FrameLayout削除
			if (peerLayout != null) {
				peerLayout.removeAllViews();
			}
			peerRenderView = null;
		}
	}

}
