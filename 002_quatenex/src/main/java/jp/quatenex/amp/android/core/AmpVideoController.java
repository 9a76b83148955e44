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

/**
 * Owns the video MIO handles and the local and peer render views. Pause and block calls go to the
 * call variants unless initServiceSession has been called.
 */
public class AmpVideoController {
	private static final String TAG = "AmpKitVideoController";

	// param
	private long mNativeHandle;
	private boolean isServiceSession;

	// util
	private long mNativeMIOReadHandle;
	private long mNativeMIOWriteHandle;

	// camera
	private Context context = null;
	private FrameLayout captureLayout = null;
	private FrameLayout peerLayout = null;
	private AmpCaptureRenderOpenGLView captureRenderView = null;
	private AmpAndroidGLES20 peerRenderView = null;
	private AmpDeviceUtil.CameraSupportType mSupportedCameraType = null;
	private boolean isVideoCaptrueStreamPause = true;
	

	public AmpVideoController() {
		init();
	}

	private void init() {
		
		// 1. 서비스 세션 여부를 초기화한다.
		this.isServiceSession = false;
		
		// 2. MIO VIDEO 핸들을 설정한다.
		this.mNativeMIOReadHandle = AmpJNIWrapper.ampKitMioVideoCreateSync(AmpMioVideoDirT.AMP_MIO_VIDEO_DIR_READ);
		// Both MIO handles are created once, in the constructor, and only the write handle is
		// handed to the video module.
		this.mNativeMIOWriteHandle = AmpJNIWrapper.ampKitMioVideoCreateSync(AmpMioVideoDirT.AMP_MIO_VIDEO_DIR_WRITE);
		
		// 3. MIO WRITE 핸들을 비디오 모듈에 전달한다.
		AmpJNIWrapper.videoWriteMIOHandle(mNativeMIOWriteHandle);
	}
	
	/**
	 * Called from AmpServiceSession.setVideoController. Nothing switches the controller back to
	 * the call variants.
	 */
	public void initServiceSession() {
		this.isServiceSession = true;
	}
	
	/* package */ void release() {
		AmpJNIWrapper.ampKitMioVideoReleaseSync(mNativeMIOReadHandle);
		AmpJNIWrapper.ampKitMioVideoReleaseSync(mNativeMIOWriteHandle);
		
		mNativeMIOReadHandle = 0;
		mNativeMIOWriteHandle = 0;
		
		mNativeHandle = 0;
	}
	
	/* package */ void setNativeHandle(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}
	
	private long getNativeHandle() {
		return mNativeHandle;
	}

	private boolean isNativeHandle() {
		return (mNativeHandle != 0);
	}

	/* package */ long getNativeMIOReadHandle() {
		return mNativeMIOReadHandle;
	}

	/* package */ long getNativeMIOWriteHandle() {
		return mNativeMIOWriteHandle;
	}
	
	/**
	 * AMP Video Call에 필요한 렌더 view를 선언하는 메서드
	 * @param cameraLayout 촬영된 로컬 화면이 출력될 레이아웃
	 * @param peerLayout 상대방이 보내온 화면이 출력될 레이아웃
	 * @return 성공이면 true를 반환
	 */
	public boolean setVideoBaseView(final FrameLayout cameraLayout, final FrameLayout peerLayout) {
		boolean bRet = false;
		
		if (cameraLayout != null ) {
			context = cameraLayout.getContext();
			this.captureLayout = cameraLayout;
			this.peerLayout = peerLayout;
			
			// 지원되는 Camera Type 및 Capture 디바이스를 반환
			mSupportedCameraType = AmpDeviceUtil.getSupportedCameraType(context);
			
			try {
				// Main Capturer를 선택한다. (0: back, 1: front)
				AmpCapturer ampCapturer;
				
				// Index 0 selects the back capturer and 1 the front. The back capturer is used
				// only when the device reports FACING_BACK_ONLY.
				if (mSupportedCameraType == AmpDeviceUtil.CameraSupportType.FACING_BACK_ONLY)
					ampCapturer = AmpCaptureManager.getInstance().getAmpCapturer(0);
				else
					ampCapturer = AmpCaptureManager.getInstance().getAmpCapturer(1);
				
				// Without a capturer, no view is created and the method returns false.
				if (ampCapturer != null ) {
					
					// Stream Render View 생성
					if (peerLayout != null) {
						// The peer layout is optional. When present, the stream view is created
						// before the capture view.
						createStreamRenderView();
					}
					
					// Setting Camera
					bRet = createCaptureRenderView(ampCapturer);
				}
			} catch (Exception e) {
				AmpLogManager.error(TAG, "AmpVideo setVideoBaseView excaption: " + e.getMessage());
			}
		}
		
		return bRet;
	}

	/**
	 * Video 촬영을 시작하기 위한 메서드
	 * @return 성공이면 true를 반환
	 */
	public boolean open() { 
		boolean nRet = true;
		
		// setVideoBaseView must run first, since it is what sets the camera type.
		if (mSupportedCameraType == null) { return false; }

		AmpLogManager.debug(TAG, "[IN]videoCameraStart :: " + mSupportedCameraType.toString());

		try {
			if (peerRenderView != null) {
				// With no peer view, capture goes ahead. With one, its native handle must already
				// exist.
				nRet = peerRenderView.isNativeHandleCreated();
			}
			
			/* 렌더 뷰가 준비된 경우 캡쳐를 시작한다 */               
			if (nRet && captureRenderView != null && captureRenderView.isNativeHandleCreated()) {
				// If the capture view's native handle is not ready, capture is not started and the
				// result stays true.
				nRet = captureRenderView.startCapture();
			}
			
			if(nRet == false){
				AmpLogManager.error(TAG, "[OUT]videoCameraStart  error");
			}
		} catch(Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "AmpVideoStart excaption: " + e.getMessage());
		}

		AmpLogManager.debug(TAG, "[OUT]videoCameraStart camera Name:" + 
				((captureRenderView != null) ? captureRenderView.getCapturer()  : "") + "support: " + mSupportedCameraType);

		return nRet;
	
	}
	
	/**
	 * AMP Video Call에 필요한 자원을 해제하기 위한 메서드
	 * @return 성공이면 true를 반환
	 */
	public boolean close() {
		AmpLogManager.debug(TAG, "[IN] AmpVideoStop");

		boolean nRet = true;

		try {
			// 리소스 제거 및 스트림 종료
			if (captureRenderView != null) {
				// Capture stops before the render views and native render handles are released.
				captureRenderView.stopAmpCapturer();
			}
			
			// 렌더러에 따른 자원 모두 해제
			removeCaptureRenderView();
			removeStreamRenderView();

			AmpLogManager.debug(TAG, "[OUT] AmpVideoStop " + nRet);
		} catch(Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "AmpVideoStop: " + e.getMessage());
		}

		return nRet;
	}

	/**
	 * 카메라 front/back 전환하는 메서드
	 * @return 성공이면 true를 반환
	 */
	public boolean cameraSwitch(){
		AmpLogManager.debug(TAG, "[IN]AmpCameraSwitch");

		boolean nRet = false;
		
		if (captureRenderView != null) {
			AmpCapturer curCapturer = captureRenderView.getCapturer();    
			if (curCapturer != null) {
				List<AmpCapturer> list = AmpCaptureManager.getInstance().getCapturerList();
				if (list != null && list.size() > 0 ) {
					AmpCapturer targetCapturer = null;
					
					// 현재 front(1)이면 back(0)으로, 그 외에는 front(1)로 전환한다.
					int targetFacing = (curCapturer.facing == 1) ? 0 : 1;
					// Front (1) switches to back (0), and any other facing switches to front. The
					// first capturer in the list with the target facing is used.
					for (AmpCapturer capturer : list) {
						if (capturer.facing == targetFacing) { // 일단 facing 이 다르면 capturer 변경! 
							targetCapturer = capturer;
							break;
						}
					}

					// With no capturer for the target facing, the current capture keeps running
					// and false is returned.
					if (targetCapturer == null) {
					    AmpLogManager.debug(TAG, "[OUT]videoCameraSwitch Camera Facing: " + curCapturer.facing + 
								"SupportCamera: " + mSupportedCameraType);
	                    return nRet;
	                }
	                
					// camera를 껐다가 켠다. 우선 카메라 쓰레드 종료부터
					captureRenderView.stopAmpCapturer();
				    // The capturer is swapped only after the old one has been stopped.
				    captureRenderView.setCapturer(targetCapturer);
				    nRet = captureRenderView.startCapture(); // true 가 아닌 경우는 에러이다.
					
				}
			}
		}

		return nRet;
	}

	/**
	 * 비디오 호가 지원되는 상태인지 여부를 알려주는 메서드
	 * @return support 상태이면 true 반환
	 */
	public boolean isVideoSupported() {
		boolean bRet = false;
		
		// Video counts as supported only when both the local state and the remote side report
		// AMP_TRUE. Without a native handle the answer is false.
		if (isNativeHandle()) {
			// 상태값이 TRUE인 경우에만 다시 TRUE로 설정한다.
			AmpBoolT ret;
			ret = AmpJNIWrapper.ampKitGetStateIsVideoSupported(getNativeHandle());
			
			if (ret == AmpBoolT.AMP_TRUE) {
				ret = AmpJNIWrapper.ampKitGetRemoteVideoSupport(getNativeHandle());
				
				if (ret == AmpBoolT.AMP_TRUE) {
					bRet = true;
				}
			}
		}

		return bRet;
	}

	/**
	 * Video 중단/재개 설정을 가능하게 하는 메서드.
	 * 이 메서드는 송신 스트림에 대한 직접적인 Local Control을 하기 위한 것으로 받는 스트림은 상대방이 따로 중단하지 않는 한 정상 수신이 된다. 
	 * 
	 * @param isPause pause 로 설정할지 여부
	 */
	public void setVideoCaptrueStreamPause(boolean isPause) {
		if (isNativeHandle()) {
			if (isServiceSession) {
				AmpJNIWrapper.ampKitSetServiceLocalVideoPaused(getNativeHandle(), 
						(isPause ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE));
			} else {
				AmpJNIWrapper.ampKitSetLocalVideoPaused(getNativeHandle(), 
						(isPause ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE));
			}
			
			// The cached flag changes only when a native handle exists. A call made before that
			// leaves the initial value of true.
			this.isVideoCaptrueStreamPause = isPause;        
		}
	} 

	/**
     * setVideoCaptrueStreamPause 로 설정한 경우의 현재 상태가 paused 된 상태인지 여부를 반환한다.<br>
     * 
     * @return paused 상태이면 true
     */
	public boolean isVideoCaptrueStreamPause() {
		// Starts as true and reflects only the calls made while a native handle existed.
		return this.isVideoCaptrueStreamPause;
	}
	
	/**
	 * Video 스트림 전송 중단 설정을 가능하게 하는 메서드.
	 * 이 메서드는 송신 스트림에 대한 직접적인 Local Control을 하기 위한 것으로 받는 스트림은 상대방이 따로 중단하지 않는 한 정상 수신이 된다.
	 * 
	 * @param isInterrupt 현재 상태를 interrupt 상태로 설정할 지 여부를 수신한다.
	 */
	public void setVideoStreamInterrupt(boolean isInterrupt) {
		if (isNativeHandle()) {
			if (isServiceSession) {
				AmpJNIWrapper.ampKitSetServiceLocalVideoBlocked(getNativeHandle(), 
						(isInterrupt ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE));
			} else {
				AmpJNIWrapper.ampKitSetLocalVideoBlocked(getNativeHandle(), 
						(isInterrupt ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE));
			}
		}
	}
	
	/**
	 * 상대방으로 부터 video 수신이 중지 상태인지 여부를 반환한다.
	 * 
	 * @return remote side에서 video 수신이 중지 상태이면 true, 그렇지 않으면 false
	 */
	public boolean isVideoRemotePause() {
		// Without a native handle this reports paused (true), while isVideoRemoteInterrupted
		// reports false.
		boolean bRet = true;
		
		if (isNativeHandle()) {
			bRet = (AmpJNIWrapper.ampKitGetRemoteVideoPaused(getNativeHandle()) == AmpBoolT.AMP_TRUE);
		}
		
		return bRet;
	}
	
	/**
	 * 상대방으로 부터 video 수신이 중단 상태인지 여부를 반환한다.
	 * 
	 * @return remote side에서 video 수신이 중단 상태이면 true, 그렇지 않으면 false
	 */
	public boolean isVideoRemoteInterrupted() {
		boolean bRet = false;
		
		if (isNativeHandle()) { 
			bRet = (AmpJNIWrapper.ampKitGetRemoteVideoBlocked(getNativeHandle()) == AmpBoolT.AMP_TRUE);
		}	
		
		return bRet;
	}

	//camera function
	/**
	 * Capture rotation 값을 설정하는 메서드
	 * @param rotation
	 */
	public void setCaptureRotation(int rotation) {
		if (captureRenderView != null){
			captureRenderView.setCaptureRotation(rotation);
		}
	}

	/**
	 * rendering rotation 값을 설정하는 메서드.
	 * @param rotation
	 */
	public void setCustomRotation(int rotation) {
		if (captureRenderView != null) {
			captureRenderView.setCustomRotation(rotation);
		}
	}
	
	/**
	 * 로컬 영역의 full-screen 사용 여부를 지정하기 위한 메서드
	 * @param bFullScreen
	 */
	public void setCaptureRenderFullScreen(boolean bFullScreen) {
		if (captureRenderView != null) {
			captureRenderView.setMatchParent(bFullScreen);
		}
	}

	/**
	 * 상대 영역의 full-screen 사용 여부를 지정하기 위한 메서드
	 * @param bFullScreen
	 */
	public void setStreemRenderFullScreen(boolean bFullScreen) {
		if (peerRenderView != null) {
			peerRenderView.setMatchParent(bFullScreen);
		}
	}

	/**
	 * 현재 사용 가능한 capturer의 개수를 반환한다.
	 * @return 현재 사용 가능한 capturer의 개수 
	 */
	public int getCapturerSize() {
		return AmpCaptureManager.getInstance().getCapturerSize();
	}

	/**
	 * 현재 사용중인(capture render 에 적용된) 카메라의 unique device name 을 반환한다.
	 * @return 현재 사용중인(capture render 에 적용된) 카메라의 unique device name 
	 */
	public String getCurrentCapturerName() {
		String result = null;
		if (captureRenderView != null) {
			AmpCapturer capturer = captureRenderView.getCapturer();
			if (capturer != null) {
				result = capturer.deviceUniqueName;
			}
		}
		
		return result;
	}
	  
	  /**
	   * 영상 전송시 상대방이 화면의 Orientation 을 회전시키지 않게 할것인지 선택한다.
	   * @param isNoOrientation true 일 경우 Orientation 변경을 전송하지 않는다.
	   */
	public void setVideoStreamNoOrientation(boolean isNoOrientation) {
		// Sent to native code as 1 or 0. It needs no native handle, so it can be set before a
		// session exists.
		AmpJNIWrapper.videoCameraSetVideoStreamNoOrientation(isNoOrientation ? 1 : 0);
	}
	
	/**
	 * 카메라 선언하는 메서드<br>
	 * @param capturer
	 * @return 성공이면 true를 반환
	 */
	private boolean createCaptureRenderView(AmpCapturer capturer) {
		boolean nRet = false;
		try {
			captureRenderView = new AmpCaptureRenderOpenGLView(context.getApplicationContext());

			// The native render handle is registered before the view is attached, and
			// removeCaptureRenderView clears it back to 0.
			AmpJNIWrapper.videoCaptureRenderHandle(captureRenderView.getNativeRenderHandle());

			captureRenderView.setCapturer(capturer);
			captureRenderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			captureRenderView.setZOrderMediaOverlay(true);

			captureLayout.addView(captureRenderView);
			nRet = true;
		} catch (Exception e) {
			AmpLogManager.error(TAG, "createCaptureRenderView excaption: " + e.getMessage());
		}

		return nRet;
	}

	private void removeCaptureRenderView(){
		if (captureRenderView != null) {
			// 1. MediaLib Capture Render 핸들 해제
			AmpJNIWrapper.videoCaptureRenderHandle(0);

			// 2. 렌더러가 추가된 레이아웃에서 제거
			if(captureLayout != null){
				// removeAllViews clears every child of the layout, not only the render view.
				captureLayout.removeAllViews();
			}

			captureRenderView = null;
		}
	}

	/**
	 * Stream 데이터 렌더링하기 위한 Renderer 정의한다.<br>
	 * 
	 * @return 성공이면 true를 반환
	 */
	private boolean createStreamRenderView()
	{
		boolean nRet = true;

		try {
			peerRenderView = new AmpAndroidGLES20(context.getApplicationContext());

			AmpJNIWrapper.videoPeerRenderHandle(peerRenderView.getNativeRenderHandle());

			peerRenderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));	
			// peerLayout must be non-null here; setVideoBaseView checks it before calling.
			peerLayout.addView(peerRenderView);
		} catch (Exception e) {
			nRet = false;
			AmpLogManager.error(TAG, "createStreamRenderView excaption: " + e.getMessage());
		}

		return nRet;
	}

	/**
	 * Stream 데이터 렌더링에 사용한 Renderer를 제거한다.<br>
	 */
	private void removeStreamRenderView()
	{

		// The native peer render handle is cleared to 0 before the view is detached from the
		// layout.
		if (peerRenderView != null) {
			// 1. AMP 라이브러리 Render 핸들을 해제한다.
			AmpJNIWrapper.videoPeerRenderHandle(0);

			if(peerLayout != null){
				peerLayout.removeAllViews();
			}

			peerRenderView = null;
		}
	}
}
