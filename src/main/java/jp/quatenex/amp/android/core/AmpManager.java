/*
 * Initializes and tears down the native calling library and creates the call and service sessions
 * that run on it. initialize loads the shared library once, passes device and network details to
 * the native side, and registers the session event dispatcher, which posts report events back to
 * this class on the main thread. Session creation and bypass cancel are refused until
 * initialization has succeeded, and destroyAmpKit reverses it. Sessions use the package-private
 * worker-thread and device-monitor methods to start and stop shared resources around each native
 * session.
 */
package jp.quatenex.amp.android.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import jp.quatenex.amp.android.IReportEventListener;
import jp.quatenex.amp.android.constant.AmpKitCallParam;
import jp.quatenex.amp.android.constant.AmpKitServiceParam;
import jp.quatenex.amp.android.constant.AmpKitUserInfo;
import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.audio.AmpAudioRoute;
import jp.quatenex.amp.android.core.device.AmpDeviceManager;
import jp.quatenex.amp.android.core.device.AmpDeviceUtil;
import jp.quatenex.amp.android.core.device.AmpLockManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.struct.AmpManInitParam;
import jp.quatenex.amp.android.core.video.AmpCaptureDeviceManager;

public class AmpManager {

    private static final String LOGTAG = "AMPKitManager";
    private static final String JNI_MODULE_NAME = "amp";

    /**
     * Delay before a requested worker-thread stop is carried out, in milliseconds (10 seconds).
     */
    private static final int WORKER_THREAD_STOP_DURATION = 10000; // [ms]

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AmpManager mInstance = null;

    private Context mContext = null;
    /**
     * Both flags are static and shared by the process; they are only changed inside the
     * synchronized initialize and destroyAmpKit.
     */
    private static boolean mLibraryLoaded = false;
    private static boolean mInitialized = false;
    /**
     * Bound to the main looper; it runs the delayed worker-thread stops, and destroyAmpKit clears
     * any that are still pending.
     */
    private Handler mWorkerThreadStopHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread. The dispatcher posts report events here so the listener is always
     * called on the main thread.
     */
    private Handler mReportHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = false;
            if(msg.obj instanceof AmpSessionEventDispatcher.AmpReportEvent){
                AmpSessionEventDispatcher.AmpReportEvent event = (AmpSessionEventDispatcher.AmpReportEvent) msg.obj;
                processReportEvent(event);
                result = true;
            }
            // Returning false for messages without a report event lets the Handler fall back to
            // its own handleMessage.
            return result;
        }
    });
    private IReportEventListener mReportEventListener;

    private AmpManager() {
    }

    public static AmpManager getInstance() {
        if (mInstance == null) {
            synchronized (AmpManager.class) {
                if (mInstance == null) {
                    mInstance = new AmpManager();
                }
            }
        }
        return mInstance;
    }

    public void setReportEventListener(IReportEventListener listener) {
        mReportEventListener = listener;
    }

    /**
     * Returns true when the library is loaded and the native kit is initialized; a repeat call
     * after success does nothing and returns true.
     */
    public synchronized boolean initialize(Context context, String deviceKey) {
        try {
            if (!mLibraryLoaded) {
                try {
                    // load by full path first, fall back to the library name
                    String libdir = context.getApplicationInfo().nativeLibraryDir;
                    System.load(libdir + "/lib" + JNI_MODULE_NAME + ".so");
                } catch (Error e) {
                    System.loadLibrary(JNI_MODULE_NAME);
                }
                // Set only after one of the two loads succeeds, so a failed load is retried on the
                // next call.
                mLibraryLoaded = true;
            }
        } catch (Error e) {
            return false;
        }

        if (!mInitialized) {
            // mContext must be set first because createAmpManInitParam reads it for the telephony
            // service.
            mContext = context;
            AmpCaptureDeviceManager.getInstance().setContext(context);

            AmpErrT nResult;
            try {
                nResult = AmpJNIWrapper.ampKitJniInitAndroid(context, createAmpManInitParam(deviceKey));
                if (nResult != AmpErrT.AMP_ERR_SUCCESS) {
                    destroyAmpKit();
                    return false;
                }
            }
            catch (Exception e){
                // mInitialized stays false on either failure path, so initialize can be called
                // again.
                return false;
            }

            // Audio and device manager setup failures are swallowed; initialization still succeeds
            // without them.
            try {
                AmpAudioManager.getInstance().init(mContext);
            }
            catch (Exception e){
            }

            try {
                AmpDeviceManager.getInstance().init(mContext);
            }
            catch (Exception e){
            }

            AmpJNIWrapper.ampJniSetCallbackObject(AmpSessionEventDispatcher.getInstance());

            AmpSessionEventDispatcher.getInstance().setReportHandler(mReportHandler);

            // Set last, so session creation stays refused until the native callbacks and the
            // report handler are in place.
            mInitialized = true;
        }
        return true;
    }

    /**
     * Returns AMP_ERR_INTERNAL when not initialized. Otherwise it returns the native deinit error
     * if there was one, else success, even when later steps throw.
     */
    public synchronized AmpErrT destroyAmpKit() {
        AmpErrT result;
        if (!mInitialized) {
            result = AmpErrT.AMP_ERR_INTERNAL;
        } else {
            result = AmpErrT.AMP_ERR_SUCCESS;
            AmpErrT nResult;
            try {
                nResult = AmpJNIWrapper.ampKitJniDeinitAndroid();
                if(nResult != AmpErrT.AMP_ERR_SUCCESS){
                    result = nResult;
                }
            }
            catch (Exception e){
                Log.d(LOGTAG, "exception in deinitializing (android) : " + e.getMessage());
            }

            // Each teardown step has its own try block, so one failure only logs and the remaining
            // resources are still released.
            try {
                AmpDeviceManager.getInstance().stop();
            }
            catch (Exception e){
                Log.d(LOGTAG, "exception in deinitializing (device) : " + e.getMessage());
            }

            try {
                AmpAudioManager.getInstance().destroy();
            }
            catch (Exception e){
                Log.d(LOGTAG, "exception in deinitializing (sound) : " + e.getMessage());
            }

            try {
                AmpSessionEventDispatcher.getInstance().destroy();
            }
            catch (Exception e){
                Log.d(LOGTAG, "exception in deinitializing (AmpSessionEventDispatcher) : " + e.getMessage());
            }

            try {
                AmpLockManager.getInstance().unlock();
            }
            catch (Exception e){
                Log.d(LOGTAG, "exception in deinitializing (lock) : " + e.getMessage());
            }

            if (mWorkerThreadStopHandler != null) {
                // Drops any delayed worker-thread stop so none fires after deinit.
                mWorkerThreadStopHandler.removeCallbacksAndMessages(null);
            }

            mInitialized = false;
        }
        return result;
    }

    /**
     * Builds the native init parameters and returns the native pointer of the filled object. If
     * any step throws, the exception is logged and the partly filled object is still returned.
     */
    private long createAmpManInitParam(String deviceKey) {
        AmpManInitParam initParamObj = new AmpManInitParam();

        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Indexed by the value from getNetworkType; for example, 13 gives "LTE" and 20, past the
        // end, gives "UNKNOWN(20)".
        final String[] NETWORK_TYPE_STRING = { "", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A",
                "1xRTT", "HSDPA", "HSUPA", "HSPA", "iDen", "EVDO_B", "LTE", "eHRPD", "HSPA+" };

        int multiCPU = 2;

        try {
            initParamObj.setOsVersion(Build.VERSION.SDK);
            initParamObj.setDevice(Build.MODEL);
            initParamObj.setDeviceKey(deviceKey);
            initParamObj.setIsNeonDevice(AmpDeviceUtil.isNeonSupport() ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE);

            // Fills the video image size in place; the width it leaves decides the codec thread
            // count below.
            AmpDeviceUtil.setVideoMaxResolution(mContext, initParamObj.getVimgsz());
            
            // below 1280 pixels wide a single video codec thread is used
            if(initParamObj.getVimgsz().getWidth() < 1280 ){
                // For example, a width of 640 gives 1 thread, while 1280 or more keeps the default
                // of 2.
                multiCPU = 1;
            }

            initParamObj.setVcoThreadCount(multiCPU);

            initParamObj.setNetinfoOperator(manager.getNetworkOperatorName());
            initParamObj.setNetinfoCountry(manager.getNetworkCountryIso());
            if (NETWORK_TYPE_STRING.length > manager.getNetworkType()) {
                initParamObj.setNetinfoType(NETWORK_TYPE_STRING[manager.getNetworkType()]);
            } else {
                initParamObj.setNetinfoType("UNKNOWN(" + manager.getNetworkType() + ")");
            }
            initParamObj.setNetinfoIsRoaming(manager.isNetworkRoaming() ? AmpBoolT.AMP_TRUE : AmpBoolT.AMP_FALSE);
            initParamObj.setNetinfoSimOperator(manager.getSimOperatorName());
            initParamObj.setNetinfoSimCountry(manager.getSimCountryIso());
            
            String simoperator = manager.getSimOperator();
            // The SIM operator string is split after its third character; for example, "12345"
            // gives country code "123" and network code "45". Strings of three characters or fewer
            // are skipped.
            if( !TextUtils.isEmpty(simoperator) && 3 < simoperator.length() ){
                String mcc = simoperator.substring(0, 3);
                String mnc = simoperator.substring(3);
                initParamObj.setNetinfoMobileCountryCode(mcc);
                initParamObj.setNetinfoMobileNetworkCode(mnc);
            }
            
            int voiceComplexity = AmpDeviceUtil.getVoiceComplexityLevelValue();
            initParamObj.setVoiceComplexity(voiceComplexity);
        } catch (Exception e) {
            AmpLogManager.error(LOGTAG, "exception in getne :" + e.getMessage());
        }
        return AmpManInitParam.getCPtr(initParamObj);
    }

    /**
     * Each rejection (null argument, not initialized, or invalid input) returns null with
     * AMP_ERR_INTERNAL. On a native failure the new session is dropped and the native error is
     * returned with null.
     */
    public synchronized Pair<AmpCallSession, AmpErrT> makeOutgoingCall(
            final AmpKitUserInfo userInfo, final AmpKitCallParam callParam) {
        if (userInfo == null || callParam == null) {
            return new Pair<AmpCallSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }
        if (!mInitialized) {
            return new Pair<AmpCallSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }
        if (!(userInfo.isValid() && callParam.isOutgoingCallValid())) {
            return new Pair<AmpCallSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }

        Pair<AmpCallSession, AmpErrT> result;

        AmpCallSession callSession = new AmpCallSession();

        AmpErrT ret = callSession.makeOutgoingCall(userInfo, callParam);
        if (ret == AmpErrT.AMP_ERR_SUCCESS) {
            // Controllers are attached only after success; each takes the session's current native
            // handle when attached.
            callSession.setAudioController(callParam.getAudioController());
            callSession.setVideoController(callParam.getVideoController());

            result = new Pair<AmpCallSession, AmpErrT>(callSession, ret);
        } else {
            result = new Pair<AmpCallSession, AmpErrT>(null, ret);
        }

        return result;
    }

    /**
     * Same checks and result shape as makeOutgoingCall, but validates the parameters for an
     * incoming call.
     */
    public synchronized Pair<AmpCallSession, AmpErrT> respondIncomingCall(
            final AmpKitUserInfo userInfo, final AmpKitCallParam callParam) {
        if (userInfo == null || callParam == null) {
            return new Pair<AmpCallSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }
        if (!mInitialized) {
            return new Pair<AmpCallSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }
        if (!(userInfo.isValid() && callParam.isIncomingCallValid())) {
            return new Pair<AmpCallSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }

        Pair<AmpCallSession, AmpErrT> result;

        AmpCallSession callSession = new AmpCallSession();
        AmpErrT ret = callSession.respondIncomingCall(userInfo, callParam);
        if (ret == AmpErrT.AMP_ERR_SUCCESS) {
            callSession.setAudioController(callParam.getAudioController());
            callSession.setVideoController(callParam.getVideoController());

            result = new Pair<AmpCallSession, AmpErrT>(callSession, ret);
        } else {
            result = new Pair<AmpCallSession, AmpErrT>(null, ret);
        }

        return result;
    }

    /**
     * Controllers are attached after connectService, when the session already holds its native
     * handle, which setAudioController and setVideoController pass on to them.
     */
    public synchronized Pair<AmpServiceSession, AmpErrT> connectService(final AmpKitUserInfo userInfo,
            final AmpKitServiceParam svc) {
        if (userInfo == null || svc == null) {
            return new Pair<AmpServiceSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }
        if (!mInitialized) {
            return new Pair<AmpServiceSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }
        if (!(userInfo.isValid() && svc.isServiceValid())) {
            return new Pair<AmpServiceSession, AmpErrT>(null, AmpErrT.AMP_ERR_INTERNAL);
        }

        Pair<AmpServiceSession, AmpErrT> result;

        AmpServiceSession serviceSession = new AmpServiceSession();
        AmpErrT ret = serviceSession.connectService(userInfo, svc);
        if (ret == AmpErrT.AMP_ERR_SUCCESS) {
            serviceSession.setAudioController(svc.getAudioController());
            serviceSession.setVideoController(svc.getVideoController());

            result = new Pair<AmpServiceSession, AmpErrT>(serviceSession, ret);
        } else {
            result = new Pair<AmpServiceSession, AmpErrT>(null, ret);
        }

        return result;
    }

    /**
     * Unlike the session methods, it reports a null argument as AMP_ERR_WRONG_PARAM and the
     * uninitialized state as AMP_ERR_NOT_INITIALIZED.
     */
    public synchronized AmpErrT doBypassCommandCancel(String callKey, String devKey, AmpTerminationCallT termType) {
        if (callKey == null || devKey == null || termType == null) {
            return AmpErrT.AMP_ERR_WRONG_PARAM;
        }
        if (!mInitialized) {
            return AmpErrT.AMP_ERR_NOT_INITIALIZED;
        }
        return AmpJNIWrapper.ampKitBypassCommandCancelCall(callKey, devKey, termType);
    }

    public synchronized long getAmpCurrentTime() {
        if (!mInitialized) {
            // 0 stands for "no time available" while the kit is not initialized.
            return 0;
        }
        return AmpJNIWrapper.ampKitGetCurrentTime();
    }

    /* package */AmpErrT startWorkerThread() {
        if (!mInitialized) {
            return AmpErrT.AMP_ERR_NOT_INITIALIZED;
        }
        // Starts the native worker thread synchronously; sessions call this before creating their
        // native session.
        return AmpJNIWrapper.ampKitWorkerThreadStartSync();
    }

    /* package */void stopWorkerThread() {
        if (!mInitialized) {
            return;
        }
        // The stop is deferred by WORKER_THREAD_STOP_DURATION on the main thread. Each call posts
        // its own runnable, and only destroyAmpKit cancels pending ones.
        mWorkerThreadStopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again at run time because destroyAmpKit may have run during the delay.
                if (!mInitialized) {
                    return;
                }
                AmpJNIWrapper.ampKitWorkerThreadStopSync();
            }
        }, WORKER_THREAD_STOP_DURATION);
    }

    /* package */void startDeviceMonitor() {
        // Starts audio, then device monitoring, then the lock; an exception skips the remaining
        // steps and is only logged.
        try {
            AmpLogManager.debug(LOGTAG, "starting prepare");
            AmpAudioManager.getInstance().start();
            
            AmpDeviceManager.getInstance().start();

            AmpLockManager.getInstance().lock(mContext);
        }
        catch (Exception e){
            AmpLogManager.debug(LOGTAG, "exception in startDeviceMonitor :" + e.getMessage());
        }
    }

    /* package */void stopDeviceMonitor() {
        // Does not stop the audio manager; AmpSession.releaseSession stops it separately.
        try {
            AmpDeviceManager.getInstance().stop();

            AmpLockManager.getInstance().unlock();
        }
        catch (Exception e){
            AmpLogManager.debug(LOGTAG, "exception in stopDeviceMonitor :" + e.getMessage());
        }
    }
    
    /**
     * Called from mReportHandler on the main thread with the listener current at delivery time.
     */
    void processReportEvent(AmpSessionEventDispatcher.AmpReportEvent event) {
        AmpSessionUtils.sendAmpReportEventToListener(event.type, event.param, mReportEventListener);
    }

    public void sendAmpAudioRouteReportEvent(AmpAudioRoute newRoute) {
        if (mReportEventListener != null) {
            mReportEventListener.onAudioRouteChanged(newRoute);
        }
    }
}
