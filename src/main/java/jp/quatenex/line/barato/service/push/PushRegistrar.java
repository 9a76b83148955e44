/*
 * Tracks push token registration across providers in static state, mostly guarded by the class
 * lock. registerTokens picks a provider list from server settings, falling back to the backup list
 * and then to a built-in pair. It moves the state to ON_PROGRESS and starts a ProviderRegisterTask
 * on the common pool. Token callbacks fill tokens and drain pendingProviders; once that list is
 * empty, the state becomes COMPLETE_SUCCESS or COMPLETE_FAIL. A total failure on the primary list
 * retries with the backup list. needsRegistration decides when to start again, and reset returns
 * to READY.
 */
package jp.quatenex.line.barato.service.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.NetworkMonitor;
import unnamed.PushProvider;
import unnamed.RegistrationStore;
import unnamed.ServerManagerHolder;
import unnamed.ServerSettings;
import unnamed.SettingDao;
import unnamed.StringUtils;

public class PushRegistrar {
    /**
     * Cached result of getStatus. Only OK is kept; every other outcome is recomputed on each call.
     */
    private static RegistrarStatus status                       = RegistrarStatus.NOT_CHECKED;
    
    /**
     * Moves from READY to ON_PROGRESS, then to COMPLETE_SUCCESS or COMPLETE_FAIL.
     */
    private static RegistrarState state                         = RegistrarState.READY;
    /**
     * Raw map from PushProvider to token string; an empty token removes that provider's entry.
     */
    private static final ConcurrentHashMap tokens               = new ConcurrentHashMap();
    /**
     * Providers still awaiting a token or failure callback; registerTokens replaces it with its
     * own list.
     */
    private static ArrayList<PushProvider> pendingProviders     = new ArrayList<PushProvider>();
    /**
     * True when the provider list came from server settings rather than the built-in default.
     */
    private static boolean usingFallbackList                    = false;
    /**
     * Primary priority string from the last run on the primary list, compared by needsRegistration
     * to spot a server change; reset does not clear it.
     */
    private static String fallbackToken                         = null;
    /**
     * Start time of the last registration, in milliseconds, used for the 24-hour refresh.
     */
    private static long registeredAt                            = 0L;
    /**
     * True when the last run used the backup list, which stops onTokenFailed from falling back
     * again.
     */
    private static boolean fallbackMode                         = false;
    
    synchronized static void reset() {
        state = RegistrarState.READY;
        status = RegistrarStatus.NOT_CHECKED;
        tokens.clear();
        pendingProviders.clear();
        registeredAt = 0L;
        usingFallbackList = false;
        fallbackMode = false;
    }
    
    /**
     * Returns true when it starts a run, and false only when a run is already ON_PROGRESS, because
     * the built-in default never parses empty. With a null context the state still moves to
     * ON_PROGRESS and true is returned, but no task is started.
     */
    static boolean registerTokens(final Context context, boolean fallback) {
        boolean useFallback = fallback;
        boolean validServerSettings = false;
        final ArrayList<PushProvider> providers = new ArrayList<PushProvider>();
        ServerSettings serverSettings = null;
        
        // Runs at most twice: first the primary list, then the backup list if the primary parses
        // to nothing. For example, a pushPriority of "FOO" yields no providers, so
        // pushPriorityBackup is tried next. Null settings or an empty backup list leave
        // validServerSettings false.
        while ( true ) {
            // 서버로 부터 내려온 중계사 설정을 가져온다.
            serverSettings = ServerManagerHolder.getServerManager().serverSettings;
            String validPushProviders = null;
            
            if ( serverSettings != null ) {
                if ( useFallback ) {
                    validPushProviders = serverSettings.pushPriorityBackup;
                } else {
                    validPushProviders = serverSettings.pushPriority;
                }
                
                providers.clear();
                providers.addAll(parseProviders(validPushProviders));
                
                if ( providers.size() > 0 ) {
                    validServerSettings = true;
                    break;
                } else {
                    // 기본 설정이 비어 있으면 backup 설정으로 다시 시도한다.
                    if (!useFallback) {
                        useFallback = true;
                        continue;
                    }
                }
            }
            
            validServerSettings = false;
            break;
        }
        
        if ( providers.isEmpty() ) {
            // Built-in default used when server settings give no usable provider.
            providers.addAll(parseProviders("NHN_NNI,GOOGLE_GCM"));
        }
        
        if ( ! providers.isEmpty() ) {
            synchronized (PushRegistrar.class) {
                // Check and set happen under the class lock, so concurrent callers cannot both
                // start a run.
                if ( state != RegistrarState.ON_PROGRESS ) {
                    state = RegistrarState.ON_PROGRESS;
                    pendingProviders = providers;
                    
                    // fallbackToken is updated only from a non-empty primary list; a backup run
                    // keeps the previous value.
                    if ( ! useFallback && serverSettings != null && StringUtils.isNotEmpty( serverSettings.pushPriority ) ) {
                        fallbackToken = serverSettings.pushPriority;
                    }
                    
                    fallbackMode = useFallback;
                    usingFallbackList = validServerSettings;
                    registeredAt = System.currentTimeMillis();
                    
                    PushManager handler = PushManager.getInstance();
                    
                    // 중계사 등록은 복사한 목록으로 백그라운드에서 요청한다.
                    if (context != null) {
                        // The task gets its own copy, so callbacks removing entries from
                        // pendingProviders do not alter the list it works through.
                        ArrayList<PushProvider> providerCopy = new ArrayList<PushProvider>(providers);
                        ExecutorType executorType = ExecutorType.BASEACTIVITY;
                        ThreadPoolManager.executeCommon(new ProviderRegisterTask(handler, providerCopy, context));
                    }
                    
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * READY and COMPLETE_FAIL always need registration, and ON_PROGRESS never does.
     */
    static synchronized boolean needsRegistration() {
        boolean needsRegistration = false;
        RegistrarState currentState = state;
        
        if ( currentState == RegistrarState.READY || currentState == RegistrarState.COMPLETE_FAIL ) {
            needsRegistration = true;
            
            new StringBuilder("checkNeedReigster.true - status = ").append(state);
        } else if ( currentState == RegistrarState.COMPLETE_SUCCESS ) {
            
            // token refresh 가 필요한 시기가 되었다면... 다시 등록이 필요한 것으로 처리한다.
            long elapsed = Math.abs( System.currentTimeMillis() - registeredAt );
            
            // 24 hours is 86,400,000 ms. Taking the absolute value also triggers a refresh if the
            // clock moved backward by more than that.
            if ( elapsed > ( 1000 * 60 * 60 * 24 ) ) {
                needsRegistration = true;
            } else {
                ServerSettings serverSettings = ServerManagerHolder.getServerManager().serverSettings;
                if ( serverSettings != null && StringUtils.isNotEmpty( serverSettings.pushPriority ) ) {
                    // A non-empty server primary list forces registration when the last run used
                    // the built-in default. After a run from server settings, it does so only if
                    // fallbackToken is set and differs from the current string.
                    if ( usingFallbackList ) {
                        // 서버의 중계사 설정값이 변한 경우
                        if ( fallbackToken != null && ! fallbackToken.equals( serverSettings.pushPriority ) ) {
                            needsRegistration = true;
                        }
                    } else {
                        needsRegistration = true;
                    }
                }
            }
        }
        
        return needsRegistration;
    }
    
    /**
     * Splits on commas and trims each item, keeping only NHN_NNI and GOOGLE_GCM in their listed
     * order, duplicates included. For example, " GOOGLE_GCM,,FOO,NHN_NNI" gives [GOOGLE_GCM,
     * NHN_NNI]: valueOf throws for "FOO", which is caught and skipped. Null input gives an empty
     * list.
     */
    private static ArrayList<PushProvider> parseProviders(String pushPriority) {
        ArrayList<PushProvider> result = new ArrayList<PushProvider>();
        
        if (pushPriority != null) {
            String[] arrayOfString = pushPriority.split(",");
            int length = arrayOfString.length;
            
            for (int i = 0; i < length; i++) {
                boolean exists = StringUtils.isNotEmpty(arrayOfString[i]);
                try {
                    PushProvider pushProvider = null;
                    if (exists) {
                        pushProvider = PushProvider.valueOf(arrayOfString[i].trim());
                        if(pushProvider != null) {
                            switch (pushProvider) {
                            case NHN_NNI:
                                result.add(PushProvider.NHN_NNI);
                                break;
                            case GOOGLE_GCM:
                                result.add(PushProvider.GOOGLE_GCM);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                } catch (IllegalArgumentException iae) {
                    // 모르는 중계사가 사용된 경우. 그 중계사는 무시한다.
                }
            }
        }
        return result;
    }
    
    synchronized static RegistrarState getState() {
        return state;
    }
    
    /**
     * Reads the concurrent map without the class lock; a provider with no token gives null.
     */
    static String getToken(PushProvider serviceName) {
        String token = null;
        try {
            token = (String) tokens.get(serviceName);
        } catch (Exception e) {
            
        }
        return token;
    }
    
    synchronized static void onTokenReceived(PushProvider provider, String token) {
        if ( StringUtils.isNotEmpty(token) ) {
            tokens.put(provider, token);
        } else {
            tokens.remove(provider);
        }
        
        // Removes the provider from pending whether or not a token came, so an empty token still
        // counts as finished.
        pendingProviders.remove(provider);
        
        // Completion is decided only while ON_PROGRESS with nothing pending: any stored token
        // gives COMPLETE_SUCCESS, and none gives COMPLETE_FAIL.
        if ( pendingProviders.size() == 0 && state.equals(RegistrarState.ON_PROGRESS) ) {
            boolean success = tokens.size() > 0;
            
            synchronized (PushRegistrar.class) {
                state = success ? RegistrarState.COMPLETE_SUCCESS : RegistrarState.COMPLETE_FAIL;
            }
            
            if ( success ) {
                // If NHN_NNI got no token but a primary token is saved in settings, the NNI
                // subscription is refreshed and an NHN_NNI registration is scheduled. Exceptions
                // here are ignored.
                if ( ! tokens.containsKey(PushProvider.NHN_NNI) ) {
                    try {
                        String primaryToken = SettingDao.getInstance().getSettingOrDefault( PreferenceKey.PUSH_PRIMARY_TOKEN, "");
                        if ( StringUtils.isNotEmpty(primaryToken) ) {
                            NNIReceiver.refreshSubscription(ApplicationHolder.getApplication());
                            PushScheduler.getInstance().scheduleRegistration(PushProvider.NHN_NNI, null, 0);
                        }
                    } catch (Exception e) {
                        
                    }
                }
            }
        }
    }
    
    /**
     * Only a provider still in pending counts; a repeated failure for one already removed does
     * nothing.
     */
    static void onTokenFailed(Context context, PushProvider provider) {
        if ( provider != null ) {
            if ( pendingProviders.remove(provider) ) {
                // When every provider is done with no tokens, the state becomes COMPLETE_FAIL.
                // Unless this run was already on the backup list, registerTokens then retries with
                // it, and it can start because the state is no longer ON_PROGRESS.
                if ( pendingProviders.size() == 0 && tokens.size() == 0 ) {
                    // 모두 실패한 경우
                    synchronized (PushRegistrar.class) {
                        state = RegistrarState.COMPLETE_FAIL;
                        
                        if ( ! fallbackMode ) {
                            registerTokens(context, true);
                        }
                    }
                } else if ( pendingProviders.size() == 0 ) {
                    // Some tokens arrived earlier, so finishing now counts as success if the run
                    // is still ON_PROGRESS.
                    synchronized (PushRegistrar.class) {
                        if ( state.equals(RegistrarState.ON_PROGRESS) ) {
                            state = RegistrarState.COMPLETE_SUCCESS;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Only when the scheduler accepts the job is the provider added to pending, at most once, and
     * a READY state moved to ON_PROGRESS. Other states are left unchanged.
     */
    static void addPendingProvider(PushProvider provider, String token) {
        if ( provider != null && StringUtils.isNotEmpty(token) ) {
            if  (PushScheduler.getInstance().scheduleRegistration(provider, token, 0) ) {
                if ( ! pendingProviders.contains(provider) ) {
                    pendingProviders.add(provider);
                }
                
                synchronized (PushRegistrar.class) {
                    if ( state.equals(RegistrarState.READY) ) {
                        state = RegistrarState.ON_PROGRESS;
                    }
                }
            }
        }
    }
    
    /**
     * Checks the network, then a database upgrade, then account registration, and returns the
     * first failing reason. Once all pass, OK is cached and later calls skip the checks.
     */
    synchronized static RegistrarStatus getStatus() {
        RegistrarStatus current = status;
        
        if ( current != RegistrarStatus.OK ) {
            if ( ! NetworkMonitor.getInstance().isConnected(ApplicationHolder.getApplication()) ) {
                current = RegistrarStatus.UNABLE_NETWORK_NOT_CONNECTED;
            } else if ( DatabaseManager.getHelper(DbType.MAIN).isUpgrading() ) { // on a database upgrade
                current = RegistrarStatus.UNABLE_ON_UPGRAGE;
            } else if ( ! RegistrationStore.isRegistrationCompleted() ) { // Not a registered user
                current = RegistrarStatus.UNABLE_LINE_REGISTER_YET;
            } else {
                current = RegistrarStatus.OK;
                status = current;
            }
        }
        
        return current;
    }
    
    /**
     * Lists each provider name and token on separate lines, or a fixed message when empty. An
     * exception returns whatever was built so far.
     */
    public static String dumpRegisteredTokens() {
        StringBuilder builder = new StringBuilder();
        
        try {
            
            if(tokens.size() >0 ) {
                for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                    builder.append("\n")
                    .append(((PushProvider) entry.getKey()).name())
                    .append("\n token=")
                    .append((String) entry.getValue());
                }
            }
            else {
                builder.append("registerdMap is empty.");
            }
        } catch (Exception e) {
        }
        return builder.toString();
    }
}
