/*
 * Manages call audio on Android as a lazily created singleton: after init it plays ringtones and
 * call tones through MediaPlayer, drives vibration, quiets other music and hands route decisions
 * to AmpAudioRouteManager. Tone events from the native kit arrive on a main-looper handler
 * registered with the session dispatcher. Each event's id is looked up in toneMap, which
 * setAmpKitToneConfig fills after openFromResource turns android.resource URIs into native paths,
 * and the matching player is started or stopped. The expected order is init, then start, then
 * stop. Playing a one-time end or unavailable tone defers stop until that tone completes, fails or
 * a 2-second timer fires. createAudioStream and releaseAudioStream set up and clear the linked
 * native write and read audio handles.
 */
package jp.quatenex.amp.android.core.audio;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.quatenex.amp.android.constant.AmpKitToneConfig;
import jp.quatenex.amp.android.core.AmpLogManager;
import jp.quatenex.amp.android.core.AmpSessionEventDispatcher;
import jp.quatenex.amp.android.core.AmpSessionEventDispatcher.AmpToneEvent;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpManAecSwitchT;
import jp.quatenex.amp.android.core.jni.constant.AmpMioAudioDirT;
import jp.quatenex.amp.android.core.jni.constant.AmpToneDescriptT;
import jp.quatenex.amp.android.core.jni.constant.AmpTonePlayerOperationT;

public class AmpAudioManager {
	
	private static final String LOGTAG = "AmpAudioManager";
	/**
	 * Created on the first getInstance call and shared by every caller afterwards.
	 */
	private static AmpAudioManager instance;
	
	AudioManager                audioManager;
	Context                     context;
	private Vibrator            vibrator;
	/**
	 * Captured in init and start; onChangedRingerMode compares against it to spot a change while
	 * ringing, and playRingtone plays audio only when it is RINGER_MODE_NORMAL.
	 */
	private int                 currentRingerMode;
	
	private MediaPlayer         ringtone;
	private MediaPlayer         tonePlayer;
	/**
	 * Keys are the native ids returned by ampKitAddToneResource; processToneEvent resolves each
	 * event's toneID through this map, and destroy clears it.
	 */
	private HashMap<Integer, Uri>	toneMap = new HashMap<Integer, Uri>();

	/**
	 * Set only when setAmpKitToneConfig newly registers a ring tone; onChangedRingerMode replays
	 * it.
	 */
	private Uri					ringToneUri;
	
	// call env
	private AmpManAecSwitchT aecSwitch;
	/**
	 * Makes setCallEnv run the route manager's setup at most once between two start calls.
	 */
	private boolean callEnvSet;

	// audio intf
	private long nativeMIOWriteHandle;
	private long nativeMIOReadHandle;
	private boolean useBuiltinAEC;
	
	/**
	 * Last speaker state that onChangedSpeakerMode got the route manager to accept; read through
	 * wasSpeakerOn().
	 */
	private boolean wasSpeakerOn;
	/**
	 * Set by playRingtone and cleared by stopRingtone and stopImpl; while set, removing a headset
	 * falls back to the speaker rather than the handset.
	 */
	boolean isActivatedRingtone; // should exclusively manage ringtone
	/**
	 * True while tonePlayer holds a MediaPlayer; stopTonePlay releases the player only when this
	 * is set.
	 */
	boolean isActivatedTone;
	boolean isVideoMode;
	/**
	 * While set, stop() does nothing and teardown waits for the tone's completion, a playback
	 * failure or the 2-second timer in playTone.
	 */
	private boolean delayStop;
	
	private IAmpMusicController musicController;
	
	
	/**
	 * Double-checked creation under the class lock; the constructor sets nothing, so init must run
	 * before the other methods.
	 */
	public static AmpAudioManager getInstance(){

		if (instance == null) {
			synchronized(AmpAudioManager.class){
				if (instance == null) {
					instance = new AmpAudioManager();
				}
			}
		}
		
		return instance;
	}
	
	
	private AmpAudioManager(){
	}
		
	
	/**
	 * Calling init again first resumes the previous music controller so it does not keep other
	 * audio paused, then builds a new one.
	 */
	public void init(Context context){
		
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);		
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		isActivatedRingtone = false;
		isActivatedTone = false;
		currentRingerMode = AudioManager.RINGER_MODE_NORMAL;
		isVideoMode = false;
		ringToneUri = null;
		delayStop = false;
		
		if (musicController != null) {
			musicController.resume();
			musicController = null;
		}
		// Audio focus is used from API 8 onward, except on one named device model, which falls
		// back to media-button key events.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && !Build.MODEL.equalsIgnoreCase("T-01C")) {
			musicController = new AmpMusicControllerWithAudioFocus8();
		} else {
			musicController = new AmpMusicControllerWithKeyEvent7();
		}
		
		AmpSessionEventDispatcher.getInstance().setToneHandler(mToneHandler);
		AmpAudioRouteManager.getInstance().init(audioManager);
		
		// The getter returning AMP_TRUE means built-in AEC is disabled, so the flag holds its
		// negation.
		useBuiltinAEC = (AmpJNIWrapper.ampKitGetDisableBuiltInAEC() != AmpBoolT.AMP_TRUE);
		aecSwitch = AmpJNIWrapper.ampKitGetAecSwitch();
	}

	
	public void destroy() {
		stop();
		toneMap.clear();
	}

	
	/**
	 * Ringer mode is read before any ringing starts; leftover players are cleared and the
	 * per-session flags are reset for the new call.
	 */
	public void start(){
		
		currentRingerMode = audioManager.getRingerMode();
		
		stopRingtone();
		stopTonePlay();

		musicController.pause();
		
		AmpAudioRouteManager.getInstance().start();
		
		delayStop = false;
		callEnvSet = false;
	}

	
	public void stop(){
		if (!delayStop) {
			stopImpl();
		}
	}
	
	
	public void setCallEnv() {
		if (!callEnvSet) {
			AmpAudioRouteManager.getInstance().setCallEnv();
			callEnvSet = true;
		}
	}
	
	
	/**
	 * Players stop first, then routing, then other music gets its audio back; the flags are
	 * cleared last so later route callbacks no longer treat the call as video or ringing.
	 */
	public void stopImpl(){
		stopRingtone();
		stopTonePlay();
		AmpAudioRouteManager.getInstance().stop();
		musicController.resume();
		isActivatedRingtone = false;
		isActivatedTone = false;
		isVideoMode = false;
	}
	

	/**
	 * Write and read handles are each created and registered with the kit, then linked. Built-in
	 * AEC on the read side is enabled only when the switch read in init is AMP_MAN_AEC_SW_KIT.
	 */
	public void createAudioStream() {
		nativeMIOWriteHandle = AmpJNIWrapper.ampKitMioAudioCreateSync(AmpMioAudioDirT.AMP_MIO_AUDIO_DIR_WRITE);
		AmpJNIWrapper.ampKitMioAudioSetMIOWrite(nativeMIOWriteHandle);
		nativeMIOReadHandle = AmpJNIWrapper.ampKitMioAudioCreateSync(AmpMioAudioDirT.AMP_MIO_AUDIO_DIR_READ);
		AmpJNIWrapper.ampKitMioAudioSetMIORead(nativeMIOReadHandle);
		AmpJNIWrapper.ampKitMioAudioLinkIO(nativeMIOWriteHandle, nativeMIOReadHandle);
		AmpJNIWrapper.ampKitMioAudioSetBuiltinAEC(nativeMIOReadHandle,  (aecSwitch==AmpManAecSwitchT.AMP_MAN_AEC_SW_KIT) );

	}
	
	 
	/**
	 * Returns the write-direction handle stored by createAudioStream, or 0 after
	 * releaseAudioStream.
	 */
	public long getInputAudioStream(){
 		 return nativeMIOWriteHandle;
	}
	
	
	public long getOutputAudioStream(){
		return nativeMIOReadHandle;
	}
	
	
	/**
	 * Unregisters both handles with the kit by passing 0 and zeroes the stored values.
	 */
	public void releaseAudioStream() {
		AmpJNIWrapper.ampKitMioAudioSetMIOWrite(0);
		nativeMIOWriteHandle = 0;
		AmpJNIWrapper.ampKitMioAudioSetMIORead(0);
		nativeMIOReadHandle = 0;
	}
	

	public boolean isAvailableHandset() {
		return AmpAudioRouteManager.getInstance().isDefaultRouteHandset();
	}
	
	
	public boolean isSpeakerOn() {
		return AmpAudioRouteManager.getInstance().isSpeakerphoneOn();
	}
	
	
	/**
	 * With no handset route the device can only play through the speaker, so this returns true
	 * whatever was stored.
	 */
	private boolean wasSpeakerOn() {
		if (isAvailableHandset()) {
			return wasSpeakerOn;
		} else {
			return true;
		}
	}
	
	
	/**
	 * Acts only on a real change, and both directions use the same order: wired headset, then
	 * Bluetooth, then speaker. Leaving video mode with no headset therefore also routes to the
	 * speaker.
	 */
	public void processVideoMode(boolean isConnected) {
		if (isVideoMode != isConnected) {
			isVideoMode = isConnected;
			
			AmpLogManager.debug(LOGTAG, "on change routing(video) , video=" + isVideoMode);
			AmpAudioRouteManager routeManager = AmpAudioRouteManager.getInstance();
			if (routeManager.isWiredHeadsetOn()) {
				routeManager.setAudioRoute(AmpAudioRoute.PLUGGED);
			} else if (routeManager.isPairedBluetoothHeadset()) {
				routeManager.setAudioRoute(AmpAudioRoute.BLUETOOTH);
			} else {
				routeManager.setAudioRoute(AmpAudioRoute.SPEAKER);
			}
		}
	}
	
	
	/**
	 * Turning the speaker on always targets SPEAKER. Turning it off returns false when there is no
	 * handset route, and otherwise prefers wired headset, then Bluetooth, then handset. For
	 * example, speaker off with only Bluetooth paired targets BLUETOOTH. If setAudioRoute returns
	 * false, wasSpeakerOn keeps its old value.
	 */
	public synchronized boolean onChangedSpeakerMode(boolean isSpeakerOn) {
		
		AmpAudioRouteManager routeManager = AmpAudioRouteManager.getInstance();
		AmpAudioRoute toRoute = AmpAudioRoute.SPEAKER;
		
		AmpLogManager.debug(LOGTAG , "onChangedSpeakerMode(" + isSpeakerOn + ")");
		if (!isSpeakerOn) {
			if (!isAvailableHandset()) {
				return false;
			}
			if (routeManager.isWiredHeadsetOn()) {
				toRoute = AmpAudioRoute.PLUGGED;
			} else if (routeManager.isPairedBluetoothHeadset()) {
				toRoute = AmpAudioRoute.BLUETOOTH;
			} else {
				toRoute = AmpAudioRoute.HANDSET;
			}
		}
		
		boolean ret = AmpAudioRouteManager.getInstance().setAudioRoute(toRoute);
		if (ret) {
			wasSpeakerOn = isSpeakerOn;
		}
		return ret;
	}
	
	
	/**
	 * Plugging in always routes to PLUGGED. On unplug the route is left alone while speakerphone
	 * is on; otherwise it goes to Bluetooth if paired, the speaker during video or ringing, and
	 * the handset in other cases.
	 */
	public synchronized void onChangedHeadsetMode(boolean bConnected){
		
		AmpAudioRouteManager routeManager = AmpAudioRouteManager.getInstance();
		
		if (bConnected) {
			routeManager.setAudioRoute(AmpAudioRoute.PLUGGED);
		} else {
			if (!routeManager.isSpeakerphoneOn()) {
				if (routeManager.isPairedBluetoothHeadset()) {
					routeManager.setAudioRoute(AmpAudioRoute.BLUETOOTH);
				} else if (isVideoMode || isActivatedRingtone) {
					routeManager.setAudioRoute(AmpAudioRoute.SPEAKER);
				} else {
					routeManager.setAudioRoute(AmpAudioRoute.HANDSET);
				}
			}
		}
		AmpLogManager.debug(LOGTAG, "on change routing(headset) , video=" + isVideoMode);
	}
	
	
	/**
	 * Same scheme as the wired case: connect routes to BLUETOOTH, and disconnect with the speaker
	 * off falls back to wired headset, then speaker for video or ringing, then handset.
	 */
	public synchronized void onChangedBluetoothHeadsetState(boolean isConnected) {

		AmpAudioRouteManager routeManager = AmpAudioRouteManager.getInstance();
		
		if (isConnected) {
			routeManager.setAudioRoute(AmpAudioRoute.BLUETOOTH);
		} else {
			if (!routeManager.isSpeakerphoneOn()) {
				if (routeManager.isWiredHeadsetOn()) {
					routeManager.setAudioRoute(AmpAudioRoute.PLUGGED);
				} else if (isVideoMode || isActivatedRingtone) {
					routeManager.setAudioRoute(AmpAudioRoute.SPEAKER);
				} else {
					routeManager.setAudioRoute(AmpAudioRoute.HANDSET);
				}
			}
		}
		AmpLogManager.debug(LOGTAG, "on change routing(bluetooth) , video=" + isVideoMode);
	}
	
	
	public synchronized void onChangedBluetoothScoAudioState(boolean bConnected){
		// No processing
	}
	
	
	/**
	 * Bound to the main looper, so tone events and playTone's delayed check run on the main
	 * thread; messages without an AmpToneEvent payload are reported unhandled.
	 */
	private Handler mToneHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			boolean ret = false;

			if (msg.obj instanceof AmpToneEvent) {

				AmpToneEvent event = (AmpToneEvent) msg.obj;
				processToneEvent(event);
				ret = true;
			}

			return ret;
		}

	});
	
	
	/**
	 * Ids missing from toneMap are only logged. Ring events start or stop the looping ringtone;
	 * every other tone type uses tonePlayer.
	 */
	protected void processToneEvent(AmpToneEvent event) {
		
		AmpLogManager.debug(LOGTAG, "processToneEvent : type=" + event.toneType + ", opType=" +event.opType +", id=" + event.toneID);
		
		Uri uri = toneMap.get(event.toneID);
		if (uri != null) {
			if (event.toneType == AmpToneDescriptT.AMP_TONE_DESC_RING) {
				if (event.opType == AmpTonePlayerOperationT.AMP_TONE_PLAYER_OP_START) {
					playRingtone(uri, AmpAudioRouteManager.getInstance().isPairedBluetoothHeadset());
				} else if (event.opType == AmpTonePlayerOperationT.AMP_TONE_PLAYER_OP_STOP) {
					stopRingtone();
				}
			} else {
				if (event.opType == AmpTonePlayerOperationT.AMP_TONE_PLAYER_OP_START) {
					playTone(uri);
				} else if (event.opType == AmpTonePlayerOperationT.AMP_TONE_PLAYER_OP_PLAY_ONETIME) {
					// Example: on call end the kit plays the END tone once, delayStop becomes
					// true, a following stop() does nothing, and the completion listener later
					// runs stopImpl.
					if (event.toneType == AmpToneDescriptT.AMP_TONE_DESC_END || event.toneType == AmpToneDescriptT.AMP_TONE_DESC_UNAVAILABLE){
						delayStop = true;
					}
					playTone(uri);
				} else if (event.opType == AmpTonePlayerOperationT.AMP_TONE_PLAYER_OP_STOP) {
					stopTonePlay();
				}
			}
		} else {
			AmpLogManager.debug(LOGTAG, "processToneEvent id matching error");
		}
	}

	
	/**
	 * Replays only while ringing and only on an actual mode change. playRingtone reads the new
	 * currentRingerMode, so a switch from normal to vibrate releases the audio player and starts
	 * vibration.
	 */
	public void onChangedRingerMode() {
		
		int nCurrentRingerMode = audioManager.getRingerMode();
		
		if (isActivatedRingtone && currentRingerMode != nCurrentRingerMode) {
			
			currentRingerMode = nCurrentRingerMode;
			
			boolean pairedBluetoothHeadset = AmpAudioRouteManager.getInstance().isPairedBluetoothHeadset();
			playRingtone(ringToneUri, pairedBluetoothHeadset);
		}
	}
	
	
	/**
	 * Any running tone is released first; the new one plays once on the voice-call stream and is
	 * prepared synchronously before start.
	 */
	public void playTone(Uri uri) {
		try {
			stopTonePlay();
			
			isActivatedTone = true;

			tonePlayer = new MediaPlayer();
			tonePlayer.setDataSource(context, uri);

			tonePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			tonePlayer.setLooping(false);
			tonePlayer.prepare();
			// Completion finishes a deferred stop and clears delayStop so the 2-second timer does
			// nothing.
			tonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					AmpLogManager.debug(LOGTAG, "disconnect tone has completed");
					stopTonePlay();
					isActivatedTone = false;
					if (delayStop) {
						stopImpl();
						delayStop = false;
					}
				}
			});
			// Returning true marks the error handled, so MediaPlayer does not also call the
			// completion listener; a pending delayStop is then left to the 2-second timer.
			tonePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					AmpLogManager.debug(LOGTAG, "disconnect tone has occured error");
					stopTonePlay();
					isActivatedTone = false;
					return true;
				}
			});
			// Posted for every tone but acts only if delayStop is still set 2000 ms later,
			// covering a completion event that never arrives.
			mToneHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (delayStop) {
						AmpLogManager.debug(LOGTAG, "disconnect tone complete event was missing.");
						stopImpl();
						delayStop = false;
					}
				}
			}, 2000);
			tonePlayer.start();
			AmpLogManager.debug(LOGTAG, "started disconnect tone");
		} catch (Exception e) {
			Log.d(LOGTAG, "exception in play :" + e.getMessage());
			if (delayStop) {
				stopImpl();
				delayStop = false;
			}
		}
	}

	
	public void stopTonePlay() {

		if (isActivatedTone == true) {
			try {
				if (tonePlayer != null) {
					AmpLogManager.debug(LOGTAG, "release tone loop resource");

					if (tonePlayer.isPlaying()) {
						tonePlayer.stop();
					}

					tonePlayer.release();
					tonePlayer = null;
					isActivatedTone = false;
				}
			} catch (Exception e) {
				Log.d(LOGTAG, "exception in stop :" + e.getMessage());
			}
		}
	}
	
	
	/**
	 * The vibrate setting is read only below Jelly Bean and is 0 otherwise. isActivatedRingtone is
	 * set even when no audio plays. Audio needs normal ringer mode and a non-null uri; otherwise
	 * the audio mode becomes MODE_RINGTONE with no player.
	 */
	public void playRingtone(Uri uri, boolean pairedBluetoothHeadset){
		
		int nVibrateSetting = 0;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			nVibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
		}
		
		AmpLogManager.debug(LOGTAG, "start ringtone play mode=" + currentRingerMode +", vib=" + nVibrateSetting + ", res=" + uri);
		try {
			releaseRingtone();

			isActivatedRingtone = true;
			
			if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL && uri != null) {
				AmpLogManager.debug(LOGTAG, "start ringtone");
				ringtone = new MediaPlayer();
				ringtone.setDataSource(context, uri);
				
				AmpAudioRouteManager routeManager = AmpAudioRouteManager.getInstance(); 
				boolean wiredHeadsetOn = routeManager.isWiredHeadsetOn();
				
				// With a headset the ring goes to the voice-call stream in communication mode
				// (normal mode before Honeycomb). Bluetooth is forced only when SCO is available
				// off call.
				if(wiredHeadsetOn || pairedBluetoothHeadset) {
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					} else {
						audioManager.setMode(AudioManager.MODE_NORMAL);
					}
					
					ringtone.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
					
					if (pairedBluetoothHeadset && audioManager.isBluetoothScoAvailableOffCall()) {
						routeManager.setAudioRoute(AmpAudioRoute.BLUETOOTH);
						
					}
					
				} else {
					audioManager.setMode(AudioManager.MODE_NORMAL);
					ringtone.setAudioStreamType(AudioManager.STREAM_RING);
				}
				ringtone.setLooping(true);
				ringtone.prepare();
				ringtone.start();
			} else {
				audioManager.setMode(AudioManager.MODE_RINGTONE);
			}
		} catch (Exception e) {
			Log.d(LOGTAG, "Can't play ringtone: " + e.getMessage());
		}

		// Kept in its own try so an audio failure does not stop vibration. The pattern waits 0 ms,
		// vibrates 1000 ms, then pauses 1500 ms; repeat index 1 loops the 1000 ms on and 1500 ms
		// off part.
		try{
			if(currentRingerMode == AudioManager.RINGER_MODE_VIBRATE
					|| nVibrateSetting == AudioManager.VIBRATE_SETTING_ON) {
				long[] pattern = {0L, 1000L, 1500L};
				vibrator.vibrate(pattern, 1);
			} else {
				vibrator.cancel();
			}
		}
		catch(Exception e){
			Log.d(LOGTAG, "Can't play vibrate: " + e.getMessage());
		}
	}
	
	
	/**
	 * A no-op when not ringing, so repeated calls from start, stopImpl and tone events are
	 * harmless.
	 */
	public void stopRingtone(){
		if (isActivatedRingtone) {
			isActivatedRingtone = false;
			releaseRingtone();
			vibrator.cancel();
		} else {
			AmpLogManager.debug(LOGTAG, "ignore stop ringtone");
		}
	}
	
	
	private void releaseRingtone(){	
		try{
			if(ringtone != null){	
				if(ringtone.isPlaying()){
					ringtone.stop();
				}	
				ringtone.release();
			}				
			ringtone = null;
		}
		catch(Exception e){
			Log.d(LOGTAG, "exception in release : " + e.getMessage());
		}
	}
	
	
	/**
	 * Each of the five tones is registered with the native kit only if non-null and not already a
	 * value in toneMap, and the returned id is stored. The ring tone URI is also kept for replays
	 * after a ringer mode change.
	 */
	public void setAmpKitToneConfig(AmpKitToneConfig config) {
		int id;
		
		if (config.tryingTone != null && !toneMap.containsValue(config.tryingTone)) {
			String uriPath = AmpAudioManager.getInstance().openFromResource(config.tryingTone.toString());
			id = AmpJNIWrapper.ampKitAddToneResource(uriPath);
			toneMap.put(id, config.tryingTone);
		}
		
		if (config.unavailableTone != null && !toneMap.containsValue(config.unavailableTone)){
			String uriPath = AmpAudioManager.getInstance().openFromResource(config.unavailableTone.toString());
			id = AmpJNIWrapper.ampKitAddToneResource(uriPath);
			toneMap.put(id, config.unavailableTone);
		}
		
		if (config.ringbackTone != null && !toneMap.containsValue(config.ringbackTone)){
			String uriPath = AmpAudioManager.getInstance().openFromResource(config.ringbackTone.toString());
			id = AmpJNIWrapper.ampKitAddToneResource(uriPath);
			toneMap.put(id, config.ringbackTone);
		}
		
		if (config.ringTone != null && !toneMap.containsValue(config.ringTone)){
			String uriPath = AmpAudioManager.getInstance().openFromResource(config.ringTone.toString());
			ringToneUri = config.ringTone;
			id = AmpJNIWrapper.ampKitAddToneResource(uriPath);
			toneMap.put(id, config.ringTone);
		}
		
		if (config.callEndTone != null && !toneMap.containsValue(config.callEndTone)){
			String uriPath = AmpAudioManager.getInstance().openFromResource(config.callEndTone.toString());
			id = AmpJNIWrapper.ampKitAddToneResource(uriPath);
			toneMap.put(id, config.callEndTone);
		}
	}
	
	
	/**
	 * Linear scan that compares string forms, so equal URIs from different objects match. Returns
	 * -1 for a null or unregistered URI; if values repeat, the first one in HashMap iteration
	 * order wins.
	 */
	public int getAmpKitToneId(Uri toneUri) {
		int id = -1;
		
		if (toneUri != null) {
			Set<Map.Entry<Integer, Uri>> set = toneMap.entrySet();
			if (set != null) {
				Iterator<Map.Entry<Integer, Uri>> iter = set.iterator();
				if (iter != null) {
					while(iter.hasNext()) {
						Map.Entry<Integer, Uri> element = iter.next();
						Integer key = element.getKey();
						Uri val = element.getValue();
						if (val != null && val.toString().equals(toneUri.toString())) {
							id = key;
							break;
						}
					}
				}
			}
		}
		
		return id;
	}
	
	
	public String openFromResource(String resourceUri){
		
		String nativePath = resourceUri;
		Uri uri = Uri.parse(resourceUri);
		
		if (uri != null && "android.resource".equalsIgnoreCase(uri.getScheme())) {
			
			AssetFileDescriptor afd = null;
			
			try{
				
				int nRawId = Integer.parseInt(uri.getLastPathSegment());
				afd = context.getResources().openRawResourceFd(nRawId);
			
		        FileDescriptor fd = afd.getFileDescriptor();

		        // native fd number is read from the private "descriptor" field
		        Field fdsInt = fd.getClass().getDeclaredField("descriptor");
		        fdsInt.setAccessible(true);

		        int nNativeDescriptor = (Integer) fdsInt.get(fd);
		        long nOffset = afd.getStartOffset();
		        long nLenth = afd.getLength();
				
				long lJniPath = AmpJNIWrapper.ampKitJniAllocRawFilePath(nNativeDescriptor, nOffset, nLenth);
				nativePath = AmpJNIWrapper.ampKitJniConvertString(lJniPath);				
				AmpJNIWrapper.ampKitJniRelease(lJniPath);
				
			} catch (Exception e){
				Log.d(LOGTAG, "Can't open : " + resourceUri );
				
			} finally {
				if(afd != null){
					try {
						afd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return nativePath;
	}
	

	/**
	 * Reads the numeric resource id from the URI host and asks native code to close it; a
	 * non-numeric host is caught and logged.
	 */
	public void closeRawFile(String resourceUri) {
		
		Uri uri = Uri.parse(resourceUri);		
		if (uri != null && "android.resource".equalsIgnoreCase(uri.getScheme())) {
			
			try{
				int iResourceId = Integer.parseInt(uri.getHost());
				AmpJNIWrapper.ampKitJniCloseRawFile(iResourceId);
				AmpLogManager.debug(LOGTAG, "close rawfile : " + resourceUri);
			} catch (Exception e) {
				Log.d(LOGTAG, "exception in closefile : " + resourceUri);
			}
		}
	}
	
	/**
	 * Quiets other audio for a call: pause is called in start, resume in stopImpl and when init
	 * replaces the controller.
	 */
	private interface IAmpMusicController {
		public void pause();
		public void resume();
	}

	/**
	 * Holds transient voice-call audio focus between pause and resume; focus changes are only
	 * logged.
	 */
	private class AmpMusicControllerWithAudioFocus8 implements IAmpMusicController
	, AudioManager.OnAudioFocusChangeListener {
		
		@Override
		public void onAudioFocusChange(int focusChange) {
			AmpLogManager.debug(LOGTAG, "changed audio focus : " + focusChange);
		}


		@Override
		public void pause() {
			AmpLogManager.debug(LOGTAG, "request audio focus");
			if (audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
				// success
			} else {
				AmpLogManager.debug(LOGTAG, "request audio focust failed");
			}
		}

		
		@Override
		public void resume() {
			AmpLogManager.debug(LOGTAG, "abandon audio focus");
			if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				// success
			} else {
				AmpLogManager.debug(LOGTAG, "abandoning audio focus failed");
			}
			
		}
		
	}
	
	/**
	 * Pauses by simulating a play/pause media button only when music is active; resume does
	 * nothing, so music paused this way is not restarted.
	 */
	private class AmpMusicControllerWithKeyEvent7 implements IAmpMusicController {


		@Override
		public void pause() {
			if( audioManager.isMusicActive() ) {
				AmpLogManager.debug(LOGTAG, "pause playing music");
				togglePlayMusic();
			}
		}

		
		@Override
		public void resume() {
			// cannot supported
		}
		
		
		private void togglePlayMusic(){
			try{
				long eventtime = SystemClock.uptimeMillis();
			 
				// A down event and an up event with the same timestamp form one press, sent as
				// ordered broadcasts.
				Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON)	;
				KeyEvent downEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
				downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
				context.sendOrderedBroadcast(downIntent, null);


				   Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				    KeyEvent upEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
				    upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
				    context.sendOrderedBroadcast(upIntent, null);
				

			}catch(Exception e){
				Log.d(LOGTAG, "exception in togglemusic : " + e.getMessage());
			}
		}		
	}
}
