/*
 * Connects a service session through the native library and reports its events to a service
 * listener. connectService starts the shared worker thread and device monitor, creates the native
 * service, stores its handle so the dispatcher routes events here, and then connects using the
 * controllers' native stream handles. processSessionEvent reacts to state events by stopping
 * device monitoring or releasing the session before forwarding every event. The getters and
 * disconnect return zero, empty or not-initialized values while no native handle is held.
 */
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

public class AmpServiceSession extends AmpSession {
    private static final String LOGTAG = "AmpServiceSession";
    private IServiceEventListener mServiceEventListener;

    public AmpServiceSession() {
        super();
    }
    
    /**
     * Listeners of any other type are ignored and the previous service listener is kept.
     */
    public void setEventListener(ISessionEventListener listener) {
            if (listener instanceof IServiceEventListener) {
                mServiceEventListener = (IServiceEventListener) listener;
            }
    }
    
    @Override
    /* package */void setVideoController(AmpVideoController aController) {
        super.setVideoController(aController);
        if(aController != null){
            // Runs after the base class has stored the controller and handed it the native handle.
            aController.initServiceSession();
        }
    }

    public float getQuality() {
        return !isNativeHandle() ? (float) 0 : AmpJNIWrapper.ampKitGetServiceQuality(getNativeHandle());
    }

    public int getDuration() {
        return !isNativeHandle() ? 0 : AmpJNIWrapper.ampKitGetServiceDurationSec(getNativeHandle());
    }

    public String getAudioStatistics() {
        // Always empty; audio statistics are not queried for service sessions.
        return "";
    }

    public String getVideoStatistics() {
        return !isNativeHandle() ? "" : AmpJNIWrapper.ampKitGetServiceMonInfoVideo(getNativeHandle());
    }

    public AmpErrT disconnect(AmpTerminationCallT termCode) {
        return !isNativeHandle() ? AmpErrT.AMP_ERR_NOT_INITIALIZED : AmpJNIWrapper.ampKitDisconnectService(
                getNativeHandle(), termCode);
    }

    /* package */AmpErrT connectService(AmpKitUserInfo userInfo, AmpKitServiceParam params) {
        AmpErrT ret = AmpErrT.AMP_ERR_SUCCESS;
        try {
            // The worker thread starts before any native session exists. If creation fails, it and
            // the device monitor are stopped again here; a later connect failure or exception stops
            // them through releaseSession.
            ret = AmpManager.getInstance().startWorkerThread();
            if (ret != AmpErrT.AMP_ERR_SUCCESS) {
                return ret;
            }
       
            prepareSession();
       
            long[] nativeHandle = new long[1];
            ret = AmpJNIWrapper.ampKitCreateSvcSync(nativeHandle, userInfo.name, userInfo.passwd, 
                    userInfo.domain, userInfo.proxy, userInfo.port);
            if (nativeHandle[0] == 0 || ret != AmpErrT.AMP_ERR_SUCCESS) {
                ret = AmpErrT.AMP_ERR_INTERNAL;
                AmpManager.getInstance().stopDeviceMonitor();
                AmpManager.getInstance().stopWorkerThread();
                return ret;
            }
            setNativeHandle(nativeHandle[0]);
       
            AmpAudioController audiocontroller = params.getAudioController();
            // A missing controller leaves both of its handles at 0 and they are passed to the
            // native connect as 0.
            long audioMIOReadHandle = 0;
            if(audiocontroller != null){
                audioMIOReadHandle = audiocontroller.getOutputAudioStreamHandle();
            }
            long audioMIOWriteHandle = 0;
            if(audiocontroller != null){
                audioMIOWriteHandle = audiocontroller.getInputAudioStreamHandle();
            }
            
            AmpVideoController videocontroller = params.getVideoController();
            long videoMIOReadHandle = 0;
            if(videocontroller != null){
                videoMIOReadHandle = videocontroller.getNativeMIOReadHandle();
            }
            long videoMIOWriteHandle = 0;
            if(videocontroller != null){
                videoMIOWriteHandle = videocontroller.getNativeMIOWriteHandle();
            }
            
            ret = AmpJNIWrapper.ampKitConnectService(getNativeHandle(), params.regAppType, params.kind,
                    params.preTimeStamp, params.postTimeStamp, audioMIOReadHandle, audioMIOWriteHandle,
                    videoMIOReadHandle, videoMIOWriteHandle);
       
            if (ret != AmpErrT.AMP_ERR_SUCCESS) {
                releaseSession();
            }
        }
        catch (Exception e){
            Log.d(LOGTAG, "exception in connectService : " + e.getMessage());
            // Cleanup and the AMP_ERR_INTERNAL result apply only when a native handle was already
            // stored.
            if (isNativeHandle()) {
                releaseSession();
                ret = AmpErrT.AMP_ERR_INTERNAL;
            }
        }
        return ret;
    }

    @Override
    protected void releaseSessionImple() {
        // Called from releaseSession after this session has been removed from the dispatcher and
        // before the worker-thread stop is requested.
        AmpJNIWrapper.ampKitReleaseSvcSync(getNativeHandle());
    }

    @Override
    protected boolean processSessionEvent(AmpSessionEventDispatcher.AmpSessionEvent evt) {
        boolean cleanup = false;

        // Assumes the dispatcher only routes service events to this session, since the cast would
        // throw for any other event type.
        AmpSessionEventDispatcher.AmpServiceSessionEvent event = (AmpSessionEventDispatcher.AmpServiceSessionEvent) evt;
        AmpSvcEventT eventType = event.eventType;
        
        if (eventType == AmpSvcEventT.AMP_SVC_EVT_STATE) {
            AmpSvcEvtSStateT state = event.state;
            if (state != null) {
                AmpLogManager.debug(LOGTAG, "AMP_CALL_EVT_STATE state=" + state.toString() +
                        " termType : " + event.termType);
            }

            // Returns true for the connected, disconnected and released states; other states and
            // other event types return false.
            if (state == AmpSvcEvtSStateT.AMP_SVC_ESST_CONNECTED) {
                cleanup = true;
            } else if (state == AmpSvcEvtSStateT.AMP_SVC_ESST_DISCONNECTED ) {
                AmpManager.getInstance().stopDeviceMonitor();
                cleanup = true;
            } else if (state == AmpSvcEvtSStateT.AMP_SVC_ESST_RELEASED) {
                // On release the device monitor is stopped and the native session released before
                // the listener is told, so the listener already sees no native handle.
                AmpManager.getInstance().stopDeviceMonitor();
                releaseSession();
                cleanup = true;
            }
        }

        AmpSessionUtils.sendAmpServiceEventToListener(event, mServiceEventListener);

        return cleanup;
    }
}
