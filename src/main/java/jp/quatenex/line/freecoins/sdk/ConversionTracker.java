/*
 * Records app events as conversion actions and reports them to a remote endpoint once an install
 * referrer is available. Each action's status is kept in one private preferences file (absent
 * reads as -1, 0 pending, 1 sent) and the referrer in another. startTracker must run first to set
 * the context, load manifest meta-data and requeue pending actions. Both startTracker and
 * trackAction put actions on a shared queue and start a ConversionTask thread, which posts each
 * action via sendConversionRequest and writes the server's status back with saveStatus2.
 */
package jp.quatenex.line.freecoins.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConversionTracker {

	/**
	 * When true, caught exceptions are printed and runtime exceptions are rethrown; otherwise they
	 * are swallowed.
	 */
	boolean debug = false;
	
	private static ConversionTracker instance;
	
	private Bundle metaData;
	
	private String packageName;

	private Thread sendThread;
	
	/**
	 * Action names awaiting a send; the head is removed only after a nonzero result or once
	 * retries run out, and contains checks before each add keep duplicates out.
	 */
	Queue pendingActions;

	Context context;
	
	/**
	 * Null until loaded or saved; the value no_referrer marks that none arrived in time and stops
	 * further sends.
	 */
	String referrer;
	
	/**
	 * Set when no valid referrer is available; it blocks new actions in trackAction and ends the
	 * send loop.
	 */
	volatile boolean stopped;
	
	/** Number of retries */
	volatile int retryCount = 0;

	private long startTime = 0;
	
	/**
	 * Set by ConversionTask after the latch wait; its difference from startTime is sent as
	 * reftime.
	 */
	long referrerReceivedTime = 0;

	private ReentrantLock referrerLock;
	
	private ReentrantLock statusLock;
	
	/**
	 * Count of one, released by a stored referrer at start or by saveReferrer; the singleton keeps
	 * this one latch, so once released it stays open.
	 */
	CountDownLatch referrerLatch;
	
	private ConversionTracker() {
		startTime = System.currentTimeMillis();
		referrerLock = new ReentrantLock();
		statusLock = new ReentrantLock();
		referrerLatch = new CountDownLatch(1);
		pendingActions = new ConcurrentLinkedQueue();
	}
	
	/**
	 * Lazily creates the single shared tracker; synchronized so concurrent first calls get the
	 * same instance.
	 */
	public static synchronized ConversionTracker getInstance() {
		if(instance == null) {
			instance = new ConversionTracker();
		}
		return instance;
	}
	
	public static void startTracker(Context context) {
		ConversionTracker.getInstance().context = context.getApplicationContext().getApplicationContext();
		ConversionTracker.getInstance().loadMetaData(context);
		ConversionTracker.getInstance().packageName = context.getPackageName();
		ConversionTracker.getInstance().retryCount = 0;
		ConversionTracker.getInstance().stopped = false;
		
		// A stored referrer releases the latch at once, so a started task does not wait out the
		// timeout.
		ConversionTracker.getInstance().referrer = ConversionTracker.getInstance().loadReferrer();
		if (ConversionTracker.getInstance().referrer != null) {
			ConversionTracker.getInstance().referrerLatch.countDown();
		}
		
		if (ConversionTracker.getInstance().referrer != null && !ConversionTracker.getInstance().referrer.equals("no_referrer")) {
			Queue mTask = ConversionTracker.getInstance().pendingActions;
			// Requeues each action still at status 0 from an earlier run; status 1 and any other
			// value are skipped.
			SharedPreferences pref = ConversionTracker.getInstance().context.getSharedPreferences("LINE_sdk_pref", Context.MODE_PRIVATE);
			Map<String, ?> map = pref.getAll();
			for (Map.Entry<String, ?> e : map.entrySet()) {
				if (e.getValue() instanceof Integer) {
					String action = e.getKey();
					final int status = (Integer) e.getValue();
					
					// 0: not sent yet, 1: already sent
					switch(status) {
					case 0:
						if (!mTask.contains(action)) {
							mTask.add(action);
						}
						break;
					case 1:
						// already sent, no need to request
						break;
					}
				}
			}
			
			try {
				if(ConversionTracker.getInstance().isNetworkConnected() && ConversionTracker.getInstance().pendingActions.size() > 0 ) {
					// A new sending thread starts only when none exists or the previous one has
					// finished, so a running task is left to drain the queue it shares.
					if (ConversionTracker.getInstance().sendThread == null || ConversionTracker.getInstance().sendThread.getState() == Thread.State.TERMINATED) {
						ConversionTracker.getInstance().sendThread = new Thread(new ConversionTask(ConversionTracker.getInstance()));
						ConversionTracker.getInstance().sendThread.start();
					}
				}
			} catch (RuntimeException e) {
				if(ConversionTracker.getInstance().debug) {
					e.printStackTrace();
					throw e;
				}
			}
		} else if (ConversionTracker.getInstance().referrer != null) {
			// A stored no_referrer stops tracking; with no stored referrer the tracker stays
			// active, and a task started by trackAction waits on the latch.
			ConversionTracker.getInstance().stopped = true;
		}
	}
	
	/**
	 * Reads the manifest application meta-data; if the package is not found, the earlier bundle,
	 * possibly null, is kept.
	 */
	private void loadMetaData(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appi = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			metaData = appi.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// meta-data stays as loaded before
		}
	}
	
	public final Boolean getBooleanMetaData(Context context, String key, Boolean defaultValue) {
		loadMetaData(context);
		
		Boolean value = null;
		if(metaData != null) {
			value = (Boolean) metaData.getBoolean(key);
		}
		return value != null ? value : defaultValue;
	}
	
	public final void sendInstallEvent() {
		trackAction("install");
	}
	
	public final void sendEvent(String event) {
		trackAction(event);
	}
	
	private String loadReferrer() {
		referrerLock.lock();
		try {
			SharedPreferences pref = this.context.getSharedPreferences("LINE_referrer_pref", Context.MODE_PRIVATE);
			this.referrer = pref.getString("referrer", null);
		} finally {
			referrerLock.unlock();
		}
		return this.referrer;
	}
	
	/**
	 * Stores the referrer in memory and in preferences, then counts the latch down so a waiting
	 * ConversionTask proceeds; commit writes synchronously before that release.
	 */
	public final void saveReferrer(String referrer, Context context) {
		referrerLock.lock();
		try {
			this.referrer = referrer;
			SharedPreferences pref = context.getSharedPreferences("LINE_referrer_pref", Context.MODE_PRIVATE);
			pref.getString("referrer", null);
			
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("referrer", this.referrer);
			editor.commit();
			referrerLatch.countDown();
		} finally {
			referrerLock.unlock();
		}
	}
	
	/**
	 * Throws when startTracker has not set a context. Only an action never seen before (status -1)
	 * is queued: it is saved as 0 first so a later startTracker resends it, then a send thread
	 * starts if the network is up. Without a network, the action stays at 0 until the next
	 * startTracker.
	 */
	private synchronized void trackAction(String action) {
		if(this.context == null) {
			throw new IllegalStateException("You must call LineTracker.startTracker(Context context) before sending event.");
		}
		
		if(!stopped && getStatus2(action) < 0) {
			saveStatus2(action, 0);
			
			if (!this.pendingActions.contains(action)) {
				this.pendingActions.add(action);
			}
			
			try {
				if(isNetworkConnected()) {
					if (sendThread == null || sendThread.getState() == Thread.State.TERMINATED) {
						sendThread = new Thread(new ConversionTask(this));
						sendThread.start();
					}
				}
			} catch (RuntimeException e) {
				if(debug) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}
	
	/**
	 * Persists the status under the action name as key; statusLock serializes this with getStatus2
	 * across the caller's thread and the send thread.
	 */
	void saveStatus2(String action, int status) {
		statusLock.lock();
		try {
			SharedPreferences pref = this.context.getSharedPreferences("LINE_sdk_pref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(action, status);
			editor.commit();
		} finally {
			statusLock.unlock();
		}
	}
	
	/**
	 * Returns -1 for an action never recorded, which trackAction treats as new.
	 */
	private int getStatus2(String action) {
		statusLock.lock();
		try {
			SharedPreferences pref = this.context.getSharedPreferences("LINE_sdk_pref", Context.MODE_PRIVATE);
			return pref.getInt(action, -1);
		} finally {
			statusLock.unlock();
		}
	}
	
	/**
	 * A key that is missing or set to 0 reads as 0 from the bundle and falls back to the default:
	 * with no Line.RetryNum the limit is 20, while a value of 5 gives 5.
	 */
	int getIntMetaData(String key, Integer defaultValue) {
		return (metaData != null ? metaData.getInt(key) : 0) != 0 ? metaData.getInt(key) : defaultValue.intValue();
	}

	/**
	 * Missing or empty strings fall back to the default.
	 */
	private String getStringMetaData(String key, String defaultValue) {
		String value = null;
		if(metaData != null) {
			value = metaData.getString(key);
		}
		return ! TextUtils.isEmpty(value) ? (String) value : defaultValue;
	}
	
	/**
	 * Posts one action as a form carrying the referrer as digest, the app token, package, reftime,
	 * retry count and a user-agent string. It returns the parsed action-to-status map for a 200
	 * reply, or null for other codes and for caught I/O errors.
	 */
	final HashMap sendConversionRequest(String action) {
		HashMap map = null;
		String response = null;
		ClientConnectionManager cm = null;

		try {
			final HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 
					getIntMetaData("Line.ConnectionTimeout", Integer.valueOf(10000)));
			HttpConnectionParams.setSoTimeout(httpParams, 
					getIntMetaData("Line.SocketTimeout", Integer.valueOf(10000)));
			
			// Registers schemes for both http and https
			final SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http",
					PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));
			// A fresh connection manager is made for each request and shut down in finally, so no
			// connection outlives the call.
			cm = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			
			DefaultHttpClient client = new DefaultHttpClient(cm, httpParams);
			
			HttpPost httpPost = new HttpPost(getStringMetaData("Line.RequestUrl", "https://api.conversion.example/v1/cv"));
	
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			loadReferrer();
			String appToken = getStringMetaData("Line.ApplicationToken", "");
			nvp.add(new BasicNameValuePair("digest", loadReferrer()));
			nvp.add(new BasicNameValuePair("action", action));
			nvp.add(new BasicNameValuePair("apptoken", appToken));
			nvp.add(new BasicNameValuePair("pkgname", this.packageName));
			// Milliseconds from tracker creation to the end of the referrer wait; for example,
			// created at t and released at t+1500 gives 1500.
			nvp.add(new BasicNameValuePair("reftime", String.valueOf(referrerReceivedTime - startTime)));
			nvp.add(new BasicNameValuePair("retry", String.valueOf(retryCount)));
			nvp.add(new BasicNameValuePair("sdk_version", "1.1.6"));
			String UA = String.format("LineFreeCoinsSDK/%s; %s/%s (Linux; U; Android %s; %s; %s Build/%s)", "1.1.6", this.packageName, appToken,
					Build.VERSION.RELEASE, 
					Locale.getDefault().getLanguage(),
					Build.MODEL,
					Build.ID);
			nvp.add(new BasicNameValuePair("ua", UA));
			httpPost.addHeader("User-Agent", UA);

			httpPost.setEntity(new UrlEncodedFormEntity(nvp, "utf-8"));
			
			HttpResponse res = client.execute(httpPost);
			// Any status other than 200 leaves the map null, which ConversionTask treats as a
			// failed send.
			if (res.getStatusLine().getStatusCode() == 200) {
				ByteArrayOutputStream streamBuilder = new ByteArrayOutputStream();
				res.getEntity().writeTo(streamBuilder);
				response = streamBuilder.toString();
				streamBuilder.close();
				
				if (response != null)	{
					map = parseResponse(response);
				}
			}
		} catch (UnsupportedEncodingException e) {
			if (this.debug) {
				e.printStackTrace();
			}
		} catch (ClientProtocolException e) {
			if (this.debug) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (this.debug) {
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			if(this.debug) {
				e.printStackTrace();
				throw e;
			}
		} finally {
			if (cm != null) {
				cm.shutdown();
			}
		}
		return map;
	}
	
	/**
	 * Expects an object whose response member holds status and action strings, and maps the action
	 * to its status. A JSON error returns the map built so far, possibly empty, so ConversionTask
	 * reads the action as failed. A missing result member throws only after the put, so the entry
	 * stays.
	 */
	private HashMap parseResponse(String response) {
		HashMap<String, String> map = null;
		try {
			map = new HashMap<String, String>();
			JSONObject json = new JSONObject(response);
			JSONObject elmt = json.getJSONObject("response");
			String statusCode = elmt.getString("status");
			String actionCode = elmt.getString("action");
			map.put(actionCode, statusCode);
			elmt.getString("result");
		} catch (JSONException e) {
			if(this.debug) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * A missing active network counts as disconnected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni == null) {
			return false;
		}
		return ni.isConnected();
	}

}
