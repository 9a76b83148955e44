/*
 * Keeps one lazily built client per connection type for each family of remote service, held in
 * static maps that every caller in the process shares. Each family getter first resolves the
 * requested ConnectionType into a type of its own family: the generic NORMAL and SECURE map onto
 * the family's plain and secure types, and any other type, or null, is rejected with
 * IllegalArgumentException. It then returns the cached client for that type, or builds and stores
 * one under the map's lock. The ByAccount getters choose the type by whether the current user
 * profile has a non-empty mid.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import jp.quatenex.line.barato.model.UserProfile;

public final class ConnectionManager {

    /**
     * Each family has its own map, so a lock taken to fill one family never blocks lookups in
     * another. Collections.synchronizedMap makes each get and put atomic and uses the wrapper
     * itself as its mutex, which is why the getters synchronize on the map object: the re-check
     * and put inside that block cannot interleave with any other access to the same map.
     */
    private static final Map normalConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map shopConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map buddyConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map channelConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map snsAdaptorConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map ageCheckConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map unifiedShopConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map sticonConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map spotConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map callConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map externalInterlockConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map paymentConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    private static final Map authConnections = Collections.synchronizedMap(new EnumMap(ConnectionType.class));
    /**
     * Only types in this set may be passed to getConnection. The set is filled once in the static
     * initializer, and no getter writes to it.
     */
    private static final Set allowedTypes;

    static {
        allowedTypes = EnumSet.noneOf(ConnectionType.class);
        allowedTypes.add(ConnectionType.NORMAL);
        allowedTypes.add(ConnectionType.SECURE);
        allowedTypes.add(ConnectionType.LONG_POLLING);
        allowedTypes.add(ConnectionType.NORMAL_POLLING);
        allowedTypes.add(ConnectionType.REGISTRATION);
        allowedTypes.add(ConnectionType.NOTIFY_SLEEP);
    }

    /**
     * Shortcut for the plain NORMAL connection.
     */
    public static final Connection getConnection() {
        return getConnection(ConnectionType.NORMAL);
    }

    /**
     * Unlike the family getters, this one does no mapping, so the requested type itself is the
     * cache key. A null type also fails the check, because EnumSet.contains returns false for
     * null; the message then ends with connectionType=null).
     */
    public static final Connection getConnection(ConnectionType connectionType) {
        if (!allowedTypes.contains(connectionType))
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        // Double-checked creation: the unlocked get serves the common case where the connection
        // already exists. On a miss the get is repeated under the lock, so two threads racing on
        // the same type still end up with one Connection, and the losing thread returns the
        // winner's instance.
        Connection result = (Connection)normalConnections.get(connectionType);
        if (result == null) {
            synchronized (normalConnections) {
                if ((result = (Connection)normalConnections.get(connectionType)) == null)
                    normalConnections.put(connectionType, result = new Connection(connectionType));
            }
        }
        return result;
    }

    /**
     * A profile whose mid passes StringUtils.isNotEmpty gets NORMAL; otherwise, including when
     * there is no profile, the call falls back to REGISTRATION. Both types are in allowedTypes, so
     * the type check in getConnection passes on either branch.
     */
    public static final Connection getConnectionByAccount() {
        UserProfile userProfile = AccountManager.getUserProfile();
        if (userProfile != null && StringUtils.isNotEmpty(userProfile.getMid()))
            return getConnection(ConnectionType.NORMAL);
        else
            return getConnection(ConnectionType.REGISTRATION);
    }

    /**
     * Defaults to the plain SHOP type.
     */
    public static final PaymentServiceProxy getShopConnection() {
        return getShopConnection(ConnectionType.SHOP);
    }

    /**
     * Shop family resolution: SHOP and SHOP_SECURE are used as given, NORMAL becomes SHOP and
     * SECURE becomes SHOP_SECURE. As a result getShopConnection(SECURE) and
     * getShopConnection(SHOP_SECURE) return the same cached PaymentServiceProxy.
     */
    public static final PaymentServiceProxy getShopConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        // A null type skips the switch and leaves resolvedType null. It then reaches the same
        // IllegalArgumentException as an unsupported type, instead of a NullPointerException from
        // switching on null.
        if(connectionType != null) {
            switch(connectionType){
                case SHOP:
                case SHOP_SECURE:
                    resolvedType = connectionType;
                    break;
                case NORMAL:
                    resolvedType = ConnectionType.SHOP;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.SHOP_SECURE;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        // The check runs after the switch so that null and unsupported types share one error path.
        // The message embeds the requested type, not the resolved one.
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        // Same double-checked pattern as getConnection, but keyed by the resolved type rather than
        // the requested one.
        PaymentServiceProxy result = (PaymentServiceProxy)shopConnections.get(resolvedType);
        if(result == null) {
            synchronized(shopConnections) {
                result = (PaymentServiceProxy)shopConnections.get(resolvedType);
                if(result == null) {
                    result = new PaymentServiceProxy(resolvedType);
                    shopConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final UnifiedConnection getUnifiedShopConnection() {
        return getUnifiedShopConnection(ConnectionType.UNIFIEDSHOP);
    }

    /**
     * NORMAL maps to UNIFIEDSHOP and SECURE to UNIFIEDSHOP_SECURE. Each resolved type gets its own
     * UnifiedConnection in unifiedShopConnections.
     */
    private static UnifiedConnection getUnifiedShopConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.UNIFIEDSHOP;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.UNIFIEDSHOP_SECURE;
                    break;
                case UNIFIEDSHOP:
                case UNIFIEDSHOP_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        // If the UnifiedConnection constructor throws, the put is never reached and the lock is
        // released as the exception leaves the block, so a later call tries construction again.
        UnifiedConnection result = (UnifiedConnection)unifiedShopConnections.get(resolvedType);
        if(result == null) {
            synchronized(unifiedShopConnections) {
                result = (UnifiedConnection)unifiedShopConnections.get(resolvedType);
                if(result == null) {
                    result = new UnifiedConnection(resolvedType);
                    unifiedShopConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final UnifiedConnection getSticonConnection() {
        return getSticonConnection(ConnectionType.STICON);
    }

    /**
     * Builds the same UnifiedConnection class as the unified shop getter, but caches it in
     * sticonConnections under the STICON types. The two families therefore never share an instance
     * even though their client class is the same.
     */
    private static UnifiedConnection getSticonConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.STICON;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.STICON_SECURE;
                    break;
                case STICON:
                case STICON_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        UnifiedConnection result = (UnifiedConnection)sticonConnections.get(resolvedType);
        if(result == null) {
            synchronized(sticonConnections) {
                result = (UnifiedConnection)sticonConnections.get(resolvedType);
                if(result == null) {
                    result = new UnifiedConnection(resolvedType);
                    sticonConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final DataClient getBuddyConnection() {
        return getBuddyConnection(ConnectionType.BUDDY);
    }

    /**
     * Buddy family: NORMAL becomes BUDDY and SECURE becomes BUDDY_SECURE, each cached as a
     * DataClient.
     */
    private static DataClient getBuddyConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.BUDDY;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.BUDDY_SECURE;
                    break;
                case BUDDY:
                case BUDDY_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        DataClient result = (DataClient)buddyConnections.get(resolvedType);
        if(result == null) {
            synchronized(buddyConnections) {
                result = (DataClient)buddyConnections.get(resolvedType);
                if(result == null) {
                    result = new DataClient(resolvedType);
                    buddyConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final RemoteServiceProxy getChannelConnection() {
        return getChannelConnection(ConnectionType.CHANNEL);
    }

    /**
     * Channel family: NORMAL becomes CHANNEL and SECURE becomes CHANNEL_SECURE, each cached as a
     * RemoteServiceProxy.
     */
    private static RemoteServiceProxy getChannelConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.CHANNEL;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.CHANNEL_SECURE;
                    break;
                case CHANNEL:
                case CHANNEL_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        RemoteServiceProxy result = (RemoteServiceProxy)channelConnections.get(resolvedType);
        if(result == null) {
            synchronized(channelConnections) {
                result = (RemoteServiceProxy)channelConnections.get(resolvedType);
                if(result == null) {
                    result = new RemoteServiceProxy(resolvedType);
                    channelConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    /**
     * Chooses between SNSADAPTOR and REGISTRATION with the same mid test as
     * getConnectionByAccount. The resolver below then turns REGISTRATION into
     * SNSADAPTOR_REGISTRATION.
     */
    public static final StoreServiceProxy getSnsAdaptorConnectionByAccount() {
        UserProfile userProfile = AccountManager.getUserProfile();
        StoreServiceProxy result;
        if(userProfile != null && StringUtils.isNotEmpty(userProfile.getMid())) {
            result = getSnsAdaptorConnection(ConnectionType.SNSADAPTOR);
        }
        else {
            result = getSnsAdaptorConnection(ConnectionType.REGISTRATION);
        }

        return result;
    }

    /**
     * Besides NORMAL and SECURE, this resolver also accepts REGISTRATION, so up to three
     * StoreServiceProxy instances can exist. Passing SNSADAPTOR_REGISTRATION directly falls to the
     * default branch and throws.
     */
    private static final StoreServiceProxy getSnsAdaptorConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.SNSADAPTOR;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.SNSADAPTOR_SECURE;
                    break;
                case SNSADAPTOR:
                case SNSADAPTOR_SECURE:
                    resolvedType = connectionType;
                    break;
                case REGISTRATION:
                    resolvedType = ConnectionType.SNSADAPTOR_REGISTRATION;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        StoreServiceProxy result = (StoreServiceProxy)snsAdaptorConnections.get(resolvedType);
        if(result == null) {
            synchronized(snsAdaptorConnections) {
                result = (StoreServiceProxy)snsAdaptorConnections.get(resolvedType);
                if(result == null) {
                    result = new StoreServiceProxy(resolvedType);
                    snsAdaptorConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    /**
     * Public, and the caller must supply the type because there is no default overload. The
     * resolution is many-to-one: NORMAL and AGECHECK give AGECHECK, SECURE and AGECHECK_SECURE
     * give AGECHECK_SECURE, and REGISTRATION and AGECHECK_REGISTRATION give AGECHECK_REGISTRATION,
     * so at most three SessionClient instances exist.
     */
    public static final SessionClient getAgeCheckConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                case AGECHECK:
                    resolvedType = ConnectionType.AGECHECK;
                    break;
                case SECURE:
                case AGECHECK_SECURE:
                    resolvedType = ConnectionType.AGECHECK_SECURE;
                    break;
                case REGISTRATION:
                case AGECHECK_REGISTRATION:
                    resolvedType = ConnectionType.AGECHECK_REGISTRATION;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        SessionClient result = (SessionClient)ageCheckConnections.get(resolvedType);
        if(result == null) {
            synchronized(ageCheckConnections) {
                result = (SessionClient)ageCheckConnections.get(resolvedType);
                if(result == null) {
                    result = new SessionClient(resolvedType);
                    ageCheckConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final ServiceStub getSpotConnection() {
        return getSpotConnection(ConnectionType.SPOT);
    }

    /**
     * Spot family: NORMAL becomes SPOT and SECURE becomes SPOT_SECURE, each cached as a
     * ServiceStub.
     */
    private static ServiceStub getSpotConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.SPOT;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.SPOT_SECURE;
                    break;
                case SPOT:
                case SPOT_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        // For example, a type from another family such as SHOP lands in the default branch and
        // produces the message ending in connectionType=SHOP).
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        ServiceStub result = (ServiceStub)spotConnections.get(resolvedType);
        if(result == null) {
            synchronized(spotConnections) {
                result = (ServiceStub)spotConnections.get(resolvedType);
                if(result == null) {
                    result = new ServiceStub(resolvedType);
                    spotConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final CallConnection getCallConnection() {
        return getCallConnection(ConnectionType.CALL);
    }

    /**
     * Public, so callers may ask for NORMAL, SECURE, CALL or CALL_SECURE. For example,
     * getCallConnection(NORMAL) and getCallConnection() both return the CallConnection cached
     * under CALL.
     */
    public static final CallConnection getCallConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.CALL;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.CALL_SECURE;
                    break;
                case CALL:
                case CALL_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        CallConnection result = (CallConnection)callConnections.get(resolvedType);
        if(result == null) {
            synchronized(callConnections) {
                result = (CallConnection)callConnections.get(resolvedType);
                if(result == null) {
                    result = new CallConnection(resolvedType);
                    callConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    public static final ExternalInterlockConnection getExternalInterlockConnection() {
        return getExternalInterlockConnection(ConnectionType.EXTERNALINTERLOCK);
    }

    /**
     * External interlock family: NORMAL becomes EXTERNALINTERLOCK and SECURE becomes
     * EXTERNALINTERLOCK_SECURE, each cached as an ExternalInterlockConnection.
     */
    private static ExternalInterlockConnection getExternalInterlockConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.EXTERNALINTERLOCK;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.EXTERNALINTERLOCK_SECURE;
                    break;
                case EXTERNALINTERLOCK:
                case EXTERNALINTERLOCK_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        ExternalInterlockConnection result = (ExternalInterlockConnection)externalInterlockConnections.get(resolvedType);
        if(result == null) {
            synchronized(externalInterlockConnections) {
                result = (ExternalInterlockConnection)externalInterlockConnections.get(resolvedType);
                if(result == null) {
                    result = new ExternalInterlockConnection(resolvedType);
                    externalInterlockConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    /**
     * Defaults to the plain PAYMENT type.
     */
    public static RecordStoreService getPaymentConnection() {
        return getPaymentConnection(ConnectionType.PAYMENT);
    }

    /**
     * Payment family: NORMAL becomes PAYMENT and SECURE becomes PAYMENT_SECURE, each cached as a
     * RecordStoreService.
     */
    private static RecordStoreService getPaymentConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                    resolvedType = ConnectionType.PAYMENT;
                    break;
                case SECURE:
                    resolvedType = ConnectionType.PAYMENT_SECURE;
                    break;
                case PAYMENT:
                case PAYMENT_SECURE:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        RecordStoreService result = (RecordStoreService)paymentConnections.get(resolvedType);
        if(result == null) {
            synchronized(paymentConnections) {
                result = (RecordStoreService)paymentConnections.get(resolvedType);
                if(result == null) {
                    result = new RecordStoreService(resolvedType);
                    paymentConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

    /**
     * This resolver has no secure type: NORMAL and SECURE both map to AUTH, so a SECURE request
     * yields the same SettingsClient as NORMAL. AUTH_REGISTRATION is accepted only under that
     * exact name. Plain REGISTRATION is not listed and throws, unlike in the sns adaptor and age
     * check resolvers.
     */
    public static final SettingsClient getAuthConnection(ConnectionType connectionType) {
        ConnectionType resolvedType = null;
        if(connectionType != null) {
            switch(connectionType){
                case NORMAL:
                case SECURE:
                    resolvedType = ConnectionType.AUTH;
                    break;
                case AUTH:
                case AUTH_REGISTRATION:
                    resolvedType = connectionType;
                    break;
                default:
                    resolvedType = null;
                    break;
            }
        }
        if(resolvedType == null){
            throw new IllegalArgumentException((new StringBuilder()).append("invalid connectionType.(connectionType=").append(connectionType).append(")").toString());
        }
        // Keyed by the resolved type, so NORMAL, SECURE and AUTH requests all share the single
        // entry under AUTH.
        SettingsClient result = (SettingsClient)authConnections.get(resolvedType);
        if(result == null) {
            synchronized(authConnections) {
                result = (SettingsClient)authConnections.get(resolvedType);
                if(result == null) {
                    result = new SettingsClient(resolvedType);
                    authConnections.put(resolvedType,((Object)result));
                }
            }
        }

        return result;
    }

}
