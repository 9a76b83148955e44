/*
 * Static facade over AmpJNIInterface: each method forwards its arguments to the AmpJNIInterface
 * method of the same name and returns that call's result. Typed constant arguments such as
 * AmpCallProtocolT or AmpTerminationCallT are sent as their getValue() ints. Int results come back
 * through convertEnum as AmpErrT, AmpBoolT or another constant type. Strings, arrays, primitives
 * and long values pass through unchanged. The long values (hand, pMIO, pSender, dataPtr) come from
 * earlier calls such as the create or alloc methods and are passed back into later ones; this
 * class never keeps them.
 */
package jp.quatenex.amp.android.core.jni;

import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallDtmfT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallProtocolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallSubSystemT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpManAecSwitchT;
import jp.quatenex.amp.android.core.jni.constant.AmpManValueAccessNetT;
import jp.quatenex.amp.android.core.jni.constant.AmpMioAudioDirT;
import jp.quatenex.amp.android.core.jni.constant.AmpMioVideoDirT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;

/**
 * The class has no fields, so nothing is cached between calls. Every getter, including the
 * log-level and quality getters, asks AmpJNIInterface again each time it is called.
 */
public class AmpJNIWrapper {

	/**
	 * The native result is returned as a plain Java boolean with no convertEnum step, unlike the
	 * AmpBoolT getters further down.
	 */
	public static boolean isMicSrcVoiceCommunicationAvailable(){
		return AmpJNIInterface.isMicSrcVoiceCommunicationAvailable();
	}

	public static boolean isAvailableHandsetDevice() {
		return AmpJNIInterface.isAvailableHandsetDevice();
	}

	/**
	 * This stores a read-side MIO value. The matching getter, ampKitMioAudioGetMIORead, returns
	 * whatever long AmpJNIInterface reports.
	 */
	public static void ampKitMioAudioSetMIORead(long pMIO) {
		AmpJNIInterface.ampKitMioAudioSetMIORead(pMIO);
	}

	/**
	 * This is the write-side counterpart of ampKitMioAudioSetMIORead, paired with
	 * ampKitMioAudioGetMIOWrite.
	 */
	public static void ampKitMioAudioSetMIOWrite(long pMIO) {
		AmpJNIInterface.ampKitMioAudioSetMIOWrite(pMIO);
	}

	public static long ampKitMioAudioGetMIORead() {
		return AmpJNIInterface.ampKitMioAudioGetMIORead();
	}

	public static long ampKitMioAudioGetMIOWrite() {
		return AmpJNIInterface.ampKitMioAudioGetMIOWrite();
	}

	public static void ampKitMioAudioReady() {
		AmpJNIInterface.ampKitMioAudioReady();
	}

	/**
	 * The boolean result is forwarded as is. This wrapper does nothing different on false, so
	 * callers must check it before using the audio path.
	 */
	public static boolean ampKitMioAudioOpen() {
		return AmpJNIInterface.ampKitMioAudioOpen();
	}

	public static void ampKitMioAudioClose() {
		AmpJNIInterface.ampKitMioAudioClose();
	}

	/**
	 * The rate is forwarded without range checks. This applies both here and in
	 * ampKitMioAudioSetPlaySamplingRate, so any int, including zero or a negative value, reaches
	 * the native call.
	 */
	public static void ampKitMioAudioSetRecordSamplingRate(int samplingRate) {
		AmpJNIInterface.ampKitMioAudioSetRecordSamplingRate(samplingRate);
	}

	public static void ampKitMioAudioSetPlaySamplingRate(int samplingRate) {
		AmpJNIInterface.ampKitMioAudioSetPlaySamplingRate(samplingRate);
	}

	/**
	 * MIOAudioTye.getValue() is evaluated before the native call, so a null direction throws
	 * NullPointerException and creates nothing. The returned long is the kind of value that the
	 * pAudioMIO and mioAudio parameters of the methods below take.
	 */
	public static long ampKitMioAudioCreateSync(AmpMioAudioDirT MIOAudioTye) {
		return AmpJNIInterface.ampKitMioAudioCreateSync(MIOAudioTye.getValue());
	}

	public static void ampKitMioAudioReleaseSync(long pMIOAudio) {
		AmpJNIInterface.ampKitMioAudioReleaseSync(pMIOAudio);
	}

	/**
	 * Both longs are forwarded in the order given, out first and then in, with no check that
	 * either is nonzero.
	 */
	public static void ampKitMioAudioLinkIO(long out, long in) {
		AmpJNIInterface.ampKitMioAudioLinkIO(out, in);
	}

	/**
	 * Mute, route and built-in AEC settings all act on the pAudioMIO given. The route is a bare
	 * int and is not converted from any constant type.
	 */
	public static void ampKitMioAudioSetMute(long pAudioMIO, boolean isMute) {
		AmpJNIInterface.ampKitMioAudioSetMute(pAudioMIO, isMute);
	}

	public static void ampKitMioAudioSetRoute(long pAudioMIO, int route) {
		AmpJNIInterface.ampKitMioAudioSetRoute(pAudioMIO, route);
	}

	public static void ampKitMioAudioSetBuiltinAEC(long pAudioMIO,
			boolean useBuiltinAEC) {
		AmpJNIInterface.ampKitMioAudioSetBuiltinAEC(pAudioMIO, useBuiltinAEC);
	}

	/**
	 * Only proto, subSystem and callKind are converted through getValue(); every other argument
	 * keeps its position. The five consecutive int timeouts (tmoTrying through tmoDisc) and the
	 * four long MIO values share types, so the compiler cannot catch two of them being swapped. A
	 * null proto, subSystem or callKind throws NullPointerException before the native call.
	 */
	public static AmpErrT ampKitMakeCall(long hand, String regAppType,
			String pstrTarget, AmpCallProtocolT proto,
			AmpCallSubSystemT subSystem, AmpCallKindT callKind, int rtpType,
			int qosCap, long preGetToken, long pstGetToken, int tmoTrying,
			int tmoUnavailable, int tmoMonitor, int tmoRing, int tmoDisc,
			long mioAudioRead, long mioAudioWrite, long mioVideoRead,
			long mioVideoWrite, int resvring) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitMakeCall(hand,
				regAppType, pstrTarget, proto.getValue(), subSystem.getValue(),
				callKind.getValue(), rtpType, qosCap, preGetToken, pstGetToken,
				tmoTrying, tmoUnavailable, tmoMonitor, tmoRing, tmoDisc,
				mioAudioRead, mioAudioWrite, mioVideoRead, mioVideoWrite,
				resvring));
	}

	/**
	 * This has the same argument layout and conversions as ampKitMakeCall except that there is no
	 * pstrTarget. The same ordering care applies to the timeouts and the MIO values.
	 */
	public static AmpErrT ampKitRespondToCall(long hand, String regAppType,
			AmpCallProtocolT proto, AmpCallSubSystemT subSystem,
			AmpCallKindT callKind, int rtpType, int qosCap, long preGetToken,
			long pstGetToken, int tmoTrying, int tmoUnavailable,
			int tmoMonitor, int tmoRing, int tmoDisc, long mioAudioRead,
			long mioAudioWrite, long mioVideoRead, long mioVideoWrite,
			int resvring) {

		return AmpErrT
				.convertEnum(AmpJNIInterface.ampKitRespondToCall(hand,
						regAppType, proto.getValue(), subSystem.getValue(),
						callKind.getValue(), rtpType, qosCap, preGetToken,
						pstGetToken, tmoTrying, tmoUnavailable, tmoMonitor,
						tmoRing, tmoDisc, mioAudioRead, mioAudioWrite,
						mioVideoRead, mioVideoWrite, resvring));
	}

	/**
	 * The termination code is sent as termcode.getValue(), and the native int is mapped back
	 * through AmpErrT.convertEnum. A null termcode fails with NullPointerException first.
	 */
	public static AmpErrT ampKitDisconnectCall(long hand,
			AmpTerminationCallT termcode) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitDisconnectCall(hand,
				termcode.getValue()));
	}

	public static AmpErrT ampKitAcceptAudCall(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitAcceptAudCall(hand));
	}

	public static AmpErrT ampKitAcceptVidCall(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitAcceptVidCall(hand));
	}

	/**
	 * A null dtmfKind throws NullPointerException. Otherwise its getValue() int is sent for the
	 * given hand.
	 */
	public static AmpErrT ampKitSendDtmf(long hand, AmpCallDtmfT dtmfKind) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitSendDtmf(hand,
				dtmfKind.getValue()));
	}

	public static AmpErrT ampKitVideoStart(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitVideoStart(hand));
	}

	/**
	 * Unlike ampKitDisconnectCall, uiTermcode is a plain int here, so any value reaches the native
	 * call without going through AmpTerminationCallT.
	 */
	public static AmpErrT ampKitVideoEnd(long hand, int uiTermcode) {
		return AmpErrT
				.convertEnum(AmpJNIInterface.ampKitVideoEnd(hand, uiTermcode));
	}

	/**
	 * The path and the repeat count are forwarded unchanged. This method does not check that the
	 * file exists.
	 */
	public static AmpErrT ampKitMixAudioResource(long hand, String pFullPath,
			int repeat) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitMixAudioResource(hand,
				pFullPath, repeat));
	}

	/**
	 * The call quality comes back as a float, while the video and audio quality getters below
	 * return ints. Neither kind is rescaled here.
	 */
	public static float ampKitGetCallQuality(long hand) {
		return AmpJNIInterface.ampKitGetCallQuality(hand);
	}

	public static int ampKitGetVideoQuality(long hand) {
		return AmpJNIInterface.ampKitGetVideoQuality(hand);
	}

	public static int ampKitGetAudioQuality(long hand) {
		return AmpJNIInterface.ampKitGetAudioQuality(hand);
	}

	public static int ampKitGetCallDurationSec(long hand) {
		return AmpJNIInterface.ampKitGetCallDurationSec(hand);
	}

	/**
	 * Each AmpBoolT getter receives an int from the native side and maps it with
	 * AmpBoolT.convertEnum rather than returning a Java boolean.
	 */
	public static AmpBoolT ampKitGetStateIsAudioSupported(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetStateIsAudioSupported(hand));
	}

	public static AmpBoolT ampKitGetStateIsVideoSupported(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetStateIsVideoSupported(hand));
	}

	public static AmpBoolT ampKitGetStateIsOnAirSupported(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetStateIsOnAirSupported(hand));
	}

	/**
	 * The last released call state and the last released video state use different constant types,
	 * AmpCallEvtCStateT and AmpCallEvtMStateT, each with its own convertEnum.
	 */
	public static AmpCallEvtCStateT ampKitGetStateLastReleasedCall(long hand) {
		return AmpCallEvtCStateT.convertEnum(AmpJNIInterface
				.ampKitGetStateLastReleasedCall(hand));
	}

	public static AmpCallEvtMStateT ampKitGetStateLastReleasedVideo(long hand) {
		return AmpCallEvtMStateT.convertEnum(AmpJNIInterface
				.ampKitGetStateLastReleasedVideo(hand));
	}

	public static int ampKitGetStateDuration(long hand) {
		return AmpJNIInterface.ampKitGetStateDuration(hand);
	}

	public static AmpBoolT ampKitGetRemoteVideoPaused(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetRemoteVideoPaused(hand));
	}

	public static AmpBoolT ampKitGetRemoteVideoBlocked(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetRemoteVideoBlocked(hand));
	}

	public static AmpBoolT ampKitGetLocalVideoPaused(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetLocalVideoPaused(hand));
	}

	/**
	 * The setter sends isPaused.getValue(), while ampKitGetLocalVideoPaused reads the state back
	 * through convertEnum. A null isPaused throws NullPointerException.
	 */
	public static void ampKitSetLocalVideoPaused(long hand, AmpBoolT isPaused) {
		AmpJNIInterface
				.ampKitSetLocalVideoPaused(hand, isPaused.getValue());
	}

	public static AmpBoolT ampKitGetLocalVideoBlocked(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetLocalVideoBlocked(hand));
	}

	/**
	 * This mirrors ampKitSetLocalVideoPaused for the blocked flag. A null isBlocked throws
	 * NullPointerException before any native call.
	 */
	public static void ampKitSetLocalVideoBlocked(long hand,
			AmpBoolT isBlocked) {
		AmpJNIInterface
				.ampKitSetLocalVideoBlocked(hand, isBlocked.getValue());
	}

	public static AmpBoolT ampKitGetRemoteVideoSupport(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetRemoteVideoSupport(hand));
	}

	/**
	 * The string getters return the native result directly with no trimming or parsing.
	 */
	public static String ampKitGetUserInfoDomain(long hand) {
		return AmpJNIInterface.ampKitGetUserInfoDomain(hand);
	}

	public static String ampKitGetMonInfoAudio(long hand) {
		return AmpJNIInterface.ampKitGetMonInfoAudio(hand);
	}

	public static String ampKitGetMonInfoVideo(long hand) {
		return AmpJNIInterface.ampKitGetMonInfoVideo(hand);
	}

	public static String ampKitGetMonInfoMedia(long hand) {
		return AmpJNIInterface.ampKitGetMonInfoMedia(hand);
	}

	public static AmpErrT ampKitReleaseCall(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitReleaseCall(hand));
	}

	// start of init
	public static AmpErrT ampKitJniInitAndroid(Object ctx, long pAmpManInitParam) {
		// ctx is typed as Object, so the compiler accepts any reference here. pAmpManInitParam is
		// a long passed through untouched.
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitJniInitAndroid(ctx,
				pAmpManInitParam));
	}

	public static AmpErrT ampKitJniDeinitAndroid() {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitJniDeinitAndroid());
	}

	/**
	 * This reports initialization through AmpBoolT, not through AmpErrT like the neighbouring init
	 * and deinit methods.
	 */
	public static AmpBoolT ampKitIsInitialized() {
		return AmpBoolT.convertEnum(AmpJNIInterface.ampKitIsInitialized());
	}

	/**
	 * The start and stop calls for the worker thread both return AmpErrT and take no arguments.
	 */
	public static AmpErrT ampKitWorkerThreadStartSync() {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitWorkerThreadStartSync());
	}

	public static AmpErrT ampKitWorkerThreadStopSync() {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitWorkerThreadStopSync());
	}

	public static void ampKitDestroy() {
		AmpJNIInterface.ampKitDestroy();
	}

	/**
	 * The int result is returned raw and is not mapped to AmpErrT, unlike most calls in this
	 * section.
	 */
	public static int ampKitAddToneResource(String wavFullPath) {
		return AmpJNIInterface.ampKitAddToneResource(wavFullPath);
	}

	public static AmpErrT ampKitHandleLocalIPChanged(String strIPAddr) {
		return AmpErrT.convertEnum(AmpJNIInterface
				.ampKitHandleLocalIPChanged(strIPAddr));
	}

	/**
	 * evtType.getValue() is sent as the termination code for every disconnect attempt. A null
	 * evtType throws NullPointerException.
	 */
	public static AmpErrT ampKitTryDisconnectAll(AmpTerminationCallT evtType) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitTryDisconnectAll(evtType.getValue()));
	}

	/**
	 * The phand array reference itself is passed, not a copy, so any element the native call
	 * writes is visible in the caller's array after return.
	 */
	public static AmpErrT ampKitCreateCallSync(long[] phand, String regAppType,
			String pCallKey, String pDevKey, String pstCterm, int port) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitCreateCallSync(phand,
				regAppType, pCallKey, pDevKey, pstCterm, port));
	}

	public static AmpErrT ampKitReleaseCallSync(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitReleaseCallSync(hand));
	}

	/**
	 * Both strings are forwarded unchanged. The termination code goes through getValue() like the
	 * other disconnect-style methods.
	 */
	public static AmpErrT ampKitBypassCommandCancelCall(String pNdd,
			String pCmd, AmpTerminationCallT termcode) {
		return AmpErrT.convertEnum(AmpJNIInterface
				.ampKitBypassCommandCancelCall(pNdd, pCmd, termcode.getValue()));
	}

	/**
	 * This has the same parameters and array passing as ampKitCreateCallSync, but it goes to the
	 * service-side native call.
	 */
	public static AmpErrT ampKitCreateSvcSync(long[] phand, String regAppType,
			String pCallKey, String pDevKey, String pstCterm, int port) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitCreateSvcSync(phand,
				regAppType, pCallKey, pDevKey, pstCterm, port));
	}

	public static AmpErrT ampKitReleaseSvcSync(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitReleaseSvcSync(hand));
	}

	/**
	 * The access network is chosen by accessnetType.getValue(), and the name string is returned as
	 * the native side gives it.
	 */
	public static String ampKitGetAccessNetworkName(
			AmpManValueAccessNetT accessnetType) {
		return AmpJNIInterface.ampKitGetAccessNetworkName(accessnetType.getValue());
	}

	public static String ampKitGetLocalHostIP() {
		return AmpJNIInterface.ampKitGetLocalHostIP();
	}

	public static long ampKitGetCurrentTime() {
		return AmpJNIInterface.ampKitGetCurrentTime();
	}

	/**
	 * formatString is passed as a single String and is not formatted in Java. pFunc and line are
	 * forwarded as the caller supplies them.
	 */
	public static void ampKitLogFormat(int ulBit, String pFunc, int line,
			String formatString) {
		AmpJNIInterface.ampKitLogFormat(ulBit, pFunc, line, formatString);
	}

	public static void ampKitLog(int ulBit, String pFunc, int line, String body) {
		AmpJNIInterface.ampKitLog(ulBit, pFunc, line, body);
	}

	/**
	 * The level is a bare int. ampKitSetLogLevel forwards any int without range checks.
	 */
	public static int ampKitGetLogLevel() {
		return AmpJNIInterface.ampKitGetLogLevel();
	}

	public static void ampKitSetLogLevel(int logLevel) {
		AmpJNIInterface.ampKitSetLogLevel(logLevel);
	}

	public static void ampKitSetAccessNetworkName(String pAccessnet) {
		AmpJNIInterface.ampKitSetAccessNetworkName(pAccessnet);
	}

	public static String ampKitGetLogFilePath() {
		return AmpJNIInterface.ampKitGetLogFilePath();
	}

	public static void ampKitSetIPChanged(String pStrIP) {
		AmpJNIInterface.ampKitSetIPChanged(pStrIP);
	}

	public static int ampKitGetPlayLevel() {
		return AmpJNIInterface.ampKitGetPlayLevel();
	}

	public static int ampKitGetRecordLevel() {
		return AmpJNIInterface.ampKitGetRecordLevel();
	}

	/**
	 * The flag is read as an int and mapped through AmpBoolT.convertEnum. ampKitGetAecSwitch
	 * similarly maps its int into AmpManAecSwitchT.
	 */
	public static AmpBoolT ampKitGetDisableBuiltInAEC() {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetDisableBuiltInAEC());
	}

	public static AmpManAecSwitchT ampKitGetAecSwitch() {
		return AmpManAecSwitchT.convertEnum(AmpJNIInterface
				.ampKitGetAecSwitch());
	}

	public static AmpBoolT ampKitJniSysIsNeonSupport() {
		return AmpBoolT.convertEnum(AmpJNIInterface.ampKitJniSysIsNeonSupport());
	}

	// amp android core

	public static AmpErrT ampKitConnectService(long hand, String strInv,
			AmpSvcKindT svcType, long preability, long pstability,
			long mioAudioRead, long mioAudioWrite, long mioVideoRead,
			long mioVideoWrite) {
		// Only svcType is converted through getValue(). The two ability longs and the four MIO
		// longs keep their positions, and a null svcType throws NullPointerException.
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitConnectService(hand,
				strInv, svcType.getValue(), preability, pstability, mioAudioRead,
				mioAudioWrite, mioVideoRead, mioVideoWrite));
	}

	public static AmpErrT ampKitDisconnectService(long hand,
			AmpTerminationCallT termcode) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitDisconnectService(
				hand, termcode.getValue()));
	}

	/**
	 * This returns the service quality as a float with no scaling, matching the call-side
	 * ampKitGetCallQuality.
	 */
	public static float ampKitGetServiceQuality(long hand) {
		return AmpJNIInterface.ampKitGetServiceQuality(hand);
	}

	public static int ampKitGetServiceDurationSec(long hand) {
		return AmpJNIInterface.ampKitGetServiceDurationSec(hand);
	}

	public static String ampKitGetServiceUserInfoDomain(long hand) {
		return AmpJNIInterface.ampKitGetServiceUserInfoDomain(hand);
	}

	public static String ampKitGetServiceMonInfoVideo(long hand) {
		return AmpJNIInterface.ampKitGetServiceMonInfoVideo(hand);
	}

	public static AmpErrT ampKitReleaseService(long hand) {
		return AmpErrT.convertEnum(AmpJNIInterface.ampKitReleaseService(hand));
	}

	public static AmpBoolT ampKitGetServiceLocalVideoPaused(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetServiceLocalVideoPaused(hand));
	}

	/**
	 * The service-side setters follow the call-side ones: each sends getValue() of the given
	 * AmpBoolT for the hand.
	 */
	public static void ampKitSetServiceLocalVideoPaused(long hand,
			AmpBoolT isPaused) {
		AmpJNIInterface.ampKitSetServiceLocalVideoPaused(hand,
				isPaused.getValue());
	}

	public static AmpBoolT ampKitGetServiceLocalVideoBlocked(long hand) {
		return AmpBoolT.convertEnum(AmpJNIInterface
				.ampKitGetServiceLocalVideoBlocked(hand));
	}

	public static void ampKitSetServiceLocalVideoBlocked(long hand,
			AmpBoolT isBlocked) {
		AmpJNIInterface.ampKitSetServiceLocalVideoBlocked(hand,
				isBlocked.getValue());
	}

	/**
	 * length is forwarded separately from javaCameraFrame. This method does not compare it with
	 * the array's length, so callers must keep the two consistent. Width, height, fps, rotation
	 * and tick pass through unchanged.
	 */
	public static void videoCaptureSendData(byte[] javaCameraFrame, int length,
			int width, int height, int fps, int rotation, long tick) {

		AmpJNIInterface.videoCaptureSendData(javaCameraFrame, length, width,
				height, fps, rotation, tick);
	}

	/**
	 * The native int result is returned directly, with no AmpErrT mapping.
	 */
	public static int videoWriteMIOHandle(long pHandle) {
		return AmpJNIInterface.videoWriteMIOHandle(pHandle);
	}

	public static void videoCaptureRenderHandle(long pHandle) {
		AmpJNIInterface.videoCaptureRenderHandle(pHandle);
	}

	/**
	 * The orientation flag is taken as an int rather than a boolean or AmpBoolT, so any int value
	 * is passed on.
	 */
	public static void videoCameraSetVideoStreamNoOrientation(
			int isNoOrientation) {
		AmpJNIInterface.videoCameraSetVideoStreamNoOrientation(isNoOrientation);
	}

	/**
	 * A null videoTyp throws NullPointerException. Otherwise the returned long can be released
	 * later with ampKitMioVideoReleaseSync.
	 */
	public static long ampKitMioVideoCreateSync(AmpMioVideoDirT videoTyp) {
		return AmpJNIInterface.ampKitMioVideoCreateSync(videoTyp.getValue());
	}

	public static void ampKitMioVideoReleaseSync(long pMIO) {
		AmpJNIInterface.ampKitMioVideoReleaseSync(pMIO);
	}

	public static void videoPeerRenderHandle(long pHandle) {
		AmpJNIInterface.videoPeerRenderHandle(pHandle);
	}

	/**
	 * Both arguments are typed as Object. The returned long is the kind of value the ampGL methods
	 * below take as pSender.
	 */
	public static long ampGLNativeHandleCreate(Object javaContext,
			Object windowPtr) {
		return AmpJNIInterface.ampGLNativeHandleCreate(javaContext,
				windowPtr);
	}

	public static void ampGLSurfaceCreate(long pSender) {
		AmpJNIInterface.ampGLSurfaceCreate(pSender);
	}

	/**
	 * The width and height are forwarded without validation, including zero.
	 */
	public static void ampGLSurfaceChanged(long pSender, int width, int height) {
		AmpJNIInterface.ampGLSurfaceChanged(pSender, width, height);
	}

	public static void ampGLContextDestroyed(long pSender) {
		AmpJNIInterface.ampGLContextDestroyed(pSender);
	}

	public static void ampGLSurfaceDrawframe(long pSender) {
		AmpJNIInterface.ampGLSurfaceDrawframe(pSender);
	}

	public static void ampGLSurfaceSetMatchParent(long pSender,
			boolean isMatchParent) {
		AmpJNIInterface.ampGLSurfaceSetMatchParent(pSender, isMatchParent);
	}

	/**
	 * mirrorState is a plain int, not a constant type, and is forwarded unchanged.
	 */
	public static void ampGLSurfaceSetMirrorState(long pSender, int mirrorState) {
		AmpJNIInterface.ampGLSurfaceSetMirrorState(pSender, mirrorState);
	}

	/**
	 * The Alloc methods each return a long dataPtr. The Convert and Copy methods read or write
	 * through such a pointer, and ampKitJniRelease accepts one.
	 */
	public static long ampKitJniAllocString(String pStr) {
		return AmpJNIInterface.ampKitJniAllocString(pStr);
	}

	public static long ampKitJniAllocInteger(int val) {
		return AmpJNIInterface.ampKitJniAllocInteger(val);
	}

	public static long ampKitJniAllocBytes(int size) {
		return AmpJNIInterface.ampKitJniAllocBytes(size);
	}

	public static String ampKitJniConvertString(long dataPtr) {
		return AmpJNIInterface.ampKitJniConvertString(dataPtr);
	}

	public static int ampKitJniConvertInteger(long dataPtr) {
		return AmpJNIInterface.ampKitJniConvertInteger(dataPtr);
	}

	public static void ampKitJniCopyInteger(long dataPtr, int value) {
		AmpJNIInterface.ampKitJniCopyInteger(dataPtr, value);
	}

	/**
	 * The file descriptor, offset and length are forwarded unchanged. ampKitJniCloseRawFile takes
	 * the same kind of int fd.
	 */
	public static long ampKitJniAllocRawFilePath(int fd, long offset,
			long length) {
		return AmpJNIInterface.ampKitJniAllocRawFilePath(fd, offset, length);
	}

	public static void ampKitJniCloseRawFile(int fd) {
		AmpJNIInterface.ampKitJniCloseRawFile(fd);
	}

	public static void ampKitJniRelease(long dataPtr) {
		AmpJNIInterface.ampKitJniRelease(dataPtr);
	}

	public static String ampKitJniGetAmpLibVersion() {
		return AmpJNIInterface.ampKitJniGetAmpLibVersion();
	}

	/**
	 * The callback object is handed straight to AmpJNIInterface, and this class keeps no reference
	 * to it.
	 */
	public static void ampJniSetCallbackObject(AmpJNICallback callback){
		AmpJNIInterface.ampJniSetCallbackObject(callback);
	}

}
