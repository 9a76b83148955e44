/*
 * Acts as the registration router. It loads the saved RegistrationSession, or creates and saves a
 * new one when loading fails, then starts the activity for the session's step on create and on
 * every new intent. A finish-all intent resets the session and closes the launcher without
 * routing. Three steps are started for a result, and onActivityResult decides from each result
 * whether the launcher finishes. The static factories preset the session before returning a
 * clear-top intent, and other helpers clear caches and record whether the app has run its launch
 * init.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import java.io.File;
import java.util.List;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.channel.securitycenter.ChannelSecurityCenterActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.registration.au.CheckAuUserTypeActivity;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.NeloReporter;
import unnamed.FileUtils;
import unnamed.PreferenceUtil;
import unnamed.ProfileStore;
import unnamed.ServiceException;
import unnamed.StorageDirs2;
import unnamed.StringUtils;
import unnamed.RecordStore;
import unnamed.ChannelCache;
import unnamed.SettingDao;
import jp.quatenex.line.barato.model.PreferenceKey;




public class LauncherActivity extends CommonBaseActivity
{
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);

        NeloReporter.logCallerStack();

        RegistrationSession registrationSession = getSession();

        navigateToState(getIntent(), registrationSession.getStep());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        RegistrationSession registrationSession = getSession();
        navigateToState(intent, registrationSession.getStep());
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // For 2580 (device registration), RESULT_OK finishes the launcher and, if the phone is
        // unverified, first sends the task to the back. For 2581 (PIN entry), RESULT_OK finishes
        // it. For 2582 (security center), any result other than OK finishes it.
        if (paramInt1 == 2580) {
            if (paramInt2 == -1) {
                RegistrationSession localRegistrationSession = getSession();

                if (!localRegistrationSession.isPhoneVerified()) {
                    moveTaskToBack(true);
                }
                finish();
            }

        }
        else if (paramInt1 == 2581) {
            if (paramInt2 == -1)
            {
                finish();
            }

        }
        else if ((paramInt1 == 2582) &&
                (paramInt2 != -1))
            finish();
    }

    /**
     * A ServiceException on load is replaced by a new session that is saved right away, so routing
     * always has a session.
     */
    private static RegistrationSession getSession()
    {
        RegistrationSession localRegistrationSession = null;
        try
        {
            localRegistrationSession = RegistrationSession.load();
        } catch (ServiceException localServiceException) {
            localRegistrationSession = new RegistrationSession();
            localRegistrationSession.save();
        }
        return localRegistrationSession;
    }

    private final void navigateToState(Intent paramIntent, RegistrationStep paramRegistrationState)
    {
        jp.quatenex.line.barato.model.UserProfile localUserAccount = ProfileStore.getProfile();

        // The finish-all extra overwrites the stored session with a new one and finishes before
        // any step is routed.
        if (paramIntent.getBooleanExtra("extra_finish_all", false)) {
            RegistrationSession localRegistrationSession = new RegistrationSession();
            localRegistrationSession.save();
            finish();
            return;
        }
        // True only when a profile exists with a non-empty mid.
        boolean bool = (localUserAccount != null) && (!StringUtils.isEmpty(localUserAccount.getMid()));
        RegistrationSession localRegistrationSession = getSession();

        // With an account but an unverified phone, the app restarts from its launch intent instead
        // of routing. The first restart happens only if the display name and auth token are empty, and it records
        // the restart; once recorded, it always restarts. isFinishing keeps a closing launcher
        // from doing this.
        if (!localRegistrationSession.isPhoneVerified()) {
            if ((bool) && (PreferenceUtil.isRestartDone()) && (!isFinishing())) {
                Intent localObject = getPackageManager().getLaunchIntentForPackage(getPackageName());
                localObject.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(localObject);
                finish();
                return;
            }

            if ((bool) && (!PreferenceUtil.isRestartDone()) && (StringUtils.isEmpty(localRegistrationSession.getDisplayName())) && (StringUtils.isEmpty(localRegistrationSession.getAuthToken())) && (!isFinishing())){
                PreferenceUtil.setRestartDone(true);
                Intent localObject = getPackageManager().getLaunchIntentForPackage(getPackageName());
                localObject.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(localObject);
                finish();
                return;
            }

        }

        // Each listed step starts one activity and leaves the launcher open. COMPLETE is the only
        // step that finishes it, and any step not listed does nothing.
        switch (paramRegistrationState)
        {
        case FIRST:
            // LauncherInitRunnable runs in the background while the first screen opens.
            BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(new LauncherInitRunnable(this));
            startActivity(new Intent(this, SelectRegsiteringWayActivity.class));
            return;
        case INPUTTING_PHONE_NUMBER:
            // The enforce_register_mode extra is forwarded so the phone screen picks the same
            // mode.
            startActivity(new Intent(this, InputPhoneActivity.class).putExtra("enforce_register_mode", paramIntent.getBooleanExtra("enforce_register_mode", false)));
            return;
        case INPUTTING_ACCOUNT:
            startActivity(new Intent(this, InputIdentifierActivity.class));
            return;
        case SHOWING_AGREEMENT:
            startActivity(new Intent(this, TermsOfServiceActivity.class));
            return;
        case INPUTING_PIN:
            // Started for result 2581, which onActivityResult handles.
            startActivityForResult(new Intent(this, InputPinActivity.class), 2581);
            return;
        case INPUTING_MIGRATION_PINCODE:
            startActivity(new Intent(this, InputMigrationCodeActivity.class));
            return;
        case INPUTING_MIGRATION_SECURITYCENTER:
            // The pending number from the reloaded session goes to the security center; result
            // 2582 finishes the launcher unless it is OK.
            startActivityForResult(ChannelSecurityCenterActivity.createIntent(this, 0, localRegistrationSession.getPendingNumber()), 2582);
            return;
        case CONFIRMING_NEW_ACCOUNT:
            startActivity(new Intent(this, ConfirmNewLineActivity.class));
            return;
        case CONFIRMING_NOT_YET_REGISTERED:
            startActivity(new Intent(this, ConfirmNotYetRegisteredActivity.class));
            return;
        case SETTING_ADD_FRIENDS:
            startActivity(new Intent(this, SettingUsageContactsActivity.class));
            return;
        case CHECKING_AGE:
            startActivity(CheckUserAgeActivity.createRegistrationIntent(this));
            return;
        case CHECKING_AU_SMARTPASS:
            startActivity(CheckAuUserTypeActivity.createIntent(this));
            return;
        case INPUTTING_PROFILE:
            startActivity(new Intent(this, InputProfileActivity.class));
            return;
        case REGISTERING_DEVICE:

            startActivityForResult(new Intent(this, RegisteringDeviceActivity.class), 2580);

            return;
        case SYNCHRONIZING:
            startActivity(new Intent(this, SynchronizeActivity.class));
            return;
        case COMPLETE:
            Intent localIntent = null;
            // Tells the completion task whether the PIN was not verified.
            boolean pinUnverified = !getSession().isPinVerified();

            BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(new LauncherBackgroundRunnable(this, pinUnverified));
            // The session is reset after the completion task is queued, so a later launch starts
            // from a new session.
            new RegistrationSession().save();

            // The main screen opens only when this app's task is on top; the launcher finishes in
            // either case.
            if (!isOtherAppOnTop()) {
                localIntent = MainActivity.createIntent(this);
                localIntent.putExtra("EXTRA_LOAD_FRIEND_CURSOR_BY_BG", true);
                startActivity(localIntent);
            }
            finish();
            return;
        }
    }

    /** Set once this process has run the launch init after the app's first launch was recorded. */
    private static volatile boolean launched;

    /**
     * launched becomes true exactly when an APP_INIT setting is stored.
     */
    static void updateLaunchState()
    {
        launched = SettingDao.getInstance().getSetting(PreferenceKey.APP_INIT) != null;
    }

    static boolean isLaunched()
    {
        return launched;
    }

    static void clearCaches()
    {
        // Clears the record store and resets the channel cache.
        RecordStore.clearAll();
        ChannelCache.getInstance().reset();
    }

    static void clearCacheFile() {
        try {
            ApplicationHolder.getApplication();
            // Deletes the temp (cache) directory on external storage recursively; any failure is only
            // logged.
            File file = new File(Environment.getExternalStorageDirectory(), StorageDirs2.getTempDirectoryName());
            if (file.exists())
                FileUtils.delete(file, true);
        } catch (Exception e) {
            Log.w("LauncherActivity", "error at clearing cache file", e);
        }
    }

    public static final Intent createIntent(Context paramContext)
    {
        return new Intent(paramContext, LauncherActivity.class);
    }

    /**
     * Builds the same intent as createTopIntent.
     */
    public static final Intent createClearTopIntent(Context paramContext)
    {
        Intent localIntent = new Intent(paramContext, LauncherActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return localIntent;
    }

    public static final Intent createTopIntent(Context paramContext) {
        Intent localIntent = new Intent(paramContext, LauncherActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return localIntent;
    }

    public static final Intent createFinishAllIntent(Context paramContext) {
        Intent localIntent = new Intent(paramContext, LauncherActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtra("extra_finish_all", true);
        return localIntent;
    }

    /**
     * The saved session is marked phone-verified, so navigateToState skips both restart branches
     * and routes straight to INPUTTING_PHONE_NUMBER.
     */
    public static final Intent createPhoneInputIntent(Context paramContext)
    {
        RegistrationSession localRegistrationSession = new RegistrationSession();
        localRegistrationSession.markPhoneVerified();
        localRegistrationSession.setStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
        localRegistrationSession.save();
        return createClearTopIntent(paramContext);
    }

    /**
     * Saves a new session at FIRST, so the launcher opens the way-selection screen and runs the
     * init task.
     */
    public static final Intent createFirstRunIntent(Context paramContext)
    {
        RegistrationSession session = new RegistrationSession();
        session.setStep(RegistrationStep.FIRST);
        session.save();
        return createClearTopIntent(paramContext);
    }

    public static boolean isOtherAppOnTop()
    {
        boolean isOtherAppOnTop = false;

        Application application = ApplicationHolder.getApplication();

        // Only the top task is requested. An empty list returns false; otherwise the result is
        // true when that task's base activity belongs to another package.
        ActivityManager activityManager = (ActivityManager)application.getSystemService("activity");

        List localList = activityManager.getRunningTasks(1);
        if (localList.size() > 0)
            isOtherAppOnTop = !((ActivityManager.RunningTaskInfo)localList.get(0)).baseActivity.getPackageName().equals(application.getPackageName());
        return isOtherAppOnTop;
    }
}
