/*
 * Decides whether an activity may start or continue, and redirects it when it may not.
 * enforceLaunchPolicy runs a fixed series of checks: splash needed, relaunch from history, missing
 * profile, then pending terms. Each failed check starts a replacement screen, finishes the
 * activity and returns false. onActivityResumed applies the enforced account-setup redirects,
 * refreshes multi-device state, checks the pass lock, updates push dialogs and finally checks the
 * main database. The class keeps no state of its own; everything is read from singletons such as
 * SettingDao, ProfileStore, DatabaseManager and the push dialog managers.
 */
package jp.quatenex.line.barato.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.channel.securitycenter.ChannelSecurityCenterActivity;
import jp.quatenex.line.barato.activity.exception.DatabaseUpgradeFailedActivity;
import jp.quatenex.line.barato.activity.exception.NotAuthorizedDeviceActivity;
import jp.quatenex.line.barato.activity.linepay.LinePayLaunchActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.multidevice.MigrationCodeSettingActivity;
import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;
import jp.quatenex.line.barato.activity.multidevice.SuggestAccountSettingActivity;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogActivity;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogManager;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogQueue;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogSleepActivity;
import jp.quatenex.line.barato.activity.registration.ConfirmUpgradeTosActivity;
import jp.quatenex.line.barato.activity.registration.LauncherActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ProfileStore;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DatabaseUpgradeState;
import unnamed.SettingDao;
import unnamed.PushNotificationController;
import unnamed.StartupState;
import unnamed.EnforcementStatus;
import unnamed.EmailConfirmationStatus;
import unnamed.IdentityProvider;

public final class ActivityGate {

    /**
     * The splash is required while the main database helper reports an upgrade in progress or
     * StartupState is still pending; enforceLaunchPolicy checks this first.
     */
    public static final boolean isSplashRequired() {
        return DatabaseManager.getHelper(DbType.MAIN).isUpgrading() || StartupState.getInstance().isPending();
    }

    /**
     * Returns true only when the caller may go on creating its screen; on every false path a
     * replacement has been started and this activity finished. hideKeyboard is read only to skip
     * the missing-profile check.
     */
    public static final boolean enforceLaunchPolicy(Activity activity, boolean hideKeyboard) {
        if (isSplashRequired()) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
            return false;

        } else {

            Intent intent = activity.getIntent();
            // Only the LAUNCHED_FROM_HISTORY bit is tested, so a launch from recents goes through
            // the splash even when other flags are set.
            if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                return false;
            } else {
                String className = activity.getComponentName().getClassName();
                String packageName = LauncherActivity.class.getPackage().getName();
                String registerPackageName = RegisterIdentityCredentialLauncherActivity.class.getPackage().getName();
                // The splash screen and screens in the launcher or identity-credential
                // registration packages are exempt from the profile check. For any other screen, a
                // null profile or a profile without a mid sends the user to LauncherActivity.
                boolean pageFromLauncherFlow = (activity instanceof SplashActivity) || className.startsWith(packageName) || className.startsWith(registerPackageName);
                if (!pageFromLauncherFlow && !hideKeyboard) {
                    UserProfile account = ProfileStore.getProfile();
                    if (account == null || account.getMid() == null) {
                        activity.startActivity(new Intent(activity, LauncherActivity.class));
                        activity.finish();
                        return false;
                    }
                }

                SettingDao notificationCenter = SettingDao.getInstance();
                boolean showCnTos = notificationCenter.getBooleanSetting(PreferenceKey.SHOW_CN_TOS, false);
                // Once the profile is outside the China region, the CN terms flag is cleared in
                // the saved settings as well, so it cannot trigger the terms screen on later
                // launches.
                if (showCnTos && !ProfileStore.isChinaRegion()) {
                    notificationCenter.saveBooleanSetting(PreferenceKey.SHOW_CN_TOS, false);
                    showCnTos = false;
                }
                boolean showEuTos = SettingDao.getInstance().getBooleanSetting(PreferenceKey.SHOW_EU_TOS, false);
                boolean showTos = showCnTos || showEuTos;
                // Screens exempt from the terms redirect are those in the launcher package, both
                // push dialog activities, and settings screens whose settingType is 11 or 19.
                boolean pageFromLogin = className.startsWith(packageName) ||
                        activity instanceof PushDialogActivity || activity instanceof PushDialogSleepActivity ||
                        (activity instanceof SettingsBaseFragmentActivity &&
                                (((SettingsBaseFragmentActivity) activity).settingType == 11 || ((SettingsBaseFragmentActivity) activity).settingType == 19));

                if (showTos && !pageFromLogin) {

                    // When both flags are set, only the CN branch runs, with argument 16. The EU
                    // branch, with 17, runs only when the CN flag is off.
                    if (showCnTos) {
                        activity.startActivity(ConfirmUpgradeTosActivity.createIntent(activity, 16));
                    } else if (showEuTos) {
                        activity.startActivity(ConfirmUpgradeTosActivity.createIntent(activity, 17));
                    }
                    activity.finish();
                    return false;
                }

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // The always-hidden state is OR-ed into the current softInputMode, so any other
                // bits already set are kept.
                activity.getWindow().setSoftInputMode(lp.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // Android requires requestWindowFeature before setContentView, so callers must run
                // this method before setting their layout.
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                return true;
            }
        }
    }

    /**
     * With the FINISH_ACTIVITY extra set to true, the whole task is moved to the background and
     * this activity finished; if the extra is absent, nothing happens.
     */
    public static final void handleFinishExtra(Activity activity, Intent intent) {
        if (intent.getBooleanExtra("FINISH_ACTIVITY", false)) {
            activity.moveTaskToBack(true);
            activity.finish();
        }
    }

    /**
     * skipMigrationCheck skips only the enforced-input redirects; every step from the multi-device
     * refresh on runs regardless. Unset settings default to NOT_SPECIFIED and NOT_APPLICABLE,
     * which never match NEED_ENFORCED_INPUT.
     */
    public static final void onActivityResumed(Activity activity, boolean skipMigrationCheck) {
        if (!skipMigrationCheck) {
            EmailConfirmationStatus emailStatus = EmailConfirmationStatus.findByValue(
                    SettingDao.getInstance().getIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.NOT_SPECIFIED.getValue()));
            EnforcementStatus creditNeedEnforcedInput = EnforcementStatus.findByValue(
                    SettingDao.getInstance().getIntSetting(PreferenceKey.SECURITY_CENTER_SETTING_TYPE, EnforcementStatus.NOT_APPLICABLE.getValue()));
            EnforcementStatus pincodeStatus = EnforcementStatus.findByValue(
                    SettingDao.getInstance().getIntSetting(PreferenceKey.ACCOUNT_MIGRATION_PINCODE, EnforcementStatus.NOT_APPLICABLE.getValue()));
            
            if (emailStatus == EmailConfirmationStatus.NEED_ENFORCED_INPUT ||
                    creditNeedEnforcedInput == EnforcementStatus.NEED_ENFORCED_INPUT ||
                    pincodeStatus == EnforcementStatus.NEED_ENFORCED_INPUT) {
                String className = activity.getComponentName().getClassName();
                String packageName = LauncherActivity.class.getPackage().getName();
                String registerPackageName = RegisterIdentityCredentialLauncherActivity.class.getPackage().getName();
                String errorPagePackageName = NotAuthorizedDeviceActivity.class.getPackage().getName();
                // Launcher, registration and error-page packages, plus settings screens with
                // settingType 11 or 19, are not redirected.
                boolean isPageFromLauncherFlow = className.startsWith(packageName) ||
                        className.startsWith(registerPackageName) || className.startsWith(errorPagePackageName) || 
                        (activity instanceof SettingsBaseFragmentActivity && (((SettingsBaseFragmentActivity) activity).settingType == 11 ||
                        ((SettingsBaseFragmentActivity) activity).settingType == 19));
                if (!isPageFromLauncherFlow) {
                    // At most one redirect per resume, in priority order: email, then security
                    // center, then migration PIN. For example, if email and PIN both need input
                    // but the identity provider does not match, the email branch is taken, opens
                    // nothing, and the PIN screen is not opened either.
                    if (emailStatus == EmailConfirmationStatus.NEED_ENFORCED_INPUT) {
                        IdentityProvider provider = (IdentityProvider) jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper.getIdentityPair().first;
                        if (provider == IdentityProvider.LINE) {
                            activity.startActivity(SuggestAccountSettingActivity.createIntent(activity));
                        }
                    } else if (creditNeedEnforcedInput == EnforcementStatus.NEED_ENFORCED_INPUT) {
                        activity.startActivity(ChannelSecurityCenterActivity.createIntent(activity, 2, null));
                    } else if (creditNeedEnforcedInput == EnforcementStatus.NOT_APPLICABLE && pincodeStatus == EnforcementStatus.NEED_ENFORCED_INPUT) {
                        activity.startActivity(new Intent(activity, MigrationCodeSettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    }
                }
            }
        }
        MultiDeviceHelper.refreshState();
        MultiDeviceHelper.checkState();

        // That launch activity is given the application context for the pass-lock check; every
        // other activity passes itself.
        if (activity instanceof LinePayLaunchActivity) {
            PassLockManager.getInstance().checkLock(activity.getApplicationContext());
        } else {
            PassLockManager.getInstance().checkLock(activity);
        }

        // Passing false means the push update is skipped while a push dialog is showing or the
        // keyguard restricts input.
        updatePushState(false);
        
        if (ApplicationHolder.getInstance().hasPendingUiUpdate()) {
            activity.runOnUiThread(new ResumeUiRunnable(activity));
        }

        DatabaseManager.checkDatabase(DbType.MAIN);
        // DatabaseUpgradeFailedActivity is excluded so that resuming it does not finish and
        // restart it again on every resume.
        if (DatabaseUpgradeState.hasFailed() && !(activity instanceof DatabaseUpgradeFailedActivity)) {
            activity.finish();
            activity.startActivity(new Intent(activity, DatabaseUpgradeFailedActivity.class));
        }
    }

    /**
     * With false, the method returns early if a push dialog is showing or the keyguard restricts
     * input. With true, both guards are skipped and update always runs. Whenever the guards pass,
     * the queue is flushed; update then runs if a notification is pending or the flag is true.
     */
    public static void updatePushState(boolean pushRequiredBlockCheck) {
        if (!pushRequiredBlockCheck) {
            if (PushDialogManager.isShowing()) {
                return;
            }
            KeyguardManager keyguardManager = (KeyguardManager) ApplicationHolder.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                return;
            }
        }

        PushDialogQueue.getInstance().flush();
        if (PushDialogManager.hasPendingNotification() || pushRequiredBlockCheck) {
            PushNotificationController helper = PushNotificationController.getInstance();
            ApplicationHolder.getInstance();
            helper.update();
        }
        
    }

}
