/*
 * Implements the remote-service interface that a bound client calls. It tunnels raw request bytes
 * through the app's HTTP client with an added "x-lpa" header and turns any failure into a
 * transport error name. It also answers profile, image, notification and build-phase queries. The
 * synchronous methods block the calling thread on latches. Image work is handed to background
 * tasks, which report back through the service's callback list, so registerCallback must come
 * before those requests for a client to hear results.
 */
package jp.quatenex.line.barato.access.remote;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.toybox.drawablefactory.DecodeResult;

import unnamed.AlreadySynchronizingException;
import unnamed.AppAccessImpl;
import unnamed.AppSettings;
import unnamed.AsyncFailure;
import unnamed.BuddyListManager;
import unnamed.ChatInfo;
import unnamed.ConfigProvider;
import unnamed.ContactManager;
import unnamed.HttpClient2;
import unnamed.LegyDeniedException;
import unnamed.LegyNotConnectedException;
import unnamed.LongPollingTimeoutException;
import unnamed.NetworkException;
import unnamed.SettingDao;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import unnamed.PackageUtils;
import unnamed.ProfileStore;
import unnamed.ProtocolException;
import unnamed.RawResponse;
import unnamed.RequestFailedException;
import unnamed.RequestOptions;
import unnamed.RequestPayload;
import unnamed.ResponseLatch;
import unnamed.ResponseStatus;
import unnamed.ServerErrorException;
import unnamed.LogType;
import unnamed.ServiceName;
import unnamed.ServiceUnavailableException;
import unnamed.ThriftErrorException;
import unnamed.ThriftHttpClient;
import unnamed.Triple;

public final class PayAccessStub extends LinePayAccessStub
{
	final LinePayAccessService service;
	final Context context;
	public PayAccessStub(LinePayAccessService owner, LinePayAccessService serviceContext)
	{
		service = owner;
		context = serviceContext;
	}

	/**
	 * A null callback is ignored, both here and in unregisterCallback.
	 */
	public final void registerCallback(LinePayAccessCallback callback)
	{
		if(callback != null)
			service.callbacks.register(callback);
	}

	public final void unregisterCallback(LinePayAccessCallback callback)
	{
		if(callback != null)
			service.callbacks.unregister(callback);
	}

	/**
	 * Returns the response bytes only for an OK status. Every other outcome returns null and
	 * writes an error name into errorCode[0], so the caller must pass an array of length at least
	 * one. The request is sent asynchronously, and PayTransportCallback releases the latch that
	 * this method then waits on.
	 */
	public final byte[] sendRequest(String methodName, byte requestBody[], String errorCode[])
    {
        Triple hr = ThriftHttpClient.getRequestSpec(LinePayAccessService.getEndpoint(methodName));
        LogType endpoint = (LogType)hr.getFirst();
        boolean useGaeaSession = ((Boolean)hr.getSecond()).booleanValue();
        boolean useLongPolling = ((Boolean)hr.getThird()).booleanValue();
        
        ServiceName serviceName = ServiceName.TALK;
        URL url;
        // If the URL cannot be resolved, url is left null and the request is still sent.
        try {
            url = ThriftHttpClient.getUrl(endpoint, null);
        } catch (AsyncFailure exceptionIgnored) {
            url = null;
        }
        String hostStr = ConfigProvider.gateway.getValue();
        Map headers = ThriftHttpClient.getHeaders(endpoint);
        headers.put("x-lpa", LinePayAccessService.getLpaToken());
        
        ResponseLatch latch = new ResponseLatch();
        // The wait limit is 300000 ms (five minutes), raised to 3600000 ms (one hour) for
        // long-polling endpoints. If the latch is not released in time, the result is the generic
        // "TTransportException".
        long timeout = 300000L;
        try {
            RequestPayload payload = new RequestPayload(requestBody);
            RequestOptions requestOptions = new RequestOptions(useGaeaSession, true);
            HttpClient2.getInstance().send(serviceName, endpoint, url, hostStr, headers, payload, requestOptions, new PayTransportCallback(this, latch));
            if(useLongPolling)
                timeout = 3600000L;
        } catch (LegyDeniedException e) { 
            errorCode[0] = "TTransportDeniedLegyException";
        	return null;
        } catch (LegyNotConnectedException e) { 
            errorCode[0] = "TTransportNotConnectedLegyException";
        	return null;
        } catch (Exception e) {
            errorCode[0] = "TTransportException";
        	return null;
        }
        
        boolean timeouted;
        try {
        	timeouted = latch.await(timeout, TimeUnit.MILLISECONDS) ? false : true;
        } catch (InterruptedException e) {
            errorCode[0] = "TTransportException";
        	return null;
        }

        if (timeouted) {
        	errorCode[0] = "TTransportException";
        	return null;
        }
        
        RawResponse rawresponse = latch.response;
        ResponseStatus status = rawresponse.getStatus();

        // Only OK returns data. NO_CONTENT and LONGPOLLING_TIMEOUT get their own names, and any
        // other status falls through to the error checks below.
        if (status != null) {
        	switch (status) {
        	case OK:
        		return rawresponse.getBody().toByteArray();
        	case NO_CONTENT:
        		errorCode[0] = "TTransportNoContentException";
        		return null;
        	case LONGPOLLING_TIMEOUT:
        		errorCode[0] = "TTransportLongPollingTimeoutException";
        		return null;
        	default:
        		break;
        	}
        }

        // The stored error is first converted by toTransportException and then named by its type.
        // The name starts as the generic one and is replaced when a subtype matches; for example,
        // a ServerErrorException yields "TTransportRequestTimeoutException".
        Throwable localThrowable = rawresponse.getError();
        if (localThrowable != null) {
        	AsyncFailure localAsyncFailure = ThriftHttpClient.toTransportException(localThrowable);
        	errorCode[0] = "TTransportException";
        	if ((localAsyncFailure instanceof RequestFailedException)) {
        		errorCode[0] = "TTransportDeniedLegyException";
        	} else if ((localAsyncFailure instanceof NetworkException)) {
        		errorCode[0] = "TTransportNotConnectedLegyException";
        	} else if ((localAsyncFailure instanceof LongPollingTimeoutException)) {
        		errorCode[0] = "TTransportLongPollingTimeoutException";
        	} else if ((localAsyncFailure instanceof ServerErrorException)) {
        		errorCode[0] = "TTransportRequestTimeoutException";
        	} else if ((localAsyncFailure instanceof ServiceUnavailableException)) {
        		errorCode[0] = "TTransportResetConnectionException";
        	} else if ((localAsyncFailure instanceof ThriftErrorException)) {
        		errorCode[0] = "TTransportDebugException";
        	} else if ((localAsyncFailure instanceof ProtocolException)) {
        		errorCode[0] = "TTransportStopLongPollingException";
        	}
        	return null;
        }

        // With no error and a non-OK status, a positive content length is reported as an invalid
        // response. For example, an unmatched status with a 120-byte body yields
        // "TTransportInvalidResponseException", and an empty body yields the generic name.
        if (rawresponse != null && rawresponse.getStatus() != null && rawresponse.getContentLength() > 0) {
            errorCode[0] = "TTransportInvalidResponseException";
        } else {
            errorCode[0] = "TTransportException";
        }
        return null;
    }

	public final MyProfileForRemote getMyProfile()
	{
		return new MyProfileForRemote();
	}

	public final void requestProfileImage(final int id, final String userMid)
	{
		// The fetch runs as a ProfileFetchTask on the BASEACTIVITY executor; nothing is returned
		// to the caller here.
		BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(new ProfileFetchTask(this, userMid, id));
	}

	/**
	 * For the current user's own mid, this loads the profile image and waits on the latch with no
	 * timeout until ProfileBitmapCallback releases it; an interrupt ends the wait with whatever
	 * bitmap the holder has. For any other mid, a missing contact is requested from the buddy
	 * list. The method returns null if that request reports an error or the contact is still
	 * missing afterwards.
	 */
	public final UserProfileForRemote getUserProfile(final String userMid)
	{
		UserProfileForRemote remote;
		if(ProfileStore.getMyProfile().getMid().equals(userMid))
		{
			final CountDownLatch latch = new CountDownLatch(1);
			final DecodeResult imageSourceHolder = DecodeResult.create((Bitmap)null);
			ApplicationHolder.getInstance().getProfileImageLoader().load(userMid, new ProfileBitmapCallback(this, imageSourceHolder, latch));
			try
			{
				latch.await();
			}
			catch(InterruptedException interruptedexception) { }
			remote = new UserProfileForRemote(userMid, ProfileStore.getMyProfile().getName(), null, DecodeResult.getBitmap(imageSourceHolder));
		} else
		{
			ChatInfo info = ContactManager.getInstance().getContact(userMid);
			if(info == null)
			{
				final AppAccessImpl accessForBuddy = new AppAccessImpl(null);
				try
				{
					BuddyListManager.getInstance().requestContact(accessForBuddy, userMid);
				}
				catch(AlreadySynchronizingException exception) { }
				accessForBuddy.waitForResult();
				if(accessForBuddy.getError() != null)
					return null;
				info = ContactManager.getInstance().getContact(userMid);
				if(info == null)
					return null;
			}
			// The second element of the pair from loadProfileBitmapPair is passed as the third
			// constructor argument.
			final String displayName = (String) AppAccessImpl.loadProfileBitmapPair(userMid, null, true).second;
			remote = new UserProfileForRemote(userMid, info.getDisplayName(), displayName, null);
		}
		return remote;
	}

	public final String getDrawableResourceName(String key)
	{
		// Only the key DRAWABLE_USER_DEFAULT maps to a resource entry name; any other key,
		// including null, gives null.
		if("DRAWABLE_USER_DEFAULT".equals(key))
		{
			return ApplicationHolder.getInstance().getResources().getResourceEntryName(2130838999);
		} else
		{
			return null;
		}
	}

	public final void requestUserImage(final int id, final String userMid)
	{
		// The URL is always built from the current user's own mid plus a fixed suffix; userMid is
		// only passed on. The flag named https is true when the URL began with plain http, and the
		// scheme is then switched to https.
		String userImageUrl = ObsUrlBuilder.buildUrl("uv", ProfileStore.getMyProfile().getMid() + "tffffffff");
		final boolean https = userImageUrl.startsWith("http://");
		if(https)
			userImageUrl = userImageUrl.replace("http://", "https://");
		broadcastImageResult(id, userMid, userImageUrl);
	}

	public final void requestThumbnail(final int requestId, final String userMid)
	{
		final String thumbnailUrl = ObsUrlBuilder.buildUrl("s", ProfileStore.getMyProfile().getMid() + "tffffffff");
		broadcastImageResult(requestId, userMid, thumbnailUrl);
	}

	/**
	 * Hands the URL to an ImageUploadTask on the default executor; the result does not come back
	 * through this method.
	 */
	private void broadcastImageResult(final int id, final String userMid, final String thumbnailUrl)
	{
		final ExecutorType activityType = ExecutorType.BASEACTIVITY;
		BackgroundExecutor.getDefaultExecutor().execute(new ImageUploadTask(this, userMid, thumbnailUrl, id));
	}
	
	public final boolean isPayNotificationEnabled()
	{
		AppSettings.getInstance();
		final boolean notificationEnabled = AppSettings.isNotificationEnabled();
		// Pay notifications count as enabled only when both the app-wide switch and the NOTI_PAY
		// setting are on. NOTI_PAY defaults to true when unset.
		return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_PAY, true) && notificationEnabled;
	}

	public final void sendImageResult(final int id, final String url, final boolean thumbnail)
	{
		// A null id is reported as an immediate failure to every callback. Otherwise an
		// ImageDownloadTask downloads the object, using url as its object id.
		if(url == null)
		{
			int count = service.callbacks.beginBroadcast();
			for(int i = 0; i < count; i++)
				try
				{
					final LinePayAccessCallback listener = (LinePayAccessCallback)service.callbacks.getBroadcastItem(i);
					listener.onImageResult(id, false, (String)null);
				}
				catch (RemoteException exceptionIgnored)
				{ }

			service.callbacks.finishBroadcast();
		} else
		{
		    ExecutorType activityType = ExecutorType.BASEACTIVITY;
			BackgroundExecutor.getDefaultExecutor().execute(new ImageDownloadTask(this, url, thumbnail, id));
		}
	}

	public final String getBuildPhase()
	{
		// Returns "RC" whenever rcBuild is set, whatever buildPhase is; otherwise it returns the
		// enum constant's name.
		if(AppConfig.rcBuild)
			return "RC";
		return AppConfig.buildPhase.name();
	}

	public final void cancelPayNotification()
	{
		// If the notification service is unavailable, nothing is cancelled.
		final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
		if(notificationManager != null)
			notificationManager.cancel(15880004);
	}

	/**
	 * Returns true only when the caller package is non-empty and equals either the fixed package
	 * string or this app's own package name. A null or empty package gives false.
	 */
	@Override
	public final boolean isTrustedCaller() {
		final String pkg = PackageUtils.getCallerPackage(context);
		return !(pkg == null || pkg.length() == 0) && ((pkg.equals("com.linecorp.linepay")) || (pkg.equals(context.getPackageName())));
	}

}
