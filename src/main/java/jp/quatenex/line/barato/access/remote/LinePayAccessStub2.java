/*
 * Binder stub that serves a pay client over the app's session and services. encryptData relays raw
 * request bytes through the app's HTTP transport and blocks for the response. Other methods look
 * up user profiles, upload files and report settings and state. Longer work runs on pool threads
 * (ProfileFetchTask, ImageUploadTask, ThumbnailBroadcaster), which answer by broadcasting to
 * callbacks registered in payService.callbacks, keyed by the caller's request id. Synchronous
 * failures in encryptData come back as a null return plus an error name in error[0].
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
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.toybox.drawablefactory.DecodeResult;

import unnamed.AccountManager;
import unnamed.HttpClient2;
import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.BuddyListManager;
import unnamed.ConfigProvider;
import unnamed.ServiceName;
import unnamed.WaitableTask;
import unnamed.AsyncFailure;
import unnamed.ThriftHttpClient;
import unnamed.Triple;
import unnamed.LogType;
import unnamed.ImageUrls;
import unnamed.LegyDeniedException;
import unnamed.ResponseStatus;
import unnamed.LegyException;
import unnamed.RequestOptions;
import unnamed.RawResponse;
import unnamed.NotificationSettings;
import unnamed.PackageUtils;
import unnamed.RequestPayload;
import unnamed.ResponseLatch;
import unnamed.AppAccessImpl;
import unnamed.SettingDao;
import unnamed.RequestFailedException;
import unnamed.NetworkException;
import unnamed.LongPollingTimeoutException;
import unnamed.ServerErrorException;
import unnamed.ServiceUnavailableException;
import unnamed.ThriftErrorException;
import unnamed.ProtocolException;

public final class LinePayAccessStub2 extends LinePayAccessStub
{
    final Context context;
    final LinePayAccessService payService;
    

    /**
     * The second argument is the same service type, kept only as a Context.
     */
    public LinePayAccessStub2(LinePayAccessService service, LinePayAccessService context)
    {
        this.payService = service;
        this.context = context;
    }
    
    @Override
    public final void registerCallback(LinePayAccessCallback paramILinePayAccessCallback)
            throws RemoteException
    {
        // Null callbacks are skipped, so registering null is a no-op.
        if (paramILinePayAccessCallback != null)
            this.payService.callbacks.register(paramILinePayAccessCallback);
    }

    @Override
    public final void unregisterCallback(LinePayAccessCallback paramILinePayAccessCallback)
            throws RemoteException
    {
        if (paramILinePayAccessCallback != null)
            this.payService.callbacks.unregister(paramILinePayAccessCallback);
    }

    @Override
    public final byte[] encryptData(String serviceEnum, byte[] data, String[] error)
            throws RemoteException
    {
        // The triple's first element selects the URL and headers. Its second feeds RequestOptions,
        // and its third selects the long wait below.
        Triple info = ThriftHttpClient.buildRequestConfig(LinePayAccessService.parseServiceType(serviceEnum));
        LogType operation = (LogType) info.getFirst();
        boolean is_zstd = (Boolean) info.getSecond();
        boolean is_lp = (Boolean) info.getThird();
        ServiceName cdn = ServiceName.TALK;
        URL url = null;
        try {
            // Errors travel back through error[0] because the return carries only bytes, so
            // callers must pass an array with at least one slot.
            url = ThriftHttpClient.buildUrl(operation, null);
        } catch (AsyncFailure e1) {
            error[0] = "TTransportException";
            return null;
        }
        String device_id = ConfigProvider.current.getHost();
        Map<String, String> headers = ThriftHttpClient.buildHeaders(operation);
        String agent = LinePayAccessService.getUserAgent();
        // The caller's user agent is added under x-lpa on top of the standard headers for the
        // operation.
        headers.put("x-lpa", agent);
        
        long timeout;
        ResponseLatch waiter = new ResponseLatch();
        try {
            RequestPayload body = new RequestPayload(data);
            RequestOptions options = new RequestOptions(is_zstd, true);
            // PayTransportCallback stores the response in waiter and counts it down, which
            // releases the await below.
            HttpClient2.getInstance().execute(cdn, operation, url, device_id, headers, body, options, new PayTransportCallback(this, waiter));
            // The wait is 3,600,000 ms (one hour) when the third flag is set, otherwise 300,000 ms
            // (five minutes).
            timeout = is_lp ? 3600000 : 300000;
        } catch (LegyDeniedException e) {
            error[0] = "TTransportDeniedLegyException";
            return null;
        } catch (LegyException e) {
            error[0] = "TTransportNotConnectedLegyException";
            return null;
        } catch (Exception e1) {
            error[0] = "TTransportException";
            return null;
        }
        
        boolean is_timeout;
        try {
            // await returns false when the time runs out, which is reported as a generic transport
            // error.
            is_timeout = !waiter.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            error[0] = "TTransportException";
            return null;
        }
        
        if (is_timeout) {
            error[0] = "TTransportException";
            return null;
        }else {
            RawResponse response = waiter.response;
            // Only OK returns bytes; NO_CONTENT and LONGPOLLING_TIMEOUT map straight to names, and
            // other statuses fall through to the error checks.
            ResponseStatus errCode = response.getStatus();
            if (errCode != null) {
                switch (errCode) {
                    case OK:
                        return response.getBody().toByteArray();
                    case NO_CONTENT:
                        error[0] = "TTransportNoContentException";
                        return null;
                    case LONGPOLLING_TIMEOUT:
                        error[0] = "TTransportLongPollingTimeoutException";
                        return null;
                    default:
                        break;
                }
            }
            
            Throwable pay_exception = response.getError();
            if (pay_exception != null) {
                // The attached error is wrapped first and then mapped by type. When no listed type
                // matches, the generic name set just below remains.
                AsyncFailure connectionError = ThriftHttpClient.wrapException(pay_exception);
                error[0] = "TTransportException";
                if (connectionError instanceof RequestFailedException) {
                    error[0] = "TTransportDeniedLegyException";
                } else if (connectionError instanceof NetworkException) {
                    error[0] = "TTransportNotConnectedLegyException";
                } else if (connectionError instanceof LongPollingTimeoutException) {
                    error[0] = "TTransportLongPollingTimeoutException";
                } else if (connectionError instanceof ServerErrorException) {
                    error[0] = "TTransportRequestTimeoutException";
                } else if (connectionError instanceof ServiceUnavailableException) {
                    error[0] = "TTransportResetConnectionException";
                } else if (connectionError instanceof ThriftErrorException) {
                    error[0] = "TTransportDebugException";
                } else if (connectionError instanceof ProtocolException) {
                    error[0] = "TTransportStopLongPollingException";
                }
            }else {
             
                // With no attached error, a response with a status and a positive code is reported
                // as invalid, for example a code of 500; otherwise the generic name is used.
                if (response != null && response.getStatus() != null && response.getStatusCode() > 0) {
                    error[0] = "TTransportInvalidResponseException";
                }else {
                    error[0] = "TTransportException";
                }
            }
            return null;
        }
    }

    @Override
    public final MyProfileForRemote getMyProfile()
            throws RemoteException
    {
        return new MyProfileForRemote();
    }

    @Override
    public final void notifyPayEvent(int nid, String chatId)
            throws RemoteException
    {
        // The lookup runs off the binder thread, and the result reaches clients as onUserResult
        // with nid as the request id.
        ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY).execute(new ProfileFetchTask(this, chatId, nid));
    }

    @Override
    public final UserProfileForRemote getUserProfile(String mid)
            throws RemoteException
    {
        // The caller's own profile is answered from the account; anyone else is looked up as a
        // buddy.
        boolean selfCheck = AccountManager.getInstance().getMid().equals(mid);
        
        if (selfCheck) {
            CountDownLatch latch = new CountDownLatch(1);
            DecodeResult decodeResult = DecodeResult.create((Bitmap) null);
            // The image loads asynchronously, and this thread waits until ProfileBitmapCallback
            // stores the bitmap and counts down.
            ApplicationHolder.getApplication().getComponent().loadProfileImage(mid, new ProfileBitmapCallback(this, decodeResult, latch));
            try {
                latch.await();
            } catch (InterruptedException e) { /* ignored */
            }
            // The self profile carries the account's display name and the decoded bitmap, with
            // null in the third slot.
            return new UserProfileForRemote(mid, AccountManager.getInstance().getDisplayName(), null,
                    DecodeResult.getBitmap(decodeResult));
        }else {
        
            // The cache is tried first. On a miss, a buddy-list sync for this mid runs and blocks,
            // then the cache is read again. A sync error or a still-missing buddy returns null.
            Buddy buddy = ChatCache.getInstance().loadChat(mid);   
            if (buddy == null) {   
                WaitableTask cb = new WaitableTask(null);
                BuddyListManager.getInstance().sync(cb, mid);
                cb.waitForCompletion();            
                if (cb.getError() != null) { 
                    return null;
                }else {            
                    buddy = ChatCache.getInstance().loadChat(mid);
                    if (buddy == null) {
                        return null;
                    }
                }
            }            
            // For others, the third field comes from the second element of the profile bitmap
            // pair, and the bitmap slot stays null.
            return new UserProfileForRemote(mid, buddy.getFamilyName(), (String) AppAccessImpl.loadProfileBitmapPair(mid, null, true).second, null);
        }
    }

    @Override
    public final String fetchValue(String key) throws RemoteException
    {
        String result = null;

        // Only this key is recognised; any other key returns null.
        if ("DRAWABLE_USER_DEFAULT".equals(key)) {
            result = ApplicationHolder.getApplication().getResources().getResourceEntryName(2130838999);
        }

        return result;
    }

    @Override
    public final void notifyPayCancel(int nid, String barcode)
            throws RemoteException
    {
        // The account mid with a fixed suffix names the upload target. The "uv" URL is forced to
        // https, and barcode is passed on as the file path.
        String mid =  AccountManager.getInstance().getMid() + "tffffffff";
        String url = ImageUrls.getTalkUploadUrl("uv", mid);
        if (url.startsWith("http://")) {
            url = url.replace("http://", "https://");
        }
        this.uploadFile(nid, barcode, url);
    }

    @Override
    public final void notifyPayUpdate(int nid, String filePath)
            throws RemoteException
    {
        String mid =  AccountManager.getInstance().getMid() + "tffffffff";
        // This uses the "s" upload URL, whose scheme is left as returned.
        String url = ImageUrls.getTalkUploadUrl("s", mid);
        this.uploadFile(nid, filePath, url);
    }

    /**
     * The third parameter is the upload URL built by the caller, and ImageUploadTask uses it as
     * the object name. The task runs on the default pool.
     */
    private void uploadFile(int nid, String filePath, String mid)
    {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getDefaultExecutor().execute(new ImageUploadTask(this, filePath, mid, nid));
    }

    @Override
    public final boolean isReady()
            throws RemoteException
    {
        NotificationSettings.getInstance();
        boolean is_allnoti_on = NotificationSettings.isAllNotificationsOn();
        // Both pay notifications (default true when unset) and all notifications must be on.
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_PAY, true) && is_allnoti_on;
    }

    @Override
    public final void setPayState(int nid, String uri, boolean is_in_store)
            throws RemoteException
    {

        // A null uri fails at once by sending onResult(nid, false, null) to every client.
        // Otherwise ThumbnailBroadcaster handles the uri on the default pool.
        if (uri == null) {
            int broadcastIndex = this.payService.callbacks.beginBroadcast();
            for (int broadcastIdx = 0; broadcastIdx < broadcastIndex; ++broadcastIdx) {
                try {
                    ((LinePayAccessCallback)this.payService.callbacks.getBroadcastItem(broadcastIdx)).onResult(nid, false,
                            (String)null);
                } catch (RemoteException e) {
                    continue;
                }
            }
            this.payService.callbacks.finishBroadcast();
        } else {
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getDefaultExecutor().execute(new ThumbnailBroadcaster(this, uri, is_in_store, nid));
        }
    }

    @Override
    public final String getPayVersion()
            throws RemoteException
    {
        String pay_serv_version;
        // RC builds report "RC"; other builds report the build phase's enum name.
        if (AppConfig.isRcBuild)
            pay_serv_version = "RC";
        else {
            pay_serv_version = AppConfig.buildPhase.name();
        }

        return pay_serv_version;
    }

    @Override
    public final void reset()
            throws RemoteException
    {
        NotificationManager notificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Cancels the single notification with this fixed id, if one is showing.
            notificationManager.cancel(15880004);
        }
    }

    @Override
    public final boolean isLoggedIn()
            throws RemoteException
    {
        // True only when the calling package is one fixed external package or this app's own
        // package; a null or empty caller gives false.
        String caller = PackageUtils.getCallerPackage(this.context);
        return caller != null && caller.length() != 0
                && ( caller.equals("com.linecorp.linepay") || (caller.equals(context.getPackageName())) );
    }

}
