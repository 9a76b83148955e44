/*
 * Launch screen that then moves on to the main or registration flow. If main was already launched
 * in this process and the passcode is not locked, onCreate draws the main header and tab bar, or
 * goes straight on when RESTART_FROM_LINE is set; otherwise it lays out the splash logo and sets
 * contentShown. onResume starts LoadTask only in the splash case. launchNextScreen picks a carrier
 * intent or MainActivity for registered, authenticated users and the launcher otherwise, then
 * finishes this activity.
 */
package jp.quatenex.line.barato.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.main.GnbItemView;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.activity.registration.LauncherActivity;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.tracking.TrackingUtil;

import unnamed.AccountManager;
import unnamed.AllianceCarrierManager;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsTracker;
import unnamed.DisplayUtils;
import unnamed.EventCode;
import unnamed.NeloReporter;
import unnamed.PassCodeManager;
import unnamed.RegistrationStore;
import unnamed.ScreenUtils;

public final class SplashActivity extends CommonBaseActivity
{

    /**
     * Static, so it lasts for the process; it is set once launchNextScreen opens the main flow and
     * makes later launches take the tab-bar path.
     */
    private static boolean mainLaunched = false;
    /**
     * Set only in the splash path; onResume clears it so LoadTask starts once.
     */
    private boolean contentShown;
    private LoadTask loadTask;
    private ProgressDialog progressDialog;
    /**
     * Taken at onCreate; the splash time is measured from it when the load task led to the next
     * screen.
     */
    private long startTime;

    public SplashActivity()
    {
        contentShown = false;
    }

    protected final void onCreate(Bundle bundle)
    {
        startTime = System.currentTimeMillis();
        // Set before super.onCreate so the common base skips its lock check for this screen.
        lockCheckEnabled = false;
        super.onCreate(bundle);
        ApplicationHolder.getApplication().resetCounter();
        // The tab-bar layout appears only when main already ran in this process and the passcode
        // is not locked.
        if (mainLaunched && !PassCodeManager.isLocked())
        {
            Intent intent = getIntent();
            if (intent == null || !intent.getBooleanExtra("RESTART_FROM_LINE", false))
            {
                // This path never sets contentShown, so onResume starts no LoadTask; the flow
                // continues from a listener posted with a 200 ms delay.
                setContentView(2130903123);
                Header header = (Header)findViewById(2131623953);
                ThemeManager.applyThemeToActivity(this, new ThemeKey[] {
                    ThemeKey.MAIN_VIEW_COMMON, ThemeKey.MAIN_TAB_BAR
                });
                header.setTitle(2131165484);
                LinearLayout layout = (LinearLayout)findViewById(2131624462);
                // The saved tab id picks the selected tab.
                MainTab maintab = MainTab.fromLabel(RegistrationStore.getMainTabId());
                MainTab amaintab[] = MainTab.values();
                int k = amaintab.length;
                for (int i = 0; i < k; i++)
                {
                    MainTab maintab1 = amaintab[i];
                    // timeline and add-friend tabs are only shown when selected
                    if (maintab1 != MainTab.TIMELINE && maintab1 != MainTab.ADDFRIEND || maintab1 == maintab)
                        layout.addView(new GnbItemView(this, maintab1), new LinearLayout.LayoutParams(-1, -1, 1.0F));
                }

                (new Handler()).postDelayed(new EditDialogListener(this), 200L);
            } else
            {
                // Here loadTask is null, so launchNextScreen records no elapsed time and marks no
                // pending launch.
                launchNextScreen();
            }
        } else
        {
            float f;
            View content = getLayoutInflater().inflate(2130903671, null);
            setContentView(content);
            NeloReporter.logCallerStack();
            ImageView imageview = (ImageView)findViewById(2131626435);
            // Theme errors, OutOfMemoryError included, are swallowed so the splash still shows;
            // when no splash theme applies, the default logo image is set.
            if (imageview != null)
                try
                {
                    if (!ThemeManager.applyToActivity(this, ThemeKey.SPLASH))
                    {
                        ((ImageView)findViewById(2131626438)).setImageResource(2130839525);
                        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                catch (OutOfMemoryError outofmemoryerror) { }
                catch (Error error) { }
                catch (Exception exception) { }
            ImageView logo = (ImageView)findViewById(2131626438);
            logo.setScaleType(ImageView.ScaleType.FIT_XY);
            View topSpace = findViewById(2131626437);
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)topSpace.getLayoutParams();
            View view = findViewById(2131626439);
            LinearLayout.LayoutParams layoutparams1 = (LinearLayout.LayoutParams)view.getLayoutParams();
            int screenHeight = DisplayUtils.getScreenHeight();
            int screenWidth = DisplayUtils.getScreenWidth();
            // Portrait scales by width: a width of 1080 gives f ≈ 1.50 and a 723×692 logo, with
            // spacer weights 2 and 3.
            if (screenWidth < screenHeight)
            {
                f = (float)(((double)screenWidth * 0.67D) / 482D);
                layoutparams.weight = 2.0F;
                layoutparams1.weight = 3F;
            } else
            if (screenWidth > screenHeight)
            {
                // Landscape scales by height: a height of 720 gives f ≈ 1.046 and a 504×482 logo,
                // with spacer weights 3 and 4.
                f = (float)(((double)screenHeight * 0.67D) / 461D);
                layoutparams.weight = 3F;
                layoutparams1.weight = 4F;
            } else
            {
                // Square screens use 75% of the height over 482 and equal spacer weights.
                f = (float)(((double)screenHeight * 0.75D) / 482D);
                layoutparams.weight = 1.0F;
                layoutparams1.weight = 1.0F;
            }
            // Both sides use the same f, so the logo keeps a 482:461 ratio.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(482F * f), (int)(f * 461F));
            // Weight 0 keeps the logo at its computed size while the spacers
            // share the rest.
            params.gravity = Gravity.CENTER;
            params.weight = 0.0F;
            logo.setLayoutParams(params);
            topSpace.setLayoutParams(layoutparams);
            view.setLayoutParams(layoutparams1);
            // Tells onResume to start the load task.
            contentShown = true;
            AnalyticsTracker.getInstance().trackScreen("splash");
        }
    }

    protected final void onDestroy()
    {
        super.onDestroy();
        // Dismisses the progress dialog and cancels a running load task so neither outlives the
        // activity.
        dismissProgress();
        if (loadTask != null)
        {
            if (!loadTask.isCancelled())
                loadTask.cancel(true);
            loadTask = null;
        }
        ScreenUtils.recycleViews(getWindow().getDecorView(), 0, 20);
    }

    protected final void onResume()
    {
        super.onResume();
        if (contentShown)
        {
            // Cleared first so a second resume does not start another task.
            contentShown = false;
            loadTask = new LoadTask(this);
            loadTask.execute(new Void[0]);
        }
    }

    final void dismissProgress()
    {
        // progressDialog is set to null in finally even if dismissing throws, so the next
        // showProgress builds a new dialog.
        if (progressDialog != null)
            try
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            catch (Exception exception)
            {
                return;
            }
            finally
            {
                progressDialog = null;
            }
    }

    final void launchNextScreen()
    {
        boolean fromLoadTask;
        LineApplication lineapplication = null;
        // A non-null loadTask means the call came from the load path; only then is the elapsed
        // time recorded and a launch marked pending.
        if (loadTask != null)
            fromLoadTask = true;
        else
            fromLoadTask = false;
        // Cleared so onDestroy, which follows finish, does not cancel the task that made this
        // call.
        loadTask = null;
        try
        {
            lineapplication = ApplicationHolder.getApplication();
        }
        catch (Exception exception) { }
        if (lineapplication != null)
            lineapplication.setActive(false);
        Intent intent;
        if (RegistrationStore.isRegistrationCompleted() && AccountManager.isAuthenticated())
        {
            // The carrier store may supply its own launch intent; MainActivity is used when it
            // returns null.
            intent = AllianceCarrierManager.getInstance().getStore().getLaunchIntent(this);
            if (intent == null)
                intent = new Intent(this, MainActivity.class);
            // Set only on this branch, so only the main flow switches later launches to the
            // tab-bar path.
            mainLaunched = true;
        } else
        {
            intent = LauncherActivity.createIntent(this);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(2130968588, 2130968599);
        TrackingUtil.startTracking();
        if (fromLoadTask)
        {
            // Time since onCreate, e.g. 1500 if this runs 1.5 seconds after creation.
            AnalyticsLogger.recordApiElapsed(EventCode.Api_Event_Performance_Splash, System.currentTimeMillis() - startTime);
            ApplicationHolder.getApplication().markLaunchPending();
        }
    }

    final void showProgress()
    {
        try
        {
            // Created once and reused; setCancelable(false) keeps the back key from dismissing it.
            if (progressDialog == null)
            {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(2131168057));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
            return;
        }
        catch (Exception exception)
        {
            // Any failure to show the dialog is ignored and the launch goes on.
            return;
        }
    }

}
