/*
 * Sends channel requests through a pooled ChannelServiceClient stub, in two styles. Blocking
 * methods take a slot with nextId, get the stub, send and then receive, and give the slot back
 * with releaseLegacyI in a finally, so every exit returns it. ChannelException passes through
 * unchanged; a TException goes to onSystemException, which can replace it with a
 * ThriftErrorException. Async methods take a slot the same way, install a per-call listener on the
 * stub's HTTP transport and send the request. The slot travels with that listener instead of being
 * released, and an exception raised before the send returns goes to deliverError. Static helpers
 * at the end turn reply structures into the records the rest of the code reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import jp.quatenex.line.barato.ApplicationHolder;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

public final class RemoteServiceProxy extends BaseServiceClient {

    protected RemoteServiceProxy(ConnectionType protocol)
    {
        super(protocol);
    }

    // A failure to obtain the stub is reported as an internal channel error.
    private ChannelServiceClient getStub(int slot)
        throws ChannelException, TException
    {
        try {
            // acquireStub passes a ServiceException on undeclared; this tells the compiler so it
            // can be caught.
            if (false) {
                throw (ServiceException) null;
            }
            return (ChannelServiceClient) super.acquireStub(slot);
        }
        catch (ServiceException svcEx) {
            // The ServiceException's reason becomes the detail, so callers that catch only
            // ChannelException and TException still see why getting the stub failed.
            ChannelException ex = new ChannelException();
            ex.errorCode = ChannelErrorCode.INTERNAL_ERROR;
            ex.detail = svcEx.reason;
            throw ex;
        }
    }

    @Override
    protected final void releaseId(int slot)
    {
        // AsyncCallTask calls this override to return a slot; the blocking methods call the same
        // pool method directly in their finally blocks.
        ServiceClientPool.getInstance()
            .releaseLegacyI(slot);
    }

    @Override
    protected final TServiceClient createService(int protocolKind)
    {
        // The cast ties this proxy to ChannelServiceClient, the type getStub returns to every
        // request method.
        return (ChannelServiceClient) ServiceClientPool.getInstance()
            .obtain(4, protocolKind, session);
    }

    @Override
    protected final void onSystemException(TException cause)
    {
        try {
            if (false) {
                throw (ServiceException) null;
            }
            // If the inherited handling throws a ServiceException, it becomes a
            // ThriftErrorException with a null argument; otherwise the method returns and the
            // caller rethrows its TException.
            super.onSystemException(cause);
        }
        catch (ServiceException svcEx) {
            // rethrowUnchecked never returns, so the outer throw only marks the branch as ending
            // here; with T given as RuntimeException, no checked exception has to be declared.
            throw RemoteServiceProxy.<RuntimeException>rethrowUnchecked(new ThriftErrorException(null));
        }
    }

    // The override cannot declare the checked ThriftErrorException; it is passed on undeclared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the Throwable is thrown as it is, whatever its
        // type.
        throw (T) thrown;
    }

    public final ChannelTokenResult fetchInfo(String approvalToken)
        throws ChannelException, TException, ThriftErrorException
    {
        // The same slot id goes to getStub and to the release in finally.
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            svc.sendApproveChannelAndIssueChannelToken(approvalToken);
            // send and recv run in that order on one stub, and the reply is read before finally
            // frees the slot.
            return svc.recvApproveChannelAndIssueChannelToken();
        }
        catch (ChannelException remoteEx) {
            // A ChannelException, whether from the server or from getStub, skips
            // onSystemException.
            throw remoteEx;
        }
        catch (TException localEx) {
            // onSystemException may replace the failure with a ThriftErrorException. If it returns
            // normally, the original TException is rethrown.
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void fetchInfoAsync(String approvalToken, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            // The stub's transport must be a ThriftHttpClient. If it is not, the
            // ClassCastException goes to deliverError like any other failure.
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            // No finally releases the slot here; it is handed to the listener together with this
            // proxy and the stub.
            httpClient.setListener(new FetchInfoCallback(this, slot, callback, svc));
            // The method returns once the request is sent, with no recv call; the reply reaches
            // the listener set above.
            svc.sendApproveChannelAndIssueChannelToken(approvalToken);
        }
        catch (Exception ex) {
            // Nothing is thrown to the caller; getStub's ChannelException and a failed send also
            // go to deliverError with the slot and callback.
            deliverError(slot, callback, ex);
        }
    }

    private static String currentLocale()
    {
        // Read on each call from the current configuration, so a locale change applies to the next
        // request; Locale.toString gives forms such as en_US.
        return ApplicationHolder.getContext().getResources()
            .getConfiguration().locale.toString();
    }

    public final void fetchLocaleAsync(ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new FetchLocaleCallback(this, slot, callback, svc));
            // The locale is read after the listener is set and is the request's only argument.
            String locale = currentLocale();
            svc.sendGetApprovedChannels(locale);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final ChannelInfoResult fetchSettings(String channelId)
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            String locale = currentLocale();
            svc.sendGetChannelInfo(channelId, locale);
            // Returns the raw ChannelInfoResult; toChannelInfo below turns one into a ChannelInfo.
            return svc.recvGetChannelInfo();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void fetchSettingsAsync(String channelId, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new FetchSettingsCallback(this, slot, callback, svc));
            String locale = currentLocale();
            svc.sendGetChannelInfo(channelId, locale);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final void syncAll(ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new SyncAllCallback(this, slot, callback, svc));
            // This request takes no arguments, so neither the locale nor an id is read.
            svc.sendGetChannelSettings();
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final List listItems()
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            String locale = currentLocale();
            svc.sendGetChannelNotificationSettings(locale);
            // Blocking form of the request refreshLocale sends with the same locale argument; here
            // the reply is returned instead of going to a listener.
            return svc.recvGetChannelNotificationSettings();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void refreshLocale(ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new RefreshLocaleCallback(this, slot, callback, svc));
            String locale = currentLocale();
            svc.sendGetChannelNotificationSettings(locale);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final void updateAsync(String channelId, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new NotiSettingCallback(this, slot, callback, svc));
            String locale = currentLocale();
            // Sends the single-channel notification setting request for one channel id, not the
            // list request that listItems and refreshLocale use.
            svc.sendGetChannelNotificationSetting(channelId, locale);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final ChannelTokenResult loadItem(String channelId)
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            svc.sendIssueChannelToken(channelId);
            // Returns the raw ChannelTokenResult; toChannelInfo2 below converts one.
            return svc.recvIssueChannelToken();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void removeItem(String channelId)
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            svc.sendRevokeChannel(channelId);
            // The recv call returns nothing but still reads the reply, so an error the server
            // reports surfaces here as a ChannelException or TException.
            svc.recvRevokeChannel();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void deleteAsync(String channelId, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new IssueTokenCallback(this, slot, callback, svc));
            // Sends the same IssueChannelToken request as loadItem, with IssueTokenCallback as the
            // listener.
            svc.sendIssueChannelToken(channelId);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final void removeItemAsync(String channelId, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new RemoveItemCallback(this, slot, callback, svc));
            // Async counterpart of removeItem; the outcome reaches the callback instead of being
            // thrown.
            svc.sendRevokeChannel(channelId);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final void sendRequestAsync(UnauthorizedApp settings, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new SendRequestCallback(this, slot, callback, svc));
            // The UnauthorizedApp value is sent whole as the settings argument.
            svc.sendUpdateChannelSettings(settings);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final void submitListAsync(List notificationSettings, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new SubmitListCallback(this, slot, callback, svc));
            // The list is sent as is, with no locale.
            svc.sendUpdateChannelNotificationSetting(notificationSettings);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final void saveListAsync(List channelIds, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new SaveListCallback(this, slot, callback, svc));
            svc.sendGetFriendChannelMatrices(channelIds);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final String queryValue(CoinUseRequest coinUseRequest)
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            String locale = currentLocale();
            svc.sendReserveCoinUse(coinUseRequest, locale);
            // Returns the string reply unchanged; the request carries the device locale next to
            // the CoinUseRequest.
            return svc.recvReserveCoinUse();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void queryValueAsync(CoinUseRequest coinUseRequest, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new QueryValueCallback(this, slot, callback, svc));
            String locale = currentLocale();
            // Same request and arguments as queryValue; the reply goes to QueryValueCallback.
            svc.sendReserveCoinUse(coinUseRequest, locale);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final RecordInfo findById(long remoteId)
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            String locale = currentLocale();
            svc.sendSyncChannelData(remoteId, locale);
            // Returns the raw RecordInfo; toNotiSettings below converts one.
            return svc.recvSyncChannelData();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void findByIdAsync(long remoteId, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new FindByIdCallback(this, slot, callback, svc));
            String locale = currentLocale();
            svc.sendSyncChannelData(remoteId, locale);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    public final RequestTokenResponse search(String clientId, String responseType, List scopes, String accessToken)
        throws ChannelException, TException, ThriftErrorException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            // All four arguments go into the request unchanged, and no locale is read.
            svc.sendIssueRequestTokenWithAuthScheme(clientId, responseType, scopes, accessToken);
            return svc.recvIssueRequestTokenWithAuthScheme();
        }
        catch (ChannelException remoteEx) {
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyI(slot);
        }
    }

    public final void searchAsync(String clientId, String responseType, List scopes, String accessToken, ResultCallback5 callback)
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            ChannelServiceClient svc = getStub(slot);
            ThriftHttpClient httpClient = (ThriftHttpClient)svc.getOutputProtocol().getTransport();
            httpClient.setListener(new RequestTokenCallback(this, slot, callback, svc));
            // Async counterpart of search, with the same four arguments.
            svc.sendIssueRequestTokenWithAuthScheme(clientId, responseType, scopes, accessToken);
        }
        catch (Exception ex) {
            deliverError(slot, callback, ex);
        }
    }

    /** The channel as the channel screens and records read it: its id and name. */
    static ChannelInfo toChannelInfo(ChannelInfoResult result)
    {
        ChannelInfo info = new ChannelInfo();
        info.id = result.channelId;
        info.name = result.name;
        // The entry page url is copied as well, and lcsAllApiUsable is passed to setMuted.
        info.url = result.entryPageUrl;
        info.setMuted(result.lcsAllApiUsable);
        return info;
    }

    /** The issued token and its expiry, as the channel records keep them. */
    static ChannelInfo2 toChannelInfo2(ChannelTokenResult result)
    {
        ChannelInfo2 info = new ChannelInfo2();
        info.token = result.token;
        info.expireTime = result.expiration;
        // fillDefaults runs last, after the token and expiry are set.
        info.fillDefaults();
        return info;
    }

    /**
     * The channels changed since a revision, their domains and the revision they bring.
     */
    static ChannelNotiSettings toNotiSettings(RecordInfo data)
    {
        if (data == null) {
            // A null reply gives null rather than an empty settings object, so callers must check
            // for it.
            return null;
        }
        ChannelNotiSettings settings = new ChannelNotiSettings();
        // A null list is skipped and that part of the result stays as the new object leaves it,
        // while the revision is copied either way; for example, two channel infos and null domains
        // give two channels, no added ids and the reply's revision.
        if (data.channelInfos != null) {
            for (ChannelInfoResult result : data.channelInfos) {
                settings.channels.add(toChannelInfo(result));
            }
        }
        if (data.channelDomains != null) {
            settings.channelIds.addAll(data.channelDomains);
        }
        settings.syncRevision = data.revision;
        return settings;
    }

    /**
     * One update per channel that friends use, naming the first of those friends; the server sets
     * no expiry.
     */
    static CategoryResponse toCategories(Map matrices)
    {
        CategoryResponse response = new CategoryResponse();
        // items is always a new list, so a null map gives a response with an empty list rather
        // than null.
        response.items = new ArrayList();
        if (matrices != null) {
            for (Iterator it = matrices.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                List friends = (List) entry.getValue();
                // A channel whose friend list is null or empty gets no update.
                if (friends == null || friends.isEmpty())
                    continue;
                CategoryUpdate update = new CategoryUpdate();
                update.channelId = (String) entry.getKey();
                // Only the first friend is kept; for example {c1: [f1, f2], c2: []} gives one
                // update with channelId c1 and chatId f1, and the order follows the map's
                // iteration.
                update.chatId = (String) friends.get(0);
                response.items.add(update);
            }
        }
        return response;
    }
}
