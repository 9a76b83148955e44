package jp.quatenex.amp.android.core.jni;

import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpManReportT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpToneDescriptT;
import jp.quatenex.amp.android.core.jni.constant.AmpTonePlayerOperationT;

/**
 * Receiver of the native library's events, as AmpJNIInterface forwards them with their codes
 * converted. Calls arrive on the library's own threads.
 */
public interface AmpJNICallback {
    void onAmpReportEvent(AmpManReportT reportEvent, long paramPt, int paramSz, long userctx, AmpErrT result);

    void onAmpCallEvent(long call, AmpCallEventT event, long paramPt, int paramSz, long userctx);

    void onTonePlayerEvent(long kit, int id, AmpToneDescriptT toneType, AmpTonePlayerOperationT operation, long userctx);

    void onAmpServiceEvent(long svc, AmpSvcEventT event, long paramPt, int paramSz, long userctx);
}
