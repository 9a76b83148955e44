/*
 * Bridges Java and a native library. Events flow from native code into the static AmpJNICallback_*
 * methods, which turn their int codes into enums and pass them to the one callback object stored
 * in callBack. Calls from Java flow out through the static native declarations below, most of
 * which take a long as their first argument and return an int, long, String or nothing. The
 * callback must be set through ampJniSetCallbackObject before events arrive, because any event
 * that comes while callBack is null is dropped. The public new_/delete_/_set/_get groups read and
 * write fields of native records named by a long.
 */
package jp.quatenex.amp.android.core.jni;

import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpManReportT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpToneDescriptT;
import jp.quatenex.amp.android.core.jni.constant.AmpTonePlayerOperationT;

/**
 * All members are static, so the process has one callback slot and one set of native entry points,
 * shared by every caller of this class.
 */
public class AmpJNIInterface {

    /**
     * This is the only state this class keeps. All four dispatch methods read it, and only
     * ampJniSetCallbackObject writes it.
     */
    private static AmpJNICallback callBack;

    /**
     * A new call replaces the previous callback outright, and passing null turns forwarding off
     * for all four event kinds.
     */
    public static void ampJniSetCallbackObject(AmpJNICallback ampCallback) {
        callBack = ampCallback;
    }

    // The AmpJNICallback_* methods are invoked from native code and forward
    // the events, with their integer codes converted to enums, to the
    // registered callback.
    public static void AmpJNICallback_onAmpReportEvent(int reportEvent,
            long paramPt, int paramSz, long userctx, int result) {
        // Events that arrive while no callback is set are discarded with no queuing, so one that
        // comes before registration is never delivered later.
        if (callBack != null) {
            // Only reportEvent and result are converted (to AmpManReportT and AmpErrT). paramPt,
            // paramSz and userctx go through unchanged as raw numbers, and it is up to the
            // receiver to interpret them.
            callBack.onAmpReportEvent(
                    AmpManReportT.convertEnum(reportEvent), paramPt, paramSz,
                    userctx, AmpErrT.convertEnum(result));
        }
    }

    public static void AmpJNICallback_onAmpCallEvent(long call, int event,
            long paramPt, int paramSz, long userctx) {
        // Same null guard as the report path. The call handle stays a raw long, and only the event
        // code becomes an AmpCallEventT.
        if (callBack != null) {
            callBack.onAmpCallEvent(call, AmpCallEventT.convertEnum(event),
                    paramPt, paramSz, userctx);
        }
    }

    public static void AmpJNICallback_onTonePlayerEvent(long kit, int id,
            int qDiag, int tpo, long userctx) {
        // Two codes are converted here: qDiag becomes an AmpToneDescriptT and tpo becomes an
        // AmpTonePlayerOperationT. kit, id and userctx are passed through as they arrive.
        if (callBack != null) {
            callBack.onTonePlayerEvent(kit, id,
                    AmpToneDescriptT.convertEnum(qDiag),
                    AmpTonePlayerOperationT.convertEnum(tpo), userctx);
        }
    }

    public static void AmpJNICallback_onAmpServiceEvent(long svc, int event,
            long paramPt, int paramSz, long userctx) {
        // Mirrors the call path. The service handle stays a long, and event becomes an
        // AmpSvcEventT before the callback runs.
        if (callBack != null) {
            callBack.onAmpServiceEvent(svc, AmpSvcEventT.convertEnum(event),
                    paramPt, paramSz, userctx);
        }
    }

    /**
     * The long returned here has the same type as the first argument of the ampGLSurface* and
     * ampGLContextDestroyed calls below. The two Object arguments go to native code untyped, so a
     * wrong object type is not caught by the compiler.
     */
    static final native long ampGLNativeHandleCreate(Object obj0, Object obj1);

    static final native void ampGLSurfaceCreate(long arg0);

    static final native void ampGLSurfaceSetMatchParent(long arg0,
            boolean arg1);

    static final native void ampGLSurfaceSetMirrorState(long arg0, int arg1);

    /**
     * Takes the handle plus two ints. Together with ampGLSurfaceDrawframe and
     * ampGLContextDestroyed, it forms the drawing-surface group keyed by one long.
     */
    static final native void ampGLSurfaceChanged(long arg0, int arg1, int arg2);

    static final native void ampGLSurfaceDrawframe(long arg0);

    static final native void ampGLContextDestroyed(long arg0);

    /**
     * Takes an Object and a long and returns an int status. ampKitJniDeinitAndroid has no
     * arguments, so the init side holds whatever state it sets up, not the caller.
     */
    static final native int ampKitJniInitAndroid(Object obj0, long arg1);

    static final native int ampKitJniDeinitAndroid();

    /**
     * Takes the same long type that the ampKitJniAlloc* methods return. Pair it with those when
     * handing native values back.
     */
    static final native void ampKitJniRelease(long arg0);

    /**
     * Together with the next method, reads a value out of a native long as a Java String or int.
     * These readers and the ampKitJniAlloc* writers go in opposite directions across the boundary.
     */
    static final native String ampKitJniConvertString(long arg0);

    static final native int ampKitJniConvertInteger(long arg0);

    /**
     * Each ampKitJniAlloc* method returns a long, not a Java object. The caller keeps only that
     * number and must pass it to the matching readers or to ampKitJniRelease itself.
     */
    static final native long ampKitJniAllocString(String arg0);

    static final native long ampKitJniAllocInteger(int arg0);

    static final native long ampKitJniAllocBytes(int arg0);

    /**
     * Returns a long built from an int and two longs. ampKitJniCloseRawFile takes a single int,
     * not this long.
     */
    static final native long ampKitJniAllocRawFilePath(int arg0, long arg1,
            long arg2);

    /**
     * ampKitLogFormat and ampKitLog share one signature of two ints and two Strings, so the
     * compiler cannot catch swapped arguments between them or within them.
     */
    static final native void ampKitLogFormat(int arg0, String arg1,
            int arg2, String arg3);

    static final native void ampKitLog(int arg0, String arg1, int arg2,
            String arg3);

    /**
     * Sends to the object named by the long. The int status is returned, not thrown, so callers
     * must check it themselves.
     */
    static final native int ampKitSendDtmf(long arg0, int arg1);

    static final native void ampKitJniCopyInteger(long arg0, int arg1);

    static final native void ampKitJniCloseRawFile(int arg0);

    static final native int ampKitJniSysIsNeonSupport();

    /**
     * These availability queries return a Java boolean, unlike most queries here, which return an
     * int.
     */
    static final native boolean isAvailableHandsetDevice();

    static final native boolean isMicSrcVoiceCommunicationAvailable();

    static final native int ampKitMixAudioResource(long arg0, String arg1,
            int arg2);

    static final native int ampKitAddToneResource(String arg0);

    /**
     * Takes no handle, so it can be called without any service or call object.
     */
    static final native String ampKitJniGetAmpLibVersion();

    /**
     * The local video blocked and paused setters and getters come in call and service variants
     * that take a handle and an int. The remote variants are getters only, because this interface
     * has no remote setter.
     */
    static final native void ampKitSetLocalVideoBlocked(long arg0,
            int arg1);

    static final native int ampKitGetLocalVideoBlocked(long arg0);

    static final native void ampKitSetServiceLocalVideoBlocked(long arg0,
            int arg1);

    static final native int ampKitGetServiceLocalVideoBlocked(long arg0);

    static final native int ampKitGetRemoteVideoBlocked(long arg0);

    static final native void ampKitSetLocalVideoPaused(long arg0, int arg1);

    static final native int ampKitGetLocalVideoPaused(long arg0);

    static final native void ampKitSetServiceLocalVideoPaused(long arg0,
            int arg1);

    static final native int ampKitGetServiceLocalVideoPaused(long arg0);

    static final native int ampKitGetRemoteVideoPaused(long arg0);

    /**
     * The long[] argument lets native code write a long back into the caller's array while the int
     * return carries a separate value. Pass an array with at least one element.
     */
    static final native int ampKitCreateSvcSync(long[] arg0, String arg1,
            String arg2, String arg3, String arg4, int arg5);

    /**
     * Nine arguments, all positional. Six trailing longs of the same type mean that a wrong order
     * still compiles.
     */
    static final native int ampKitConnectService(long arg0, String arg1,
            int arg2, long arg3, long arg4, long arg5, long arg6,
            long arg7, long arg8);

    /**
     * Disconnect and the two release methods each take a service handle. Sync and non-sync release
     * are separate native entry points.
     */
    static final native int ampKitDisconnectService(long arg0, int arg1);

    static final native int ampKitReleaseSvcSync(long arg0);

    static final native int ampKitReleaseService(long arg0);

    /**
     * Same out-array shape as ampKitCreateSvcSync, but for calls. The long written into arg0 is
     * the value that the call methods below take first.
     */
    static final native int ampKitCreateCallSync(long[] arg0, String arg1,
            String arg2, String arg3, String arg4, int arg5);

    /**
     * Twenty positional arguments with runs of int and long. Because types repeat, a shifted
     * argument compiles and fails only at runtime.
     */
    static final native int ampKitMakeCall(long arg0, String arg1,
            String arg2, int arg3, int arg4, int arg5, int arg6,
            int arg7, long arg8, long arg9, int arg10, int arg11,
            int arg12, int arg13, int arg14, long arg15, long arg16,
            long arg17, long arg18, int arg19);

    static final native int ampKitDisconnectCall(long arg0, int arg1);

    static final native int ampKitReleaseCallSync(long arg0);

    static final native int ampKitReleaseCall(long arg0);

    /**
     * Shares most of ampKitMakeCall's argument shape but has one int fewer before the longs. Keep
     * the two lists in step with the native side separately.
     */
    static final native int ampKitRespondToCall(long arg0, String arg1,
            int arg2, int arg3, int arg4, int arg5, int arg6,
            long arg7, long arg8, int arg9, int arg10, int arg11,
            int arg12, int arg13, long arg14, long arg15, long arg16,
            long arg17, int arg18);

    /**
     * Audio and video acceptance are separate native calls, each taking only the call handle.
     */
    static final native int ampKitAcceptAudCall(long arg0);

    static final native int ampKitAcceptVidCall(long arg0);

    /**
     * These state queries return int instead of boolean, so callers compare the returned value
     * themselves.
     */
    static final native int ampKitGetStateIsAudioSupported(long arg0);

    static final native int ampKitGetStateIsVideoSupported(long arg0);

    static final native int ampKitGetStateIsOnAirSupported(long arg0);

    static final native int ampKitGetStateLastReleasedCall(long arg0);

    static final native int ampKitGetStateLastReleasedVideo(long arg0);

    static final native int ampKitGetCallDurationSec(long arg0);

    static final native int ampKitGetStateDuration(long arg0);

    static final native int ampKitGetAudioQuality(long arg0);

    static final native int ampKitGetVideoQuality(long arg0);

    /**
     * Quality is a float for calls and services, while audio and video quality above are ints.
     */
    static final native float ampKitGetCallQuality(long arg0);

    static final native float ampKitGetServiceQuality(long arg0);

    static final native int ampKitGetServiceDurationSec(long arg0);

    /**
     * Monitoring data is returned as a String per media kind. The service has only a video
     * variant.
     */
    static final native String ampKitGetMonInfoAudio(long arg0);

    static final native String ampKitGetMonInfoVideo(long arg0);

    static final native String ampKitGetMonInfoMedia(long arg0);

    static final native String ampKitGetServiceMonInfoVideo(long arg0);

    /**
     * Takes no handle, only two Strings and an int, so it works apart from any call object.
     */
    static final native int ampKitBypassCommandCancelCall(String arg0,
            String arg1, int arg2);

    /**
     * A global disconnect driven by one int. ampKitDestroy and ampKitIsInitialized follow as
     * process-wide controls.
     */
    static final native int ampKitTryDisconnectAll(int arg0);

    static final native void ampKitDestroy();

    static final native int ampKitIsInitialized();

    static final native long ampKitGetCurrentTime();

    static final native int ampKitVideoStart(long arg0);

    static final native int ampKitVideoEnd(long arg0, int arg1);

    /**
     * The log level set here can be read back with ampKitGetLogLevel. Both use a plain int with no
     * enum conversion.
     */
    static final native void ampKitSetLogLevel(int arg0);

    static final native int ampKitGetLogLevel();

    static final native String ampKitGetLogFilePath();

    static final native String ampKitGetUserInfoDomain(long arg0);

    static final native String ampKitGetServiceUserInfoDomain(long arg0);

    static final native int ampKitHandleLocalIPChanged(String arg0);

    /**
     * Start and stop of the worker thread are both synchronous and return an int status.
     */
    static final native int ampKitWorkerThreadStartSync();

    static final native int ampKitWorkerThreadStopSync();

    /**
     * The MIO read and write getters return longs. ampKitMioAudioSetMIORead and
     * ampKitMioAudioSetMIOWrite take longs back.
     */
    static final native long ampKitMioAudioGetMIORead();

    static final native long ampKitMioAudioGetMIOWrite();

    static final native void ampKitMioAudioSetRecordSamplingRate(int arg0);

    /**
     * Returns a long that is the same type as the first argument of the audio setters and
     * ampKitMioAudioReleaseSync.
     */
    static final native long ampKitMioAudioCreateSync(int arg0);

    static final native void ampKitMioAudioSetBuiltinAEC(long arg0,
            boolean arg1);

    static final native void ampKitMioAudioSetMIORead(long arg0);

    static final native void ampKitMioAudioSetMIOWrite(long arg0);

    /**
     * Takes two longs, in the same order as the read/write getter pair above.
     */
    static final native void ampKitMioAudioLinkIO(long arg0, long arg1);

    static final native void ampKitMioAudioSetMute(long arg0, boolean arg1);

    static final native void ampKitMioAudioReleaseSync(long arg0);

    static final native void ampKitMioAudioSetRoute(long arg0, int arg1);

    static final native void ampKitMioAudioSetPlaySamplingRate(int arg0);

    /**
     * Returns a Java boolean. Close and Ready take no arguments, so they act on global audio
     * state, not on a handle.
     */
    static final native boolean ampKitMioAudioOpen();

    static final native void ampKitMioAudioClose();

    static final native void ampKitMioAudioReady();

    /**
     * The video counterpart of ampKitMioAudioCreateSync. Its long result goes to
     * ampKitMioVideoReleaseSync.
     */
    static final native long ampKitMioVideoCreateSync(int arg0);

    static final native void ampKitMioVideoReleaseSync(long arg0);

    static final native int videoWriteMIOHandle(long arg0);

    static final native void videoCaptureRenderHandle(long arg0);

    /**
     * Passes a Java byte array with five ints and a long. Native code receives the whole array
     * reference, so the offset and length must agree with its size.
     */
    static final native void videoCaptureSendData(byte[] arg0, int arg1,
            int arg2, int arg3, int arg4, int arg5, long arg6);

    static final native void videoCameraSetVideoStreamNoOrientation(int arg0);

    static final native void videoPeerRenderHandle(long arg0);

    /**
     * The getter takes an int selector, while the setter takes only a String, so the two are not
     * symmetric.
     */
    static final native String ampKitGetAccessNetworkName(int arg0);

    static final native void ampKitSetAccessNetworkName(String arg0);

    static final native void ampKitSetIPChanged(String arg0);

    static final native String ampKitGetLocalHostIP();

    static final native int ampKitGetRecordLevel();

    static final native int ampKitGetPlayLevel();

    static final native int ampKitGetRemoteVideoSupport(long arg0);

    /**
     * Global audio queries with no handle that return plain ints.
     */
    static final native int ampKitGetAecSwitch();

    static final native int ampKitGetDisableBuiltInAEC();

    /**
     * From here on the natives are public and grouped per record: new_ returns a long, and _set,
     * _get and delete_ take that long as jarg1.
     */
    public static final native void delete_AmpRect(long jarg1);

    public static final native void AmpRect_width_set(long jarg1,
            int jarg2);

    public static final native int AmpRect_width_get(long jarg1);

    public static final native void AmpRect_height_set(long jarg1,
            int jarg2);

    public static final native int AmpRect_height_get(long jarg1);

    /**
     * Creates the rectangle record whose width and height are read and written by the accessors
     * above.
     */
    public static final native long new_AmpRect();

    /**
     * The video data record has nine fields. data and tick are longs, and the others are ints.
     */
    public static final native void delete_AmpMioVideoData(long jarg1);

    public static final native void AmpMioVideoData_width_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_width_get(long jarg1);

    public static final native void AmpMioVideoData_height_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_height_get(long jarg1);

    public static final native void AmpMioVideoData_format_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_format_get(long jarg1);

    public static final native void AmpMioVideoData_scale_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_scale_get(long jarg1);

    public static final native void AmpMioVideoData_rotation_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_rotation_get(long jarg1);

    /**
     * The data field holds a long, not a Java array, so setting it stores a number and copies no
     * bytes.
     */
    public static final native void AmpMioVideoData_data_set(long jarg1,
            long jarg2);

    public static final native long AmpMioVideoData_data_get(long jarg1);

    public static final native void AmpMioVideoData_dataSize_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_dataSize_get(long jarg1);

    public static final native void AmpMioVideoData_tick_set(long jarg1,
            long jarg2);

    public static final native long AmpMioVideoData_tick_get(long jarg1);

    public static final native void AmpMioVideoData_writefps_set(long jarg1,
            int jarg2);

    public static final native int AmpMioVideoData_writefps_get(long jarg1);

    public static final native long new_AmpMioVideoData();

    /**
     * Two int fields, tid and inner, on the tone record.
     */
    public static final native void delete_AmpToneDescript(long jarg1);

    public static final native void AmpToneDescript_tid_set(long jarg1,
            int jarg2);

    public static final native int AmpToneDescript_tid_get(long jarg1);

    public static final native void AmpToneDescript_inner_set(long jarg1,
            int jarg2);

    public static final native int AmpToneDescript_inner_get(long jarg1);

    public static final native long new_AmpToneDescript();

    /**
     * The media state record has two int fields and one long field, vid.
     */
    public static final native void delete_AmpCallMediaStateEventParam(
            long jarg1);

    public static final native void AmpCallMediaStateEventParam_state_set(
            long jarg1, int jarg2);

    public static final native int AmpCallMediaStateEventParam_state_get(
            long jarg1);

    public static final native void AmpCallMediaStateEventParam_media_set(
            long jarg1, int jarg2);

    public static final native int AmpCallMediaStateEventParam_media_get(
            long jarg1);

    public static final native void AmpCallMediaStateEventParam_vid_set(
            long jarg1, long jarg2);

    public static final native long AmpCallMediaStateEventParam_vid_get(
            long jarg1);

    public static final native long new_AmpCallMediaStateEventParam();

    /**
     * The call state record mixes int, String and byte[] fields behind the same long handle.
     */
    public static final native void delete_AmpCallStateEventParam(
            long jarg1);

    public static final native void AmpCallStateEventParam_state_set(
            long jarg1, int jarg2);

    public static final native int AmpCallStateEventParam_state_get(
            long jarg1);

    public static final native void AmpCallStateEventParam_body_set(
            long jarg1, String jarg2);

    public static final native String AmpCallStateEventParam_body_get(
            long jarg1);

    public static final native void AmpCallStateEventParam_termType_set(
            long jarg1, int jarg2);

    public static final native int AmpCallStateEventParam_termType_get(
            long jarg1);

    /**
     * statInfo crosses as a whole byte[] in each direction. Callers get or supply a complete
     * array, not a view into native memory.
     */
    public static final native void AmpCallStateEventParam_statInfo_set(
            long jarg1, byte[] jarg2);

    public static final native byte[] AmpCallStateEventParam_statInfo_get(
            long jarg1);

    public static final native long new_AmpCallStateEventParam();

    public static final native void delete_AmpCallMSEParamVideo(long jarg1);

    public static final native void AmpCallMSEParamVideo_termType_set(
            long jarg1, int jarg2);

    public static final native int AmpCallMSEParamVideo_termType_get(
            long jarg1);

    public static final native long new_AmpCallMSEParamVideo();

    /**
     * The init parameter record has the most fields. Strings carry device and network data, and
     * ints carry flags and counts.
     */
    public static final native void delete_AmpManInitParam(long jarg1);

    public static final native void AmpManInitParam_device_set(long jarg1,
            String jarg2);

    public static final native String AmpManInitParam_device_get(
            long jarg1);

    public static final native void AmpManInitParam_deviceKey_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_deviceKey_get(
            long jarg1);

    public static final native void AmpManInitParam_osName_set(long jarg1,
            int jarg2);

    public static final native int AmpManInitParam_osName_get(long jarg1);

    public static final native void AmpManInitParam_osVersion_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_osVersion_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoType_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoType_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoOperator_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoOperator_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoSimOperator_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoSimOperator_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoIsRoaming_set(
            long jarg1, int jarg2);

    public static final native int AmpManInitParam_netinfoIsRoaming_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoMobileCountryCode_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoMobileCountryCode_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoMobileNetworkCode_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoMobileNetworkCode_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoCountry_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoCountry_get(
            long jarg1);

    public static final native void AmpManInitParam_netinfoSimCountry_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_netinfoSimCountry_get(
            long jarg1);

    public static final native void AmpManInitParam_configFile_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_configFile_get(
            long jarg1);

    public static final native void AmpManInitParam_vcoThreadCount_set(
            long jarg1, int jarg2);

    public static final native int AmpManInitParam_vcoThreadCount_get(
            long jarg1);

    /**
     * vimgsz is the only long-valued field in this record. The rest are Strings or ints.
     */
    public static final native void AmpManInitParam_vimgsz_set(long jarg1,
            long jarg2);

    public static final native long AmpManInitParam_vimgsz_get(long jarg1);

    public static final native void AmpManInitParam_aecDisable_set(
            long jarg1, int jarg2);

    public static final native int AmpManInitParam_aecDisable_get(
            long jarg1);

    public static final native void AmpManInitParam_isNeonDevice_set(
            long jarg1, int jarg2);

    public static final native int AmpManInitParam_isNeonDevice_get(
            long jarg1);

    public static final native void AmpManInitParam_libRevision_set(
            long jarg1, String jarg2);

    public static final native String AmpManInitParam_libRevision_get(
            long jarg1);

    public static final native void AmpManInitParam_voiceComplexity_set(
            long jarg1, int jarg2);

    public static final native int AmpManInitParam_voiceComplexity_get(
            long jarg1);

    public static final native void AmpManInitParam_flags_set(long jarg1,
            int jarg2);

    public static final native int AmpManInitParam_flags_get(long jarg1);

    /**
     * Returns the handle that every AmpManInitParam accessor above takes as jarg1.
     */
    public static final native long new_AmpManInitParam();

    /**
     * The service state record has int fields for kind, state, termType and isRetry.
     */
    public static final native void delete_AmpSvcStateEventParam(
            long jarg1);

    public static final native void AmpSvcStateEventParam_kind_set(
            long jarg1, int jarg2);

    public static final native int AmpSvcStateEventParam_kind_get(
            long jarg1);

    public static final native void AmpSvcStateEventParam_state_set(
            long jarg1, int jarg2);

    public static final native int AmpSvcStateEventParam_state_get(
            long jarg1);

    public static final native void AmpSvcStateEventParam_termType_set(
            long jarg1, int jarg2);

    public static final native int AmpSvcStateEventParam_termType_get(
            long jarg1);

    public static final native void AmpSvcStateEventParam_isRetry_set(
            long jarg1, int jarg2);

    public static final native int AmpSvcStateEventParam_isRetry_get(
            long jarg1);

    /**
     * Same byte[] shape as the call state record's statInfo.
     */
    public static final native void AmpSvcStateEventParam_statInfo_set(
            long jarg1, byte[] jarg2);

    public static final native byte[] AmpSvcStateEventParam_statInfo_get(
            long jarg1);

    public static final native long new_AmpSvcStateEventParam();

    /**
     * The last record has two int fields, changed and on.
     */
    public static final native void delete_AmpCallRemoteVidChangedSendStateParam(
            long jarg1);

    public static final native void AmpCallRemoteVidChangedSendStateParam_changed_set(
            long jarg1, int jarg2);

    public static final native int AmpCallRemoteVidChangedSendStateParam_changed_get(
            long jarg1);

    public static final native void AmpCallRemoteVidChangedSendStateParam_on_set(
            long jarg1, int jarg2);

    public static final native int AmpCallRemoteVidChangedSendStateParam_on_get(
            long jarg1);

    /**
     * Creates the record whose changed and on fields the preceding accessors read and write.
     */
    public static final native long new_AmpCallRemoteVidChangedSendStateParam();
}
