/*
 * Implements VoipFacade by delegating each call-side request to app services: profile reads, chat
 * intents, paid-call error and payment mapping, location requests, caller-id verification state,
 * Google sign-in and log upload. The one piece of shared state is the static locationRequest,
 * which requestLocation and refresh replace or cancel inside synchronized (this) blocks. The
 * profile getters return an empty string rather than null when no profile is stored.
 * createCallController decides whether caller-id verification can go ahead from config, stored
 * flags, the SIM and a saved network access time.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.chathistory.MediaSendManager;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;
import jp.quatenex.line.barato.activity.location.LocationTracker;
import jp.quatenex.line.barato.activity.registration.StartPhoneVerificationActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.shortcut.ShortcutHelper;
import jp.quatenex.line.barato.model.PaymentInfo;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.paidcall.model.PaidCallError;
import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;
import jp.quatenex.line.barato.service.LocationService;
import jp.quatenex.line.barato.util.AddressFormatter;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ExtraEncryptor;
import org.apache.thrift.TException;

public final class CallServiceBridge implements VoipFacade {
    /**
     * Static, so one pending location request is shared by every instance; a new request cancels
     * the one before it.
     */
    private static LocationService locationRequest = null;

    @Override
    public AsyncTask startTask(TaskStarter request) {
        if (request == null) {
            return null;
        }
        ProfileLoadTask task = new ProfileLoadTask(this, request);
        task.execute(new Void[0]);
        return task;
    }

    @Override
    public String getMyMid() {
        String mid = "";
        UserProfile account = ProfileStore.getProfile();
        if (account != null) {
            mid = account.getMid();
        }
        return mid;
    }

    @Override
    public String getMyDisplayName() {
        String displayName = "";
        UserProfile account = ProfileStore.getProfile();
        if (account != null) {
            displayName = account.getName();
        }
        return displayName;
    }

    @Override
    public String getAccountMid() {
        String accountMid = "";
        UserProfile account = ProfileStore.getProfile();
        if (account != null) {
            accountMid = account.getPhone();
        }
        return accountMid;
    }

    /** Opens the one-to-one chat with the contact. */
    @Override
    public Intent createCallIntent(Context context, String mid) {
        ChatHistoryRequest request = ChatHistoryRequest.forContact(mid);
        return ChatHistoryActivity.createIntent(context, request);
    }

    /** VoipManager.isInCall: a call session of the engine is calling (the start-up's ready flag is no call). */
    @Override
    public boolean isApplicationReady() {
        return VoipInfo.isOnCalling();
    }

    @Override
    public boolean isAvailable() {
        return MediaSendManager.getInstance().checkSendable(true, true, null);
    }

    @Override
    public void reset() {
        // Clears pending sends held by the MediaSendManager singleton.
        MediaSendManager.getInstance().clearPending();
    }

    @Override
    public LocationDataLoader getLocationProvider() {
        return new LocationSearchService();
    }

    @Override
    public PaidCallApi getPaidCallApi() {
        return new PaidCallServiceImpl();
    }

    /**
     * Maps a failure to a PaidCallError, and null in gives null out. ServiceException keeps its
     * code (0 when it has none) and reason, with a localized message per code. TException becomes code 2000 and any other
     * throwable becomes 1000.
     */
    @Override
    public PaidCallError toPaidCallError(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        PaidCallError error = new PaidCallError();
        if (throwable instanceof ServiceException) {
            ServiceException e = (ServiceException) throwable;
            // The enum code is stored as its numeric value, so a ServiceException with a code
            // keeps the server's number.
            error.code = e.code != null ? e.code.getValue() : 0;
            error.detail = e.reason;

            String message;

            if (e.code != null) {
                Context context = ApplicationHolder.getInstance();
                switch (e.code) {
                    case MESSAGE_DEFINED_ERROR:
                        message = e.reason;
                        break;
                    case BAD_CALL_NUMBER:
                        message = context.getString(2131165880);
                        break;
                    case NOT_SUPPORT_CALL_SERVICE:
                        message = context.getString(2131165849);
                        break;
                    case UNAVAILABLE_CALL_NUMBER:
                        message = context.getString(2131165884);
                        break;
                    case NOT_ALLOWED_ADD_CONTACT:
                        message = context.getString(2131166332);
                        break;
                    case INTERNAL_ERROR:
                        message = context.getString(2131165882);
                        break;
                    case MAINTENANCE_ERROR:
                        message = context.getString(2131165596);
                        break;
                    case CONGESTION_CONTROL:
                        message = context.getString(2131165594);
                        break;
                    case EXTERNAL_SERVICE_NOT_AVAILABLE:
                        message = context.getString(2131166339);
                        break;
                    case PAID_CALL_REDEEM_FAILED:
                        // The redeem message id is chosen from the server's reason text.
                        message = context.getString(PaidCallErrorMessages.getRedeemMessageId(e.reason));
                        break;
                    default:
                        message = context.getString(2131166350);
                        break;
                }
            } else {
                // A ServiceException without a code gets the same generic message as the default
                // case above.
                message = ApplicationHolder.getInstance().getString(2131166350);
            }
            error.message = message;
        } else if (throwable instanceof TException) {
            TException e = (TException) throwable;
            error.code = 2000;
            error.detail = e.getMessage();
            error.message = ApplicationHolder.getInstance().getString(2131166342);
        } else {
            error.code = 1000;
            error.detail = throwable.getMessage();
            error.message = ApplicationHolder.getInstance().getString(2131166351);
        }
        return error;
    }

    @Override
    public boolean requestPayment(Activity activity, PurchaseRequest request, FailureCallback failureCallback) {
        // Without a failure callback no purchase starts and false is returned.
        if (failureCallback == null) {
            return false;
        }
        // The purchased amount includes the bonus: with coinAmount 100 and bonusAmount 20,
        // PaymentInfo gets 120 in total with 20 given separately as bonus.
        PaymentInfo coinBalance = new PaymentInfo(request.productId, request.coinAmount + request.bonusAmount, request.bonusAmount, request.price, request.currency);
        CoinInfoParser.getInstance();
        // The outcome arrives later in PaidCallResultCallback, which reports through
        // failureCallback; true only means the purchase was started.
        CoinInfoParser.startPurchase(activity, coinBalance, new PaidCallResultCallback(this, failureCallback, activity));
        return true;
    }

    @Override
    public void requestLocation(Context context, LocationListener listener) {
        synchronized (this) {
            if (locationRequest != null) {
                locationRequest.cancel();
                locationRequest = null;
            }
            if (listener != null) {
                // Results reach the listener through LocationCallbackAdapter.
                locationRequest = LocationTracker.start(context, new LocationCallbackAdapter(this, listener));
                locationRequest.request(null);
            }
        }
    }

    @Override
    public void refresh() {
        synchronized (this) {
            if (locationRequest != null) {
                locationRequest.cancel();
                locationRequest = null;
            }
        }
    }

    @Override
    public String lookupDisplayName(String mid) {
        Buddy chatInfo = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), mid);
        if (chatInfo != null && chatInfo.isNormalRegistered()) {
            return chatInfo.getName();
        }
        return null;
    }

    @Override
    public String lookupUserName(String mid) {
        Buddy chatInfo = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), mid);
        if (ContactDao.isRegisteredFriend(chatInfo) && chatInfo.getPictureStatus() != null && chatInfo.getPicturePath() != null) {
            return AddressFormatter.format(chatInfo.getPicturePath());
        }
        return null;
    }

    @Override
    public boolean isAccountLinked() {
        if (ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.MAP)) {
            return AppConfig.getInstance().config.mapEnabled;
        }
        return false;
    }

    @Override
    public boolean isCallReady() {
        return AppConfig.getInstance().config.autoRecord;
    }

    @Override
    public boolean isConnectionReady() {
        return AppConfig.getInstance().config.callerIdEnabled;
    }

    @Override
    public boolean isSubscribed() {
        return AppConfig.getInstance().config.verificationEnabled;
    }

    @Override
    public int getStatusCode() {
        return AppConfig.getInstance().config.statusCode;
    }

    @Override
    public String resolveName(Long code, String name) {
        return ExtraEncryptor.decrypt(code, name);
    }

    @Override
    public String resolveGroupName(Long code, String name) {
        return ExtraEncryptor.encrypt(code, name);
    }

    @Override
    public boolean isSupported() {
        return AppPrivacySettings.isAllowAddMe();
    }

    @Override
    public void initialize(Context context) {
        context.startActivity(new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8));
    }

    @Override
    public VerificationState createCallController(Context context) {
        VerificationState status;
        if (!AppConfig.getInstance().config.verificationRequired) {
            return VerificationState.AVAILABLE;
        }
        CallerIdVerifier callerIdVerifier = CallerIdVerifier.getInstance();
        // falls back to the application context only for the account status check
        Context statusContext = context;
        boolean hasStatusContext = true;
        // If ApplicationHolder.getInstance() throws, the status update is skipped and the checks below
        // still run.
        if (statusContext == null) {
            try {
                statusContext = ApplicationHolder.getInstance();
            } catch (RuntimeException e) {
                hasStatusContext = false;
            }
        }
        if (hasStatusContext) {
            callerIdVerifier.setStatus(AccountStatusChecker.getInstance().check(statusContext));
        }
        SettingDao notification = SettingDao.getInstance();
        if (CallerIdPrefs.getBoolean(context, "callerIdDontSupportFromServer")) {
            return VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SERVER;
        }
        boolean simExist = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            // Only SIM states 4 and 5 count as a SIM from this check; a readable line number also
            // counts, below.
            simExist = simState == 4 || simState == 5;
            String phoneNumber = telephonyManager.getLine1Number();
            if (StringUtils.isNotEmpty(phoneNumber)) {
                UserProfile account = ProfileStore.getProfile();
                if (account != null && account.getPhone() != null) {
                    // the SIM number must match the registered number, ignoring spaces, '+' and '-'
                    boolean equalsPhoneNumber = false;
                    // An exact match with getPhone is tried first; the stripped comparison uses
                    // getFormattedPhoneNumber instead.
                    if (phoneNumber.equals(account.getPhone())) {
                        equalsPhoneNumber = true;
                    } else {
                        String number = phoneNumber.replace(" ", "").replace("+", "").replace("-", "");
                        // For example "+12-345 678" becomes "12345678" and must equal the
                        // formatted profile number stripped the same way.
                        String myNumber = account.getFormattedPhoneNumber() != null ? account.getFormattedPhoneNumber().replace(" ", "").replace("+", "").replace("-", "") : "";
                        if (number.equals(myNumber)) {
                            equalsPhoneNumber = true;
                        }
                    }
                    if (!equalsPhoneNumber) {
                        return VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SIM;
                    }
                }
                // A non-empty line number sets simExist even when the SIM state check failed and
                // when there was no profile phone to compare.
                simExist = true;
            }
        }
        if (simExist) {
            if (CallerIdPrefs.getBoolean(context, "dontSupportCallerId")) {
                return getAgreedStatus(context, VerificationState.NOT_AVAILABLE_NEED_VERIFICATION_BY_SERVER);
            }
            // The first check with a SIM only stores the current time as the access timestamp and
            // returns AVAILABLE; later checks compare against that saved time, which this method
            // does not renew.
            long accessTime = notification.getLongSetting(PreferenceKey.USER_STATUS_ACCESS_MOBILE_NETWORK_TIMESTAMP, -1L);
            if (accessTime > 0) {
                long currentTime = System.currentTimeMillis();
                long diff = currentTime - accessTime;
                long verificationInterval = AppConfig.getInstance().config.verificationInterval;
                // Verification is needed only when both the access time and the last phone
                // verification are older than verificationInterval: with an interval of 1000 ms,
                // access 1500 ms ago and verification 2000 ms ago, the result is
                // NEED_VERIFICATION_BY_MOBILE_ACCESS. A missing verification time (-1) keeps
                // AVAILABLE.
                if (diff > verificationInterval) {
                    long verificationTime = notification.getLongSetting(PreferenceKey.USER_STATUS_PHONE_VERIFICATION_TIME, -1L);
                    if (verificationTime > 0 && currentTime - verificationTime > verificationInterval) {
                        return getAgreedStatus(context, VerificationState.NOT_AVAILABLE_NEED_VERIFICATION_BY_MOBILE_ACCESS);
                    }
                }
            } else {
                notification.saveLongSetting(PreferenceKey.USER_STATUS_ACCESS_MOBILE_NETWORK_TIMESTAMP, System.currentTimeMillis());
            }
            return VerificationState.AVAILABLE;
        }
        status = VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SIM;
        // The airplane-mode setting defaults to 0 when absent, and any exception while reading it
        // leaves the SIM state.
        try {
            if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0) {
                status = VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_AIRPLAN_MODE;
            }
        } catch (Exception e2) {
        }
        return status;
    }

    private static VerificationState getAgreedStatus(Context context, VerificationState status) {
        // A stored agreement overrides whichever needs-verification state was passed in.
        return CallerIdPrefs.getBoolean(context, "agreedDontUseCallerId") ? VerificationState.NOT_AVAILABLE_AGREED : status;
    }

    @Override
    public boolean tryStartCall(Context context, String s, boolean flag) {
        context.startActivity(StartPhoneVerificationActivity.createIntent(context, s, flag));
        return true;
    }

    /**
     * Queues a PrewarmTask on the BackgroundExecutor singleton and returns at once.
     */
    public static void prewarmInBackground(Context context) {
        ExecutorType category = ExecutorType.BASEACTIVITY;
        BackgroundExecutor.getInstance().execute(new PrewarmTask(context));
    }

    @Override
    public void sendNotification(Context context, String phoneNumber, int callStatus, String callId) {
        // Broadcasts the shortcut intent built from the number, status and call id; nothing is
        // sent when ShortcutHelper returns null.
        Intent intent = ShortcutHelper.createShortcutWithIcon(context, phoneNumber, callStatus, callId);
        if (intent != null) {
            BroadcastHelper.sendBroadcast(context, intent);
        }
    }

    @Override
    public void showIncomingCall(Context context, String str) {
        // Passes the string to LocalContactInviteActivity.sendSms.
        LocalContactInviteActivity.sendSms(context, str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google sign-in request code is forwarded, and only when that provider has a
        // service instance.
        if (requestCode == GoogleVoipService.SIGN_IN_REQUEST) {
            GoogleVoipService googleService = (GoogleVoipService) VoipProvider.GOOGLE.getService();
            if (googleService != null) {
                googleService.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void release(Context context) {
        GoogleVoipService googleService = (GoogleVoipService) VoipProvider.GOOGLE.getService();
        if (googleService != null) {
            // The login result goes to GoogleLoginCallback.
            googleService.login(context, new GoogleLoginCallback(this));
        }
    }

    @Override
    public void clearSession() {
        // The store plug-in is set up again before the Google logout.
        CoinInfoParser.init();
        GoogleVoipService googleService = (GoogleVoipService) VoipProvider.GOOGLE.getService();
        if (googleService != null) {
            googleService.logout();
        }
    }

    @Override
    public void processPushData(final byte[] data) {
        try {
            if (data != null) {
                if (data.length > 0) {
                    LogType logType = LogType.VOIP_LOG;
                    ServiceName serviceName = ServiceName.EXTERNAL_PROXY;
                    URL url = new URL("http", "", "/log");
                    String serverSession = ConfigProvider.LOG_SESSION.getValue();
                    Map<String, String> header = new HashMap<>();
                    header.put("Content-Type", "application/octet-stream");
                    HttpClient2.getInstance().execute(serviceName, logType, url, serverSession, header, new RequestPayload(data), new RequestOptions(false, false),
                            new LogUploadCallback(this));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isVoipEnabled() {
        ServiceConfig config = ServiceConfigManager.getInstance().getConfig();
        // Without a server config the feature counts as enabled; otherwise the BACKGROUND_CALLING
        // flag decides.
        return config != null ? config.isEnabled(SnsFeature.BACKGROUND_CALLING) : true;
    }
}
