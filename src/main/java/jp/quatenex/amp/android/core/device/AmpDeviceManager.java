/*
 * A single shared broadcast receiver that watches the network type, local IP address, wired and
 * Bluetooth headsets, ringer mode and phone call state, and passes changes on to the native layer
 * through AmpJNIWrapper and to AmpAudioManager. Callers run init with a Context, then start, which
 * records the first network and IP and registers this receiver for actions chosen by SDK level;
 * stop unregisters it. onReceive dispatches on the action string. The cached network, IP and
 * headset fields hold the last state seen, so most events are passed on only when that state
 * changes.
 */
package jp.quatenex.amp.android.core.device;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import jp.quatenex.amp.android.core.AmpLogManager;
import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpManValueAccessNetT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;

public class AmpDeviceManager extends BroadcastReceiver {
	private static final String LOGTAG = "AmpDeviceManager";

	private Context mContext;
    /**
     * Created lazily by getInstance; the class has no other way to build an instance because the
     * constructor is private.
     */
    private static AmpDeviceManager mInstance;
    /**
     * Starts false and becomes true only when a Bluetooth headset connection event reports
     * connected; a headset disconnect event or an SCO audio disconnect clears it.
     */
    private boolean mIsPairedBluetoothHeadset;
    /**
     * Starts false, so an unplug event arriving before any plug event is not forwarded.
     */
    private boolean mEarsetPlugged;
    /**
     * Null until start reaches updateNetwork; while it is null the connectivity branch of
     * onReceive ignores every event.
     */
    private AmpManValueAccessNetT mCurrentNetwork;
    /**
     * Holds an empty string when the native lookup failed, and null until start has run.
     */
    private String mLocalIpAddress;

    /**
     * Double-checked locking: the null test outside the lock avoids synchronizing on later calls,
     * and the test inside keeps two racing first callers from building two instances.
     */
    public static AmpDeviceManager getInstance() {
    	if ( mInstance == null ) {
    		synchronized (AmpDeviceManager.class) {
				if ( mInstance == null ) {
					mInstance = new AmpDeviceManager();
				}
			}
    	}

        return mInstance;
    }

    private AmpDeviceManager() {

    }

    /**
     * Must run before start; without a Context, start's first and third blocks throw, and both
     * exceptions are caught and logged.
     */
    public void init( Context context ) {
    	mContext = context;
    }

    public void start() {
    	// Each step sits in its own try block, so a failure reading the network does not stop the
    	// IP lookup or the receiver registration.
    	try {
    		ConnectivityManager cm = ( ConnectivityManager ) mContext.getSystemService( Context.CONNECTIVITY_SERVICE );

    		// getActiveNetworkInfo may return null when nothing is active, which getCurrentNetwork
    		// maps to DISCONNECT.
    		updateNetwork( getCurrentNetwork( cm.getActiveNetworkInfo() ) );
    	} catch (Exception e) {
    		AmpLogManager.error(LOGTAG, "exception in start :" + e.getMessage());
		}

    	try {
    		mLocalIpAddress = getCurrentLocalIpAddress();
		} catch (Exception e) {
    		AmpLogManager.error(LOGTAG, "exception in start :" + e.getMessage());
		}

    	try {
    		// One receiver object is registered under several filters, so the single
    		// unregisterReceiver call in stop removes all of them.
    		mContext.registerReceiver( this, new IntentFilter( Intent.ACTION_HEADSET_PLUG ) );
    		mContext.registerReceiver( this, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
    		mContext.registerReceiver( this, new IntentFilter( AudioManager.RINGER_MODE_CHANGED_ACTION ) );
    		mContext.registerReceiver( this, new IntentFilter( TelephonyManager.ACTION_PHONE_STATE_CHANGED ) );

    		// From API 11 the platform Bluetooth headset action is used; on API 8 to 10 the
    		// literal action string defined at the bottom of the class is used; below API 8 no
    		// Bluetooth headset action is registered.
    		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ) {
    			mContext.registerReceiver( this, new IntentFilter( BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED ) );
    		} else if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
    			mContext.registerReceiver( this, new IntentFilter( ACTION_BLUETOOTH_HEADSET_STATE ) );
    		}

    		// From API 14 the SCO UPDATED action is used; on API 8 to 13 the older CHANGED action
    		// is used instead.
    		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
    			mContext.registerReceiver( this, new IntentFilter( AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED ) );
    		} else if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
    			mContext.registerReceiver( this, new IntentFilter( AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED ) );
    		}
    	} catch (Exception e) {
    		AmpLogManager.error(LOGTAG, "exception in start :" + e.getMessage());
		}

    	AmpLogManager.debug(LOGTAG, "started: net=" + mCurrentNetwork + ", ip=" + mLocalIpAddress );
    }

    public void stop() {
    	if ( mContext != null ) {
	    	try {
	    		// unregisterReceiver throws IllegalArgumentException when the receiver is not
	    		// registered, for example if stop runs twice or before start; that exception is
	    		// swallowed here.
	    		mContext.unregisterReceiver( this );
			} catch ( IllegalArgumentException ex ) {
			}
    	}
    }

    public boolean isDeviceVideoSupported() {
    	return AmpDeviceUtil.isDeviceVideoSupported( mContext );
    }

    /**
     * Returns DISCONNECT when the info is null, unavailable or not connected, or when any
     * exception occurs. Otherwise the checks run in order: a subtype name of LTE gives 4G, then a
     * Wi-Fi type gives WIFI, and only after that is the mobile subtype mapped.
     */
    private AmpManValueAccessNetT getCurrentNetwork( NetworkInfo anwi ) {
    	AmpManValueAccessNetT returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_DISCONNECT;

    	try {
    		if ( anwi != null ) {
    			AmpLogManager.debug(LOGTAG, "Network Info: " + anwi.getDetailedState());

                if ( anwi.isAvailable() && anwi.isConnected() ) {
                    if ( anwi.getSubtypeName().equalsIgnoreCase( "LTE" ) )
                        returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_4G;
                    else if ( anwi.getType() == ConnectivityManager.TYPE_WIFI )
                        returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_WIFI;
                    else {
                        // For example, GPRS maps to 2G, HSPA to 3G and LTE to 4G; any subtype not
                        // listed, including unknown ones, falls back to 3G.
                        switch (anwi.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        	returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        	returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_4G;
                            break;
                        default:
                        	returnValue = AmpManValueAccessNetT.AMP_MAN_ACCNET_3G;
                            break;
                        }
                    }
                }
            }
    	} catch ( Exception e ) {
    		Log.d( LOGTAG, "exception in getcn :" + e.getMessage() );
    	}

    	return returnValue;
    }

    /**
     * Returns an empty string if the native call throws. Catching Error as well also covers link
     * errors raised when the native method cannot be resolved.
     */
    private String getCurrentLocalIpAddress() {
    	String returnValue = "";

        try {
        	returnValue = AmpJNIWrapper.ampKitGetLocalHostIP();
		} catch (Exception e) {
    		Log.d( LOGTAG, "exception in getcli :" + e.getMessage() );
		} catch (Error e) {
    		Log.d( LOGTAG, "error in getcli :" + e.getMessage() );
		}
        
		return returnValue;
    }

    /**
     * Converts the enum to the native name string and sends it to the native layer, then caches
     * it. AmpLockManager.lock runs on every network update, including the initial one made in
     * start.
     */
    private void updateNetwork( AmpManValueAccessNetT anet ) {
        AmpJNIWrapper.ampKitSetAccessNetworkName( AmpJNIWrapper.ampKitGetAccessNetworkName( anet ) );
        mCurrentNetwork = anet;

        AmpLockManager.getInstance().lock( mContext );
    }

    /**
     * Tells the native layer about the new address first, then caches it so later events can be
     * compared against it.
     */
    private void updateLocalIpAddress( String strLocalIpAddress ) {
        AmpJNIWrapper.ampKitSetIPChanged( strLocalIpAddress );
        mLocalIpAddress = strLocalIpAddress;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();

    	if ( action != null ) {
    		// 1. net info
        	if ( action.compareTo( ConnectivityManager.CONNECTIVITY_ACTION ) == 0 ) {
                // Uses the NetworkInfo carried by the broadcast rather than querying the active
                // network again.
                NetworkInfo anwi = ( NetworkInfo ) intent.getParcelableExtra( ConnectivityManager.EXTRA_NETWORK_INFO );

                AmpManValueAccessNetT strCurrentNetwork = getCurrentNetwork( anwi );
                String strLocalIpAddress = getCurrentLocalIpAddress();

                // Events are ignored until both cached values are non-null, which in practice
                // means until start has run.
                if ( strCurrentNetwork != null && strLocalIpAddress != null && mLocalIpAddress != null && mCurrentNetwork != null ) {
                	// A loopback address means there is no usable interface, so the event is
                	// treated as a disconnect whatever the NetworkInfo said.
                	if ( strLocalIpAddress.compareTo("127.0.0.1") == 0 ) {
                		strCurrentNetwork = AmpManValueAccessNetT.AMP_MAN_ACCNET_DISCONNECT;
                	}

                	AmpLogManager.debug(LOGTAG, "has received connectivity action: net=" + mCurrentNetwork + ", ip=" + mLocalIpAddress + " --> net=" + strCurrentNetwork + ", ip=" + strLocalIpAddress);

                	if ( mCurrentNetwork.compareTo( AmpManValueAccessNetT.AMP_MAN_ACCNET_DISCONNECT ) != 0
                			&& strCurrentNetwork.compareTo( AmpManValueAccessNetT.AMP_MAN_ACCNET_DISCONNECT ) == 0 ) {
                		updateNetwork( strCurrentNetwork );
                	}
                	else if ( strCurrentNetwork.compareTo( AmpManValueAccessNetT.AMP_MAN_ACCNET_DISCONNECT ) != 0 ) {
                		if ( strCurrentNetwork.compareTo( mCurrentNetwork ) != 0 ) {
                			updateNetwork( strCurrentNetwork );
                		}

                		// An empty address means the native lookup failed, so the previous IP is
                		// kept.
                		if ( strLocalIpAddress.length() > 0 && mLocalIpAddress.compareTo( strLocalIpAddress ) != 0 ) {
                			updateLocalIpAddress( strLocalIpAddress );
                		}
                	}
                }
            }
        	// 2. wired headset
        	else if ( action.compareTo( Intent.ACTION_HEADSET_PLUG ) == 0 ) {
            	// The "state" extra is 1 when a headset is plugged in and 0 when it is removed; a
            	// missing extra counts as unplugged.
            	boolean state = ( intent.getIntExtra( "state", 0 ) > 0 ); // state: 1=on 0=off

        		AmpLogManager.debug(LOGTAG, "has received plug: curr=" + mEarsetPlugged + ", now=" + state);

                if ( state != mEarsetPlugged ) {
                	mEarsetPlugged = state;
                    AmpAudioManager.getInstance().onChangedHeadsetMode( mEarsetPlugged );
                }
            }
        	// 3. ringer mode
        	else if ( action.compareTo( AudioManager.RINGER_MODE_CHANGED_ACTION ) == 0 ) {
        		AmpLogManager.debug(LOGTAG, "has received ringer mode changed");
                    // Forwarded on every broadcast without reading any extras, so AmpAudioManager
                    // must read the current ringer mode itself.
                    AmpAudioManager.getInstance().onChangedRingerMode();
            }
        	// 4. phone call-state
        	else if ( action.compareTo( TelephonyManager.ACTION_PHONE_STATE_CHANGED ) == 0 ) {
        		String strPhoneState = intent.getStringExtra( TelephonyManager.EXTRA_STATE );

        		if ( strPhoneState != null ) {
	        		AmpLogManager.debug(LOGTAG, "has received phone state changed: " + strPhoneState);

        			// Both off-hook and ringing end the app's calls; the idle state is logged and
        			// then ignored.
        			if ( strPhoneState.compareTo( TelephonyManager.EXTRA_STATE_OFFHOOK ) == 0
        					|| strPhoneState.compareTo( TelephonyManager.EXTRA_STATE_RINGING ) == 0 ) {
        				onReceivedPhoneCall();
        			}
        		}
            }
        	// 5. bluetooth-headset
        	else if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && action.compareTo( BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED ) == 0 ) {
            	// Only STATE_CONNECTED counts as connected; connecting and disconnecting both
            	// count as not connected.
            	int state = intent.getIntExtra( BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED ); // state: 2=on 0=off
            	boolean currState = false;

            	AmpLogManager.debug(LOGTAG, "has received bluetooth state changed(1): " + state + ", curr=" + mIsPairedBluetoothHeadset);

                if ( state == BluetoothProfile.STATE_CONNECTED ) {
                	currState = true;
                }

                if ( mIsPairedBluetoothHeadset != currState ) {
                	mIsPairedBluetoothHeadset = currState;
                    AmpAudioManager.getInstance().onChangedBluetoothHeadsetState( mIsPairedBluetoothHeadset );
                }
            }
        	else if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO && action.compareTo( ACTION_BLUETOOTH_HEADSET_STATE ) == 0 ) {
            	// Legacy path for API 8 to 10, reading the state from the literal extra name
            	// defined below and using the same connected test and change check as the branch
            	// above.
            	int state = intent.getIntExtra( EXTRA_BLUETOOTH_HEADSET_STATE, BluetoothHeadset.STATE_DISCONNECTED ); // state: 2=on 0=off
            	boolean currState = false;

            	AmpLogManager.debug(LOGTAG, "has received bluetooth state changed(2): " + state + ", curr=" + mIsPairedBluetoothHeadset);

                if ( state == BluetoothHeadset.STATE_CONNECTED ) {
                	currState = true;
                }

                if ( mIsPairedBluetoothHeadset != currState ) {
                	mIsPairedBluetoothHeadset = currState;
                    AmpAudioManager.getInstance().onChangedBluetoothHeadsetState( mIsPairedBluetoothHeadset );
                }
            }
        	else if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && action.compareTo( AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED ) == 0
        			|| android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO && action.compareTo( AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED ) == 0 ) {
        		// The default of -1 matches neither test, so a missing extra or any other state,
        		// such as connecting, is ignored. An SCO disconnect also clears the paired flag,
        		// so the headset is reported as gone.
        		int state = intent.getIntExtra( AudioManager.EXTRA_SCO_AUDIO_STATE, -1 ); // state: 1=on 0=off

        		AmpLogManager.debug(LOGTAG, "has received bluetooth audio state changed(3): " + state + ", curr=" + mIsPairedBluetoothHeadset);

            	if ( state == AudioManager.SCO_AUDIO_STATE_CONNECTED ) {
                    AmpAudioManager.getInstance().onChangedBluetoothScoAudioState( true );
                } else if ( state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED ) {
                    AmpAudioManager.getInstance().onChangedBluetoothScoAudioState( false );
                    if ( mIsPairedBluetoothHeadset ) {
                    	mIsPairedBluetoothHeadset = false;
                        AmpAudioManager.getInstance().onChangedBluetoothHeadsetState( mIsPairedBluetoothHeadset );
                    }
                }
        	}
    	}
    }

    /**
     * Asks the native layer to end all calls, giving the phone-call event as the reason;
     * synchronized on this instance.
     */
    private synchronized void onReceivedPhoneCall() {
        AmpJNIWrapper.ampKitTryDisconnectAll( AmpTerminationCallT.AMP_TERM_CALL_THIS_PHONECALL_EVT );
    }

    /**
     * Literal action and extra names used on API 8 to 10, where the Bluetooth headset broadcast
     * above is not available.
     */
    private static final String ACTION_BLUETOOTH_HEADSET_STATE = "android.bluetooth.headset.action.STATE_CHANGED";
    private static final String EXTRA_BLUETOOTH_HEADSET_STATE = "android.bluetooth.headset.extra.STATE";
}
