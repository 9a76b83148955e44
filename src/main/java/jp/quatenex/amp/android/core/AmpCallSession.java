/*
 * Represents one voice or video call bound to a native call handle kept by the AmpSession base
 * class. makeOutgoingCall and respondIncomingCall start the shared worker thread, create the
 * native call and store its handle. They then resolve tone IDs and audio/video media I/O handles
 * from the call parameters and issue the native make or respond call, releasing the session if
 * that fails. Each public call operation checks for a handle first and returns a fallback without
 * it: 0, an empty string, AMP_ERR_NOT_INITIALIZED or the idle state. Events from the dispatcher go
 * through processSessionEvent, which stops the device monitor, frees the handle on release,
 * switches audio video mode and then passes each event to the listener.
 */
package jp.quatenex.amp.android.core;

import android.text.TextUtils;
import android.util.Log;

import jp.quatenex.amp.android.ICallEventListener;
import jp.quatenex.amp.android.constant.AmpKitCallParam;
import jp.quatenex.amp.android.constant.AmpKitUserInfo;
import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.device.AmpDeviceManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpCallDtmfT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpSupportMediaType;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;

public class AmpCallSession extends AmpSession
{
    private static final String LOGTAG = "AmpCallSession";

    /**
     * These values are passed to native code as the audioOnly argument: 1 when the device supports
     * video, otherwise 0.
     */
    private static final int AMP_CALL_CAP_DEFAULT = 0;
    private static final int AMP_CALL_CAP_VIDEO = 1;

    /**
     * Only setEventListener sets this field, and it stays null until then. It is handed to
     * AmpSessionUtils with every session event.
     */
    private ICallEventListener mCallEventListener;

    // public interface
    @Override
    public void setEventListener(ISessionEventListener listener)
    {
        // A listener that is not an ICallEventListener is ignored, and any earlier listener stays
        // in place.
        if (listener instanceof ICallEventListener) {
            mCallEventListener = (ICallEventListener)listener;
        }
    }

    // quality
    @Override
    public float getQuality()
    {
        // Returns 0.0f when no native call exists yet or the handle has been cleared.
        return !isNativeHandle() ? 0.0f : AmpJNIWrapper.ampKitGetCallQuality(getNativeHandle());
    }

    @Override
    public int getDuration()
    {
        return !isNativeHandle() ? 0 : AmpJNIWrapper.ampKitGetCallDurationSec(getNativeHandle());
    }

    @Override
    public String getAudioStatistics()
    {
        return !isNativeHandle() ? "" : AmpJNIWrapper.ampKitGetMonInfoAudio(getNativeHandle());
    }

    @Override
    public String getVideoStatistics()
    {
        return !isNativeHandle() ? "" : AmpJNIWrapper.ampKitGetMonInfoVideo(getNativeHandle());
    }

    /**
     * Unlike the audio and video statistics, this is not an override. It returns an empty string
     * when there is no handle.
     */
    public String getMediaStatistics()
    {
        return !isNativeHandle() ? "" : AmpJNIWrapper.ampKitGetMonInfoMedia(getNativeHandle());
    }

    //----------------------------------------------------------------------------------------------------
    // call api
    //----------------------------------------------------------------------------------------------------
    public AmpErrT accept(AmpSupportMediaType media)
    {
        // Any media value other than AMP_SUPPORT_AUDIO, null included, takes the video accept
        // path.
        return !isNativeHandle() ? AmpErrT.AMP_ERR_NOT_INITIALIZED :
               (media == AmpSupportMediaType.AMP_SUPPORT_AUDIO) ?
                   AmpJNIWrapper.ampKitAcceptAudCall(getNativeHandle()) :
                   AmpJNIWrapper.ampKitAcceptVidCall(getNativeHandle());
    }

    public AmpErrT disconnect()
    {
        // With no argument, disconnect ends the call with AMP_TERM_CALL_THIS.
        return disconnect(AmpTerminationCallT.AMP_TERM_CALL_THIS);
    }

    public AmpErrT disconnect(AmpTerminationCallT termType)
    {
        return !isNativeHandle() ? AmpErrT.AMP_ERR_NOT_INITIALIZED :
                                   AmpJNIWrapper.ampKitDisconnectCall(getNativeHandle(), termType);
    }

    public AmpErrT sendDTMF(AmpCallDtmfT dtmf)
    {
        return !isNativeHandle() ? AmpErrT.AMP_ERR_NOT_INITIALIZED :
                                   AmpJNIWrapper.ampKitSendDtmf(getNativeHandle(), dtmf);
    }

    public AmpCallEvtCStateT getState()
    {
        // Without a handle this reports AMP_CALL_ECST_IDLE. With one, it asks native code for the
        // state of the last released call.
        return !isNativeHandle() ? AmpCallEvtCStateT.AMP_CALL_ECST_IDLE :
                                   AmpJNIWrapper.ampKitGetStateLastReleasedCall(getNativeHandle());
    }

    public AmpErrT setMixAudioResource(String path, int repeat) {
        // The checks run in order: first the handle, then the path, where TextUtils.isEmpty
        // rejects both null and "". Only when both pass is anything mixed.
        AmpErrT errT = AmpErrT.AMP_ERR_SUCCESS;
        if(!isNativeHandle())
            errT = AmpErrT.AMP_ERR_NOT_INITIALIZED;
        else if (TextUtils.isEmpty(path))
            errT = AmpErrT.AMP_ERR_WRONG_PARAM;
        else {
            // The resource path is resolved to a real path through AmpAudioManager before native
            // mixing. The native result is returned as it is.
            String realPath = AmpAudioManager.getInstance().openFromResource(path);
            errT = AmpJNIWrapper.ampKitMixAudioResource(getNativeHandle(), realPath, repeat);
        }
        return errT;
    }

    // video
    public AmpErrT startVideo()
    {
        return !isNativeHandle() ? AmpErrT.AMP_ERR_NOT_INITIALIZED :
                                   AmpJNIWrapper.ampKitVideoStart(getNativeHandle());
    }

    public AmpErrT stopVideo()
    {
        // stopVideo ends video with the AMP_TERM_VIDEO_THIS reason code, and stopVideoWithReason
        // repeats the handle check on its own.
        return !isNativeHandle() ? AmpErrT.AMP_ERR_NOT_INITIALIZED :
               stopVideoWithReason(AmpTerminationVideoT.AMP_TERM_VIDEO_THIS.getValue());
    }

    public AmpErrT stopVideoWithReason(int reason)
    {
        AmpErrT ret = AmpErrT.AMP_ERR_SUCCESS;

        if (!isNativeHandle()) {
            ret = AmpErrT.AMP_ERR_NOT_INITIALIZED;
        } else {
            // Any Java-side video controller is closed first, then native code is told to end
            // video with the given reason.
            if (isVideoController()) {
                getVideoController().close();
            }
            ret = AmpJNIWrapper.ampKitVideoEnd(getNativeHandle(), reason);
        }

        return ret;
    }


    // --------------------------------------------------------------------------------
    // Native Interface
    // --------------------------------------------------------------------------------
    @Override
    protected void releaseSessionImple()
    {
        // Frees the native call synchronously using the handle stored at that moment.
        AmpJNIWrapper.ampKitReleaseCallSync(getNativeHandle());
    }

    // private/package interface
    AmpErrT makeOutgoingCall(AmpKitUserInfo userInfo, AmpKitCallParam params)
    {
        // The worker thread must be running before the native call is created. If creating the
        // handle fails, the device monitor and the thread are stopped and AMP_ERR_INTERNAL
        // replaces the native result. If a call fails after that, releaseSession frees the
        // handle. An exception is logged; once the handle is set, the session is also released
        // and AMP_ERR_INTERNAL is returned.
        AmpErrT ret = AmpErrT.AMP_ERR_SUCCESS;

        try {
            // Any result other than success from starting the worker thread is returned unchanged,
            // and no native call is created.
            ret = AmpManager.getInstance().startWorkerThread();

            if (ret == AmpErrT.AMP_ERR_SUCCESS) {

                // prepareSession runs before the native call exists and before any handle is
                // stored.
                prepareSession();

                // A one-element array acts as an out-parameter that native code fills with the new
                // call handle.
                long[] outHandle = new long[1];
                ret = AmpJNIWrapper.ampKitCreateCallSync(outHandle,
                                                         userInfo.name,
                                                         userInfo.passwd,
                                                         userInfo.domain,
                                                         userInfo.proxy,
                                                         userInfo.port);
                // Both conditions must hold. For example, a success code with a 0 handle still
                // goes to the else branch and becomes AMP_ERR_INTERNAL.
                if (outHandle[0] != 0 && ret == AmpErrT.AMP_ERR_SUCCESS) {

                    setNativeHandle(outHandle[0]);

                    // Example: on a device that supports video, 1 is sent; otherwise 0 is sent.
                    int audioOnly = AMP_CALL_CAP_DEFAULT;

                    // video
                    if (AmpDeviceManager.getInstance().isDeviceVideoSupported())
                        audioOnly = AMP_CALL_CAP_VIDEO;

                    // native call
                    int nTryingTone = AmpAudioManager.getInstance().getAmpKitToneId(params.tone.tryingTone);
                    // Each tone in params.tone is mapped to a native tone ID through
                    // AmpAudioManager before the native call.
                    int nUnavailableTone = AmpAudioManager.getInstance()
                                                          .getAmpKitToneId(params.tone.unavailableTone);
                    int nRingbackTone = AmpAudioManager.getInstance()
                                                       .getAmpKitToneId(params.tone.ringbackTone);
                    int nRingTone = AmpAudioManager.getInstance()
                                                   .getAmpKitToneId(params.tone.ringTone);
                    int nCallEndTone = AmpAudioManager.getInstance()
                                                      .getAmpKitToneId(params.tone.callEndTone);

                    // These handles stay 0 when the parameters hold no audio controller, and
                    // native code receives 0 for both.
                    long audioMIOReadHandle = 0, audioMIOWriteHandle = 0;
                    AmpAudioController audiocontroller = params.getAudioController();
                    if (audiocontroller != null) {
                        // The output stream is passed as the read handle and the input stream as
                        // the write handle.
                        audioMIOReadHandle = audiocontroller.getOutputAudioStreamHandle();
                        audioMIOWriteHandle = audiocontroller.getInputAudioStreamHandle();
                    }

                    // 커스텀 마이오 핸들 넣기
                    long videoMIOReadHandle = 0, videoMIOWriteHandle = 0;
                    AmpVideoController videocontroller = params.getVideoController();
                    if (videocontroller != null) {
                        videoMIOReadHandle  = videocontroller.getNativeMIOReadHandle();
                        videoMIOWriteHandle = videocontroller.getNativeMIOWriteHandle();
                    }

                    // The native result becomes the method result. Only this outgoing path passes
                    // params.targetURI.
                    ret = AmpJNIWrapper.ampKitMakeCall(getNativeHandle(),
                                    params.regAppType,
                                    params.targetURI,
                                    params.protocol,
                                    params.subSystem,
                                    params.kind,
                                    params.media.getValue(),
                                    audioOnly,
                                    params.preTimeStamp,
                                    params.postTimeStamp,
                                    nTryingTone,
                                    nUnavailableTone,
                                    nRingbackTone,
                                    nRingTone,
                                    nCallEndTone,
                                    audioMIOReadHandle,
                                    audioMIOWriteHandle,
                                    videoMIOReadHandle,
                                    videoMIOWriteHandle,
                                    params.aggrSetupNet);

                    // When native code rejects the call, releaseSession frees the handle stored a
                    // few lines earlier.
                    if (ret != AmpErrT.AMP_ERR_SUCCESS) {
                        releaseSession();
                    }
                } else {
                    ret = AmpErrT.AMP_ERR_INTERNAL;
                    AmpManager.getInstance().stopDeviceMonitor();
                    AmpManager.getInstance().stopWorkerThread();
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged, at debug level.
            Log.d(LOGTAG, "exception in makeOutgoingCall : " + e.getMessage());
            if (isNativeHandle()) {
                releaseSession();
                ret = AmpErrT.AMP_ERR_INTERNAL;
            }
        }

        return ret;
    }

    /**
     * Follows the same sequence and failure handling as makeOutgoingCall. It differs in issuing
     * ampKitRespondToCall, which takes no target URI.
     */
    AmpErrT respondIncomingCall(AmpKitUserInfo userInfo, AmpKitCallParam params)
    {
        AmpErrT ret = AmpErrT.AMP_ERR_SUCCESS;

        try {
            ret = AmpManager.getInstance().startWorkerThread();

            if (ret == AmpErrT.AMP_ERR_SUCCESS) {

                prepareSession();

                long[] outHandle = new long[1];
                ret = AmpJNIWrapper.ampKitCreateCallSync(outHandle,
                                                         userInfo.name,
                                                         userInfo.passwd,
                                                         userInfo.domain,
                                                         userInfo.proxy,
                                                         userInfo.port);
                // As in the outgoing path, a 0 handle or a failed create both lead to
                // AMP_ERR_INTERNAL and stop the device monitor and worker thread.
                if (outHandle[0] != 0 && ret == AmpErrT.AMP_ERR_SUCCESS) {

                    setNativeHandle(outHandle[0]);

                    int audioOnly = AMP_CALL_CAP_DEFAULT;

                    // video
                    if (AmpDeviceManager.getInstance().isDeviceVideoSupported())
                        audioOnly = AMP_CALL_CAP_VIDEO;

                    // native call
                    int nTryingTone = AmpAudioManager.getInstance().getAmpKitToneId(params.tone.tryingTone);
                    int nUnavailableTone = AmpAudioManager.getInstance()
                                                          .getAmpKitToneId(params.tone.unavailableTone);
                    int nRingbackTone = AmpAudioManager.getInstance()
                                                       .getAmpKitToneId(params.tone.ringbackTone);
                    int nRingTone = AmpAudioManager.getInstance()
                                                   .getAmpKitToneId(params.tone.ringTone);
                    int nCallEndTone = AmpAudioManager.getInstance()
                                                      .getAmpKitToneId(params.tone.callEndTone);

                    long audioMIOReadHandle = 0, audioMIOWriteHandle = 0;
                    AmpAudioController audiocontroller = params.getAudioController();
                    if (audiocontroller != null) {
                        audioMIOReadHandle = audiocontroller.getOutputAudioStreamHandle();
                        audioMIOWriteHandle = audiocontroller.getInputAudioStreamHandle();
                    }

                    // 커스텀 마이오 핸들 넣기
                    long videoMIOReadHandle = 0, videoMIOWriteHandle = 0;
                    AmpVideoController videocontroller = params.getVideoController();
                    if (videocontroller != null) {
                        videoMIOReadHandle  = videocontroller.getNativeMIOReadHandle();
                        videoMIOWriteHandle = videocontroller.getNativeMIOWriteHandle();
                    }

                    // Takes the same arguments as ampKitMakeCall without params.targetURI, and the
                    // result becomes the method result.
                    ret = AmpJNIWrapper.ampKitRespondToCall(getNativeHandle(),
                                    params.regAppType,
                                    params.protocol,
                                    params.subSystem,
                                    params.kind,
                                    params.media.getValue(),
                                    audioOnly,
                                    params.preTimeStamp,
                                    params.postTimeStamp,
                                    nTryingTone,
                                    nUnavailableTone,
                                    nRingbackTone,
                                    nRingTone,
                                    nCallEndTone,
                                    audioMIOReadHandle,
                                    audioMIOWriteHandle,
                                    videoMIOReadHandle,
                                    videoMIOWriteHandle,
                                    params.aggrSetupNet);

                    // A native rejection frees the handle stored above.
                    if (ret != AmpErrT.AMP_ERR_SUCCESS) {
                        releaseSession();
                    }
                } else {
                    ret = AmpErrT.AMP_ERR_INTERNAL;
                    AmpManager.getInstance().stopDeviceMonitor();
                    AmpManager.getInstance().stopWorkerThread();
                }
            }
        } catch (Exception e) {
            Log.d(LOGTAG, "exception in makeOutgoingCall : " + e.getMessage());
            if (isNativeHandle()) {
                releaseSession();
                ret = AmpErrT.AMP_ERR_INTERNAL;
            }
        }

        return ret;
    }

    @Override
    protected boolean processSessionEvent(AmpSessionEventDispatcher.AmpSessionEvent evt)
    {
        boolean bReleased = false;
        // The cast expects the dispatcher to pass an AmpCallSessionEvent; any other subtype throws
        // ClassCastException here.
        AmpSessionEventDispatcher.AmpCallSessionEvent event = (AmpSessionEventDispatcher.AmpCallSessionEvent)evt;

        AmpCallEventT eventType = event.eventType;
        if (eventType == AmpCallEventT.AMP_CALL_EVT_STATE) {
            AmpCallEvtCStateT state = event.state;
            // A null state only skips this log line. Neither comparison below matches null, so
            // nothing else happens for it.
            if (state != null)
                AmpLogManager.debug(LOGTAG, "AMP_CALL_EVT_STATE" + " state=" + state.toString() + " termType : " + event.termType);

            // DISCONNECTED stops the device monitor but keeps the native handle. Only RELEASED
            // also frees it through releaseSession.
            if (state == AmpCallEvtCStateT.AMP_CALL_ECST_DISCONNECTED) {
                AmpManager.getInstance().stopDeviceMonitor();
                bReleased = true;
            } else if (state == AmpCallEvtCStateT.AMP_CALL_ECST_RELEASED) {
                AmpManager.getInstance().stopDeviceMonitor();
                releaseSession();
                bReleased = true;
            }
        } else if (eventType == AmpCallEventT.AMP_CALL_EVT_MEDIA) {
            // switch the audio routing to or from video mode as the media state changes
            AmpCallEvtMStateT state = event.mstate;
            AmpLogManager.debug(LOGTAG, "AMP_CALL_EVT_MEDIA" + " state=" + state.toString());
            // Media CONNECTED switches audio into video mode and DISCONNECT switches it back.
            // Other media states change nothing.
            if (state == AmpCallEvtMStateT.AMP_CALL_EMST_CONNECTED) {
                AmpAudioManager.getInstance().processVideoMode(true);
                bReleased = true;
            }
            else if (state == AmpCallEvtMStateT.AMP_CALL_EMST_DISCONNECT) {
                AmpAudioManager.getInstance().processVideoMode(false);
                bReleased = true;
            }
        }

        // Each event reaches the listener after the local handling above, whether or not that
        // handling matched it.
        AmpSessionUtils.sendAmpCallEventToListener(event, mCallEventListener);

        return bReleased;
    }
}
