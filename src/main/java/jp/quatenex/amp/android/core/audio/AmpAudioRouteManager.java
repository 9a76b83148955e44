/*
 * Switches call audio among speaker, handset, wired headset and Bluetooth through the shared
 * AudioManager, and points the open native streams at matching route codes. The single instance
 * needs init before start, since start reads the AudioManager without a null check; start saves
 * the prior mode and speakerphone state, which stop restores. setCallEnv picks a route from what
 * is attached, sets the voice mode and hands off to setAudioRoute, which runs one private router
 * and reports the result. curAudioRoute, curAudioMode and isBluetoothOn hold the last applied
 * state, so repeated requests for the same state are skipped.
 */
package jp.quatenex.amp.android.core.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.Set;

import jp.quatenex.amp.android.core.AmpLogManager;
import jp.quatenex.amp.android.core.AmpManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpMioAudioRouteT;

public class AmpAudioRouteManager {

	private final static String LOGTAG = "AmpAudioRouteManager";
	
	private AudioManager audioManager;
	
	private int oldAudioMode;
	private boolean oldIsSpeakerOn;
	
	/**
	 * Last route applied; setAudioRoute ignores a request for this same route, so start resets it
	 * to force the first change through.
	 */
	private AmpAudioRoute curAudioRoute = AmpAudioRoute.UNDEFINED;
	
	/**
	 * Last mode set by setAudioMode; that method only picks MODE_IN_CALL or MODE_IN_COMMUNICATION,
	 * neither equal to -2, so its first call always sets a mode.
	 */
	private int curAudioMode = -2;
	
	/**
	 * Set once setRouteToBluetooth runs and cleared by stopBluetoothSco, whether or not SCO
	 * actually started; it keeps SCO from being started twice or stopped when this class never
	 * started it.
	 */
	private boolean isBluetoothOn = false;
	
	// singleton
	private static AmpAudioRouteManager instance;
	private AmpAudioRouteManager() {
		/* do nothing */
	}
	/**
	 * Lazy creation; the second null check inside the lock stops two threads that both saw null
	 * from each building an instance.
	 */
	static AmpAudioRouteManager getInstance() {
		if (null == instance) {
			synchronized (AmpAudioRouteManager.class) {
				if (null == instance) {
					instance = new AmpAudioRouteManager();
				}
			}
		}
		return instance;
	}
	
	void init(AudioManager audioManager) {
		this.audioManager = audioManager;
	}
	
	void start() {
		// Saved so stop can put back the mode and speakerphone state that were in place before the
		// call.
		oldAudioMode = audioManager.getMode();
		oldIsSpeakerOn = audioManager.isSpeakerphoneOn();
		// Clears the cached route, mode and Bluetooth flag so the next setCallEnv applies
		// everything again instead of skipping it as unchanged.
		curAudioRoute = AmpAudioRoute.UNDEFINED;
		curAudioMode = -2;
		isBluetoothOn = false;
	}
	
	void stop() {

		int curMode = audioManager.getMode();
		boolean curIsSpeakerOn = audioManager.isSpeakerphoneOn();
		// Without a prior start, these fields still hold their zero defaults and those are what
		// get restored.
		audioManager.setMode(oldAudioMode);
		audioManager.setSpeakerphoneOn(oldIsSpeakerOn);
		
		// SCO is stopped here regardless of isBluetoothOn, unlike stopBluetoothSco, which acts
		// only when the flag is set.
		audioManager.stopBluetoothSco();
		audioManager.setBluetoothScoOn(false);

		AmpLogManager.debug(LOGTAG, "stop mode(" + curMode + "->" + audioManager.getMode() + "), isSpeakerOn(" + curIsSpeakerOn + "->" + audioManager.isSpeakerphoneOn() + ")");
	}
	
	void setCallEnv() {
		
		AmpAudioRoute currentRoute;
		// Base is handset when a handset or wired headset exists, else speaker; a connected
		// Bluetooth headset then beats a wired one, the reverse of getAudioRoute's order.
		if (isDefaultRouteHandset()) {
			currentRoute = AmpAudioRoute.HANDSET;
		}else {
			currentRoute = AmpAudioRoute.SPEAKER;
		}
		
		if (isPairedBluetoothHeadset()) {
			currentRoute = AmpAudioRoute.BLUETOOTH;
		}else if (isWiredHeadsetOn()) {
			currentRoute = AmpAudioRoute.PLUGGED;
		}
		
		AmpLogManager.debug(LOGTAG, "resetting audio mode to NORMAL");
		// Mode drops to NORMAL first; after start, curAudioMode is -2, so setAudioMode then
		// applies the voice mode.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		AmpAudioRouteManager.getInstance().setAudioMode();
		
		AmpAudioRouteManager.getInstance().setAudioRoute(currentRoute);
		
		AmpLogManager.debug(LOGTAG, "start mode(" + oldAudioMode + "->" + audioManager.getMode() + "), isSpeakerOn(" + oldIsSpeakerOn + "), audioRoute(" + curAudioRoute + ")");
	}
	
	/**
	 * Applies a route only when it differs from curAudioRoute and always returns true. HANDSET
	 * falls back to SPEAKER when isDefaultRouteHandset is false, so the stored and reported route
	 * can differ from the request: HANDSET asked with no handset and no wired headset gives
	 * SPEAKER.
	 */
	boolean setAudioRoute(AmpAudioRoute route) {
		
		if (curAudioRoute != route) {
			
			AmpAudioRoute oldRoute = curAudioRoute;
			
			switch (route) {
				// UNDEFINED changes nothing and leaves curAudioRoute as it was, yet the report
				// below still sends that unchanged route.
				case UNDEFINED:
					break;
				case SPEAKER:
					setRouteToLoudSpeaker();
					curAudioRoute = AmpAudioRoute.SPEAKER;
					break;
				case HANDSET:
					if(isDefaultRouteHandset()) {
						setRouteToHandset();
						curAudioRoute = AmpAudioRoute.HANDSET;
					}else {
						setRouteToLoudSpeaker();
						curAudioRoute = AmpAudioRoute.SPEAKER;
					}
					break;
				case BLUETOOTH:
					setRouteToBluetooth();
					curAudioRoute = AmpAudioRoute.BLUETOOTH;
					break;
				case PLUGGED:
					setRouteToWiredHeadSet();
					curAudioRoute = AmpAudioRoute.PLUGGED;
					break;
			}

			// Sent on every differing request, even when the router caught and logged an
			// exception.
			AmpManager.getInstance().sendAmpAudioRouteReportEvent(curAudioRoute);
			AmpLogManager.debug(LOGTAG, "setAudioRoute from " + oldRoute + " to " + curAudioRoute);
		}
		
		return true;
	}
	
	/**
	 * Reads live device state, not curAudioRoute. Priority is wired headset, then connected
	 * Bluetooth headset, then speakerphone on, then handset if present, else speaker; a plugged
	 * headset with Bluetooth connected gives PLUGGED.
	 */
	AmpAudioRoute getAudioRoute() {
		AmpAudioRoute route = AmpAudioRoute.SPEAKER;
		
		if(isDefaultRouteHandset()) {
			route = AmpAudioRoute.HANDSET;
		}
		
		if(isWiredHeadsetOn()) {
			route = AmpAudioRoute.PLUGGED;
		}else if(isPairedBluetoothHeadset()) {
			route = AmpAudioRoute.BLUETOOTH;
		}else if(audioManager.isSpeakerphoneOn()) {
			route = AmpAudioRoute.SPEAKER;
		}
		
		AmpLogManager.debug(LOGTAG, "getAudioRoute route : " + route);
		
		return route;
	}
	
	void setAudioMode() {
		if(audioManager != null) {
			try {
				// MODE_IN_COMMUNICATION is chosen only on API 11 or later when the native layer
				// reports the voice-communication mic source; otherwise MODE_IN_CALL.
				int voipMode = AudioManager.MODE_IN_CALL;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && AmpJNIWrapper.isMicSrcVoiceCommunicationAvailable()) {
					voipMode = AudioManager.MODE_IN_COMMUNICATION;
					// support for android 3.0 or higher
				} else {
					voipMode = AudioManager.MODE_IN_CALL;
				}

				// The cache tracks only modes set here, not the device's actual mode, and saves
				// repeated setMode calls.
				if(curAudioMode != voipMode) {
					AmpLogManager.debug(LOGTAG, "setVoIPMode : " + voipMode);
					audioManager.setMode(voipMode);
					curAudioMode = voipMode;
				}
				
			} catch (Exception e) {
				AmpLogManager.debug(LOGTAG, "exception setVoIPMode : " + e.getMessage());
			}
		}
	}
	
	// private method
	
	private void setRouteToHandset() {
		// Ends SCO this class started, turns speakerphone off, applies the voice mode, then sends
		// each open native stream its handset route code.
		try {
			
			AmpLogManager.debug(LOGTAG, "setRouteToHandset bluetooth : " + isBluetoothOn);
			
			stopBluetoothSco();
			
			if(audioManager != null) {
				audioManager.setSpeakerphoneOn(false);
				setAudioMode();
				
				// setting the audio route : reader & writer
				
				long reader = AmpAudioManager.getInstance().getInputAudioStream();
				// A zero handle means that stream is not open, so it is left alone.
				if (reader != 0) {
					AmpJNIWrapper.ampKitMioAudioSetRoute(reader, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_WRITER.getValue());
				}
				
				long writer = AmpAudioManager.getInstance().getOutputAudioStream();
				if (writer != 0) {
					AmpJNIWrapper.ampKitMioAudioSetRoute(writer, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_READER.getValue());
				}
				
			}
		} catch (Exception e) {
			AmpLogManager.debug(LOGTAG, "exception setRouteToHandset : " + e.getMessage());
		}
	}
	
	/**
	 * Same steps as setRouteToHandset with speakerphone on and the loud-speaker codes, but without
	 * a try/catch, so an exception here reaches setAudioRoute's caller.
	 */
	private void setRouteToLoudSpeaker() {

		stopBluetoothSco();
		
		if(audioManager != null) {
			audioManager.setSpeakerphoneOn(true);
			setAudioMode();
			// setting the audio route : reader & write
			
			long reader = AmpAudioManager.getInstance().getInputAudioStream();
			if (reader != 0) {
				AmpJNIWrapper.ampKitMioAudioSetRoute(reader, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_WRITER_FOR_LOUD.getValue());
			}
			
			long writer = AmpAudioManager.getInstance().getOutputAudioStream();
			if (writer != 0) {
				AmpJNIWrapper.ampKitMioAudioSetRoute(writer, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_READER_FOR_LOUD.getValue());
			}
		}
	}
	
	/**
	 * Uses the same external route codes as Bluetooth, with speakerphone off and SCO stopped.
	 */
	private void setRouteToWiredHeadSet() {
		
		try {
			
			AmpLogManager.debug(LOGTAG, "setRouteToHandset wiredHeadset : ");
			
			stopBluetoothSco();
			
			if(audioManager != null) {
				audioManager.setSpeakerphoneOn(false);
				setAudioMode();
				
				// setting the audio route : reader & writer
				
				long reader = AmpAudioManager.getInstance().getInputAudioStream();
				if (reader != 0) {
					AmpJNIWrapper.ampKitMioAudioSetRoute(reader, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_WRITER_EXT.getValue());
				}
				
				long writer = AmpAudioManager.getInstance().getOutputAudioStream();
				if (writer != 0) {
					AmpJNIWrapper.ampKitMioAudioSetRoute(writer, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_READER_EXT.getValue());
				}
			}
		} catch (Exception e) {
			AmpLogManager.debug(LOGTAG, "exception setRouteToHandset : " + e.getMessage());
		}
	}
	
	/**
	 * Acts only while isBluetoothOn is false. The flag is set before the SCO check, so streams are
	 * rerouted and later calls do nothing even when SCO is unavailable off call. Unlike the other
	 * routers, it neither calls setAudioMode nor changes speakerphone.
	 */
	private void setRouteToBluetooth() {
		try {

			AmpLogManager.debug(LOGTAG, "setRouteToBluetooth : " + isBluetoothOn);
			
			if(!isBluetoothOn) {
				isBluetoothOn = true;
				if (audioManager != null && audioManager.isBluetoothScoAvailableOffCall()) {
					AmpLogManager.debug(LOGTAG, "starting bluetooth sco");
					audioManager.setBluetoothScoOn(true);
					audioManager.startBluetoothSco();
				}
				
				// setting the audio route : reader & writer
				
				long reader = AmpAudioManager.getInstance().getInputAudioStream();
				if (reader != 0) {
					AmpJNIWrapper.ampKitMioAudioSetRoute(reader, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_WRITER_EXT.getValue());
				}
				
				long writer = AmpAudioManager.getInstance().getOutputAudioStream();
				if (writer != 0) {
					AmpJNIWrapper.ampKitMioAudioSetRoute(writer, AmpMioAudioRouteT.AMP_MIO_AUDIO_ROUTE_READER_EXT.getValue());
				}
			}
		} catch (Exception e) {
			AmpLogManager.debug(LOGTAG, "exception setRouteToBluetooth : " + e.getMessage());
		}
	}
	
	private void stopBluetoothSco() {
		try {
			
			AmpLogManager.debug(LOGTAG, "stopBluetoothSco : " + isBluetoothOn);
			
			// Only SCO started by this class is stopped, so moving to speaker or handset leaves
			// SCO opened elsewhere untouched.
			if (isBluetoothOn) {
				isBluetoothOn = false;
				if (audioManager != null) {
					AmpLogManager.debug(LOGTAG, "stopping bluetooth sco");
					audioManager.stopBluetoothSco();
					audioManager.setBluetoothScoOn(false);
				}
			}
		} catch (Exception e) {
			AmpLogManager.debug(LOGTAG, "exception stopBluetoothSco : " + e.getMessage());
		}
	}
	
	// Routing Information
	
	@SuppressWarnings("deprecation")
	boolean isDefaultRouteHandset() {
		// A plugged wired headset alone makes this true, which in turn makes HANDSET the base
		// route.
		return AmpJNIWrapper.isAvailableHandsetDevice() || isWiredHeadsetOn();
	}
	
	boolean isSpeakerphoneOn() {
		// Reports false while this class has routed to Bluetooth, whatever the AudioManager flag
		// says; audioManager must already be set by init.
		if (isBluetoothOn) {
			return false;
		} else {
			return audioManager.isSpeakerphoneOn();
		}
	}
	
	@SuppressWarnings("deprecation")
	boolean isWiredHeadsetOn() {
		
		boolean isOn = false;
		
		// Before init, a null AudioManager reads as no headset.
		if(audioManager != null) {
			isOn = audioManager.isWiredHeadsetOn();
		}
		
		return isOn;
	}
	
	/**
	 * True only when the adapter is on, SCO works off call and a headset qualifies. From API 14 it
	 * is the HEADSET profile being connected; on API 8 to 13 it is any bonded device that renders
	 * audio or is a car kit, headset or handsfree, connected or not. Any exception yields false,
	 * because the flag is set only just before leaving the search.
	 */
	boolean isPairedBluetoothHeadset( ) {
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			return false;
		}
		
		boolean bHasPairedDevice = false;
		
		try {

			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			
			if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
				AmpLogManager.debug(LOGTAG, "bluetooth is disabled");
				return false;
			}

			if (audioManager == null || !audioManager.isBluetoothScoAvailableOffCall()) {
				AmpLogManager.debug(LOGTAG, "bluetooth sco is not available");
				return false;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				
				int headsetProfileState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
				if (headsetProfileState == BluetoothProfile.STATE_CONNECTED) {
					bHasPairedDevice = true;
				}else {
					bHasPairedDevice = false;
				}
				
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
				for (BluetoothDevice device : pairedDevices) {
					BluetoothClass bluetoothClass = device.getBluetoothClass();
					// Devices with no class cannot be matched, so they are skipped.
					if (bluetoothClass == null) {
						continue;
					}
					
					// in case of Frozen Yoghurt
					int deviceClass = bluetoothClass.getDeviceClass();
					if (bluetoothClass.hasService(BluetoothClass.Service.RENDER) ||
							deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO ||
							deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET ||
							deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) {
						bHasPairedDevice = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.d(LOGTAG, "exception in bluetooth : " + e.getMessage());
		}

		return bHasPairedDevice;
	}
	
}
