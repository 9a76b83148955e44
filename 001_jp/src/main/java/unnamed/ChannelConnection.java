package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * The channel service over one connection type. Each blocking call borrows a ChannelServiceClient
 * from the pool for one send and receive; the async forms run the blocking call on the shared
 * executor and report to the callback.
 */
public final class ChannelConnection extends BaseServiceClient {

    /** One request on a borrowed client. */
    private interface Request {
        Object run(ChannelServiceClient svc) throws Exception;
    }

    ChannelConnection(ConnectionType type) {
        super(type);
    }

    @Override
    protected final void releaseId(int slot) {
        ServiceClientPool.getInstance().releaseLegacyI(slot);
    }

    @Override
    protected final TServiceClient createService(int slot) {
        return (ChannelServiceClient) ServiceClientPool.getInstance().obtain(4, slot, session);
    }

    /** The locale in Locale.toString() form, e.g. "en_US". */
    private static String locale() {
        return Resources.getSystem().getConfiguration().locale.toString();
    }

    /**
     * Errors reach the caller undeclared, after the shared handlers have seen them.
     */
    private Object call(Request request) {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            return request.run((ChannelServiceClient) acquireStub(slot));
        } catch (ServiceException e) {
            handleServiceException(e);
            throw ChannelConnection.<RuntimeException>sneaky(e);
        } catch (TException e) {
            onSystemException(e);
            throw ChannelConnection.<RuntimeException>sneaky(e);
        } catch (Exception e) {
            throw ChannelConnection.<RuntimeException>sneaky(e);
        } finally {
            releaseId(slot);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callAsync(final Request request, final ResultCallback5 callback) {
        ThreadPoolManager.getSharedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = call(request);
                } catch (Throwable t) {
                    callback.onError(t);
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    public final ChannelInfo getChannelInfo(String channelId) {
        return (ChannelInfo) call(channelInfoRequest(channelId));
    }

    private static ChannelInfo toChannelInfo(ChannelInfoResult result) {
        ChannelInfo info = new ChannelInfo();
        info.id = result.channelId;
        info.name = result.name;
        return info;
    }

    private static Request syncRequest(final long revision) {
        return new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendSyncChannelData(revision, locale());
                RecordInfo data = svc.recvSyncChannelData();
                if (data == null) {
                    return null;
                }
                ChannelNotiSettings settings = new ChannelNotiSettings();
                if (data.channelInfos != null) {
                    for (ChannelInfoResult result : data.channelInfos) {
                        settings.channels.add(toChannelInfo(result));
                    }
                }
                settings.syncRevision = data.revision;
                return settings;
            }
        };
    }

    /** The one channel's notification setting; null when the server lists none. */
    public final void getNotiSettingsAsync(final String channelId, ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendGetChannelNotificationSetting(channelId, locale());
                List settings = svc.recvGetChannelNotificationSetting();
                return settings == null || settings.isEmpty() ? null : settings.get(0);
            }
        }, callback);
    }

    private static Request channelInfoRequest(final String channelId) {
        return new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendGetChannelInfo(channelId, locale());
                return toChannelInfo(svc.recvGetChannelInfo());
            }
        };
    }

    public final void getChannelInfoAsync(String channelId, ResultCallback5 callback) {
        callAsync(channelInfoRequest(channelId), callback);
    }

    /**
     * Records the user's consent to the channel; the result is the ChannelTokenResult the server
     * issues for it.
     */
    public final void approveChannelAsync(final String channelId, ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendApproveChannelAndIssueChannelToken(channelId);
                return svc.recvApproveChannelAndIssueChannelToken();
            }
        }, callback);
    }

    public final void revokeChannel(String channelId) {
        call(revokeRequest(channelId));
    }

    public final void revokeChannelAsync(String channelId, ResultCallback5 callback) {
        callAsync(revokeRequest(channelId), callback);
    }

    private static Request revokeRequest(final String channelId) {
        return new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendRevokeChannel(channelId);
                svc.recvRevokeChannel();
                return null;
            }
        };
    }

    /**
     * The result is a CategoryResponse with one update per channel that friends use, naming the
     * first of those friends; the server sets no expiry.
     */
    public final void fetchCategories(final List channelIds, ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendGetFriendChannelMatrices(channelIds);
                Map matrices = svc.recvGetFriendChannelMatrices();
                CategoryResponse response = new CategoryResponse();
                response.items = new ArrayList();
                if (matrices != null) {
                    for (Iterator it = matrices.entrySet().iterator(); it.hasNext();) {
                        Map.Entry entry = (Map.Entry) it.next();
                        List friends = (List) entry.getValue();
                        if (friends == null || friends.isEmpty())
                            continue;
                        CategoryUpdate update = new CategoryUpdate();
                        update.channelId = (String) entry.getKey();
                        update.chatId = (String) friends.get(0);
                        response.items.add(update);
                    }
                }
                return response;
            }
        }, callback);
    }

    /** The result is the list of ApprovedChannelInfo. */
    public final void getApprovedChannelsAsync(ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendGetApprovedChannels(locale());
                return svc.recvGetApprovedChannels();
            }
        }, callback);
    }

    public final RequestTokenResponse issueRequestTokenWithAuthScheme(String channelId, String otpId,
            List authScheme, String returnUrl) {
        return (RequestTokenResponse) call(requestTokenRequest(channelId, otpId, authScheme, returnUrl));
    }

    public final void issueRequestTokenWithAuthSchemeAsync(String channelId, String otpId, List authScheme,
            String returnUrl, ResultCallback5 callback) {
        callAsync(requestTokenRequest(channelId, otpId, authScheme, returnUrl), callback);
    }

    private static Request requestTokenRequest(final String channelId, final String otpId, final List authScheme,
            final String returnUrl) {
        return new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendIssueRequestTokenWithAuthScheme(channelId, otpId, authScheme, returnUrl);
                return svc.recvIssueRequestTokenWithAuthScheme();
            }
        };
    }

    /** The result is the ChannelInfo2 with the token the service issued for the channel and its expiry. */
    public final ChannelInfo2 issueChannelToken(String channelId) {
        return (ChannelInfo2) call(channelTokenRequest(channelId));
    }

    public final void issueChannelTokenAsync(String channelId, ResultCallback5 callback) {
        callAsync(channelTokenRequest(channelId), callback);
    }

    private static Request channelTokenRequest(final String channelId) {
        return new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendIssueChannelToken(channelId);
                ChannelTokenResult result = svc.recvIssueChannelToken();
                ChannelInfo2 info = new ChannelInfo2();
                info.token = result.token;
                info.expireTime = result.expiration;
                info.fillDefaults();
                return info;
            }
        };
    }

    /**
     * The channels changed since the revision and the revision they bring. The sync response
     * carries no channel domains, so channelIds stays empty.
     */
    public final ChannelNotiSettings syncChannelData(long revision) {
        return (ChannelNotiSettings) call(syncRequest(revision));
    }

    public final void syncChannelDataAsync(long revision, ResultCallback5 callback) {
        callAsync(syncRequest(revision), callback);
    }

    /** The result is the list with the ChannelSetting of the one channel. */
    public final void getChannelNotiSettingAsync(final String channelId, ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendGetChannelNotificationSetting(channelId, locale());
                return svc.recvGetChannelNotificationSetting();
            }
        }, callback);
    }

    /** The result is the list of ChannelNotificationSetting. */
    public final List getChannelNotiSettings() {
        return (List) call(NOTI_SETTINGS_REQUEST);
    }

    public final void getChannelNotiSettingsAsync(ResultCallback5 callback) {
        callAsync(NOTI_SETTINGS_REQUEST, callback);
    }

    private static final Request NOTI_SETTINGS_REQUEST = new Request() {
        @Override
        public Object run(ChannelServiceClient svc) throws Exception {
            svc.sendGetChannelNotificationSettings(locale());
            return svc.recvGetChannelNotificationSettings();
        }
    };

    /** The callback gets TRUE once the server has stored the settings. */
    public final void updateChannelNotiSettingsAsync(final List settings, ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendUpdateChannelNotificationSetting(settings);
                svc.recvUpdateChannelNotificationSetting();
                return Boolean.TRUE;
            }
        }, callback);
    }

    /** The result is the reservation id. */
    public final String reserveCoinUse(CoinUseRequest request) {
        return (String) call(coinUseRequest(request));
    }

    public final void reserveCoinUseAsync(CoinUseRequest request, ResultCallback5 callback) {
        callAsync(coinUseRequest(request), callback);
    }

    private static Request coinUseRequest(final CoinUseRequest request) {
        return new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendReserveCoinUse(request, locale());
                return svc.recvReserveCoinUse();
            }
        };
    }

    /** The account's channel settings, such as whether apps it has not approved may message it. */
    public final void getNotificationSetting(ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendGetChannelSettings();
                return svc.recvGetChannelSettings();
            }
        }, callback);
    }

    /** The callback gets the settings that were stored. */
    public final void updateNotificationSetting(final UnauthorizedApp settings, ResultCallback5 callback) {
        callAsync(new Request() {
            @Override
            public Object run(ChannelServiceClient svc) throws Exception {
                svc.sendUpdateChannelSettings(settings);
                svc.recvUpdateChannelSettings();
                return settings;
            }
        }, callback);
    }
}
