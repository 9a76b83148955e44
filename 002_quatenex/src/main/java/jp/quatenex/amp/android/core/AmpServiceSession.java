package jp.quatenex.amp.android.core;

import android.util.Log;

import jp.quatenex.amp.android.IServiceEventListener;
import jp.quatenex.amp.android.constant.AmpKitServiceParam;
import jp.quatenex.amp.android.constant.AmpKitUserInfo;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEvtSStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;

/**
 * AMP Service 세션을 표현하는 클래스.
 */
public class AmpServiceSession extends AmpSession {

	private static final String LOGTAG = "AmpServiceSession";
	
	private IServiceEventListener mServiceEventListener;
	
	/* (non-Javadoc)
	 * @see jp.quatenex.amp.android.core.AmpSession#setEventListener(jp.quatenex.amp.android.core.ISessionEventListener)
	 */
	@Override
	public void setEventListener(ISessionEventListener listener) {
		// Only a service listener is kept. Any other listener type is ignored, and the previously
		// set service listener stays in place.
		if (listener instanceof IServiceEventListener) {
			mServiceEventListener = (IServiceEventListener) listener;
		}
	}
	
	@Override
	/* package */ void setVideoController(AmpVideoController controller) {
		// The base class records the controller first. The controller is then switched to service
		// mode, so its pause and block calls use the service variants.
		super.setVideoController(controller);
		if (controller != null) {
			controller.initServiceSession();
		}		
	}
	
	/**
	 * 현재 처리되고 있는 서비스의 Quality 값을 반환한다.<br>
	 * Native 핸들이 없으면 0 을 반환한다.
	 * 
	 * @return quality 값
	 */
	@Override
	public float getQuality() {
		// Without a native handle, quality, duration and statistics fall back to 0 or an empty
		// string and native code is not called.
		if (isNativeHandle() == false) return 0;
		
		return AmpJNIWrapper.ampKitGetServiceQuality(getNativeHandle());
	}
		
	/* (non-Javadoc)
	 * @see jp.quatenex.amp.android.core.AmpSession#getDuration()
	 */
	@Override
	public int getDuration() {
		if (isNativeHandle() == false) return 0;
		
		return AmpJNIWrapper.ampKitGetServiceDurationSec(getNativeHandle());
	}

	/* (non-Javadoc)
	 * @see jp.quatenex.amp.android.core.AmpSession#getAudioStatistics()
	 */
	@Override
	public String getAudioStatistics() {
		return "";
	}

	/* (non-Javadoc)
	 * @see jp.quatenex.amp.android.core.AmpSession#getVideoStatistics()
	 */
	@Override
	public String getVideoStatistics() {
		if (isNativeHandle() == false) return "";
		
		return AmpJNIWrapper.ampKitGetServiceMonInfoVideo(getNativeHandle());
	}
	
	/**
	 * AMP Service를 종료시키는 메서드
	 * 
	 * @param terminationCode 서비스 종료 cause 코드
	 * @return 정상이면 AMP_ERR_SUCCESS 값을 반환한다.
	 */
	public AmpErrT disconnect(AmpTerminationCallT terminationCode) {
		if (isNativeHandle() == false) return AmpErrT.AMP_ERR_NOT_INITIALIZED;
		
		return AmpJNIWrapper.ampKitDisconnectService(getNativeHandle(), terminationCode);
	}
	
	/**
	 * 서비스를 연결하는 메서드
	 * @param userInfo	Service를 통해 메디에이션 서비스에 접근 가능한 USER 정보
	 * @param serviceParam	연결에 필요한 parameter
	 * @return 성공이면 AMP_ERR_SUCCESS를 반환한다.
	 */
	/* package */ AmpErrT connectService(AmpKitUserInfo userInfo, AmpKitServiceParam serviceParam) {
		AmpErrT ret = AmpErrT.AMP_ERR_SUCCESS;
		boolean workerStarted = false;

		// Order matters here: the worker thread must be running before the session is prepared and
		// the native handle is created.
		try {
			// 0. 작업 스레드를 시작한다.
			ret = AmpManager.getInstance().startWorkerThread();
			
			if (ret == AmpErrT.AMP_ERR_SUCCESS)
			{
				workerStarted = true;
				// 1. 세션을 준비한다.
				prepareSession();
				
				// 2. Native Handle을 생성한다.
				long[] handle = new long[1];
				ret = AmpJNIWrapper.ampKitCreateSvcSync(handle, userInfo.name, userInfo.passwd, userInfo.domain, userInfo.proxy, userInfo.port);
				
				// A zero handle counts as failure even when creation reports success. Every
				// creation failure is reported as AMP_ERR_INTERNAL, and the worker thread started
				// above is stopped again.
				if (handle[0] == 0 || ret != AmpErrT.AMP_ERR_SUCCESS) {
					ret = AmpErrT.AMP_ERR_INTERNAL;
					AmpManager.getInstance().stopWorkerThread();
				} else {
					// 3. Native Handle을 저장한다.
					setNativeHandle(handle[0]);

					// 4. Native Service Connect 함수를 호출한다.
					// audio 
					AmpAudioController audiocontroller = serviceParam.getAudioController();
					// A missing audio or video controller is passed to native code as 0 read and
					// write handles.
					long audioMIOReadHandle = 0L;
					long audioMIOWriteHandle = 0L;
					if (audiocontroller != null) {
						audioMIOReadHandle = audiocontroller.getNativeMIOReadHandle();
						audioMIOWriteHandle = audiocontroller.getNativeMIOWriteHandle();
					}

					// video
					AmpVideoController videocontroller = serviceParam.getVideoController();
					long videoMIOReadHandle = 0L;
					long videoMIOWriteHandle = 0L;
					if (videocontroller != null) {
						videoMIOReadHandle = videocontroller.getNativeMIOReadHandle();
						videoMIOWriteHandle = videocontroller.getNativeMIOWriteHandle();
					}

					ret = AmpJNIWrapper.ampKitConnectService(getNativeHandle(),
							serviceParam.regAppType,
							serviceParam.kind,
							serviceParam.preTimeStamp,
							serviceParam.postTimeStamp,
							audioMIOReadHandle,
							audioMIOWriteHandle,
							videoMIOReadHandle,
							videoMIOWriteHandle);

					// After a failed connect, the handle already stored above is released through
					// releaseSession.
					if (ret != AmpErrT.AMP_ERR_SUCCESS)
					{
						releaseSession();
					}
				}
			}
		} catch(Exception e) {
			// Exceptions are logged, the stored handle or started worker thread is released, and
			// the caller gets AMP_ERR_INTERNAL.
			Log.d(LOGTAG, "exception in connectService : " + e.getMessage());
			ret = AmpErrT.AMP_ERR_INTERNAL;
			if (isNativeHandle()) {
				releaseSession();
			} else if (workerStarted) {
				AmpManager.getInstance().stopWorkerThread();
			}
		}
		
		return ret;
	}

	/* (non-Javadoc)
	 * @see jp.quatenex.amp.android.core.AmpSession#releaseSessionImple()
	 */
	@Override
	protected void releaseSessionImple() {
		AmpJNIWrapper.ampKitReleaseSvcSync(getNativeHandle());
	}

	/* (non-Javadoc)
	 * @see jp.quatenex.amp.android.core.AmpSession#processSessionEvent(jp.quatenex.amp.android.core.AmpSessionEventDispatcher.AmpSessionEvent)
	 */
	@Override
	protected boolean processSessionEvent(
			AmpSessionEventDispatcher.AmpSessionEvent evt) {
		
		boolean processed = false;
		
		// The dispatcher must deliver an AmpServiceSessionEvent here. Any other event type throws
		// ClassCastException.
		AmpSessionEventDispatcher.AmpServiceSessionEvent event = (AmpSessionEventDispatcher.AmpServiceSessionEvent) evt;
		
		AmpSvcEventT eventType = event.eventType;
		
		if (eventType == AmpSvcEventT.AMP_SVC_EVT_STATE) {
			AmpSvcEvtSStateT state = event.state;
			
			if(state != null )
			{
				AmpLogManager.debug(LOGTAG, "AMP_CALL_EVT_STATE state=" + state.toString() +" termType : "+event.termType);
			}

			if (state == AmpSvcEvtSStateT.AMP_SVC_ESST_CONNECTED) {
				processed = true;
			} else if (state == AmpSvcEvtSStateT.AMP_SVC_ESST_DISCONNECTED) {
				AmpManager.getInstance().stopDeviceMonitor();
				processed = true;
			} else if (state == AmpSvcEvtSStateT.AMP_SVC_ESST_RELEASED) {
				// Device monitoring stops before the session is released.
				AmpManager.getInstance().stopDeviceMonitor();
				releaseSession();
				processed = true;
			}
		}
		
		// Every event reaches the listener, whether or not it was handled above. processed is true
		// only for CONNECTED, DISCONNECTED and RELEASED.
		AmpSessionUtils.sendAmpServiceEventToListener(event, mServiceEventListener);
		
		return processed;
	}
}
