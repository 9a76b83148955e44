/*
 * Gives the app one process-wide entry point and forwards each SDK call, unchanged, to a core
 * singleton. AmpManager handles setup, teardown, report events, the clock, outgoing and incoming
 * calls, service connections and bypass cancel. AmpAudioManager takes the tone configuration and
 * AmpDeviceManager answers video support. The class keeps no state of its own apart from the
 * lazily created instance.
 */
package jp.quatenex.amp.android;

import android.content.Context;
import android.util.Pair;

import jp.quatenex.amp.android.constant.AmpKitCallParam;
import jp.quatenex.amp.android.constant.AmpKitServiceParam;
import jp.quatenex.amp.android.constant.AmpKitToneConfig;
import jp.quatenex.amp.android.constant.AmpKitUserInfo;
import jp.quatenex.amp.android.core.AmpCallSession;
import jp.quatenex.amp.android.core.AmpManager;
import jp.quatenex.amp.android.core.AmpServiceSession;
import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.device.AmpDeviceManager;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;

public class AmpKitManager
{
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * object rather than a half-constructed one.
     */
    private static volatile AmpKitManager mInstance = null;

    public static AmpKitManager getInstance()
    {
        // The outer check skips the lock after the first creation. The inner check, made under the
        // class lock, stops two threads that both passed the outer check from each building an
        // instance.
        if (mInstance == null) {
            synchronized (AmpKitManager.class) {
                if (mInstance == null) {
                    mInstance = new AmpKitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AmpKitManager()
    {
    }

    public boolean initialize(Context context, String deviceKey)
    {
        return AmpManager.getInstance().initialize(context, deviceKey);
    }

    public void destroy()
    {
        AmpManager.getInstance().destroyAmpKit();
    }

    public void setReportEventListener(IReportEventListener listener)
    {
        AmpManager.getInstance().setReportEventListener(listener);
    }

    public long getAmpKitCurrentTime()
    {
        return AmpManager.getInstance().getAmpCurrentTime();
    }

    /**
     * synchronized on the singleton, so this and isDeviceVideoSupported run one at a time, but the
     * other forwarding methods are not locked.
     */
    public synchronized void setAmpKitToneConfig(AmpKitToneConfig tone)
    {
        AmpAudioManager.getInstance().setAmpKitToneConfig(tone);
    }

    public synchronized boolean isDeviceVideoSupported()
    {
        return AmpDeviceManager.getInstance().isDeviceVideoSupported();
    }

    // call
    public Pair<AmpCallSession, AmpErrT> makeOutgoingCall(AmpKitUserInfo userInfo, AmpKitCallParam params)
    {
        // The pair carries the new session together with the error code, both exactly as
        // AmpManager returns them.
        return AmpManager.getInstance().makeOutgoingCall(userInfo, params);
    }

    public Pair<AmpCallSession, AmpErrT> respondIncomingCall(AmpKitUserInfo userInfo, AmpKitCallParam params)
    {
        return AmpManager.getInstance().respondIncomingCall(userInfo, params);
    }

    // service
    public Pair<AmpServiceSession, AmpErrT> connectService(AmpKitUserInfo userInfo, AmpKitServiceParam svcParam)
    {
        return AmpManager.getInstance().connectService(userInfo, svcParam);
    }

    public AmpErrT doBypassCommandCancel(String callKey, String devKey, AmpTerminationCallT termType)
    {
        return AmpManager.getInstance().doBypassCommandCancel(callKey, devKey, termType);
    }
}
