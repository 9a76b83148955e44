/*
 * Base activity for channel pages shown in a Cordova web view. onCreate builds the web view
 * through init and makeWebView, then checks sign-in and records display metrics. onResume runs the
 * multi-device and pass-lock hooks and, when the keyguard does not restrict input, flushes queued
 * push dialogs and may schedule a push history flush on a worker pool. ChannelWebViewClient and
 * ChannelChromeClient call back into onPageUrlUpdated, onPageLoadStarted and onProgress, so the
 * last finished URL is tracked here. Subclasses supply configureWebView, which makeWebView calls
 * before it attaches the client and applies the settings.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;
import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogQueue;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogState;
import jp.quatenex.line.barato.activity.registration.LauncherActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.util.ExecutorType;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

import unnamed.AccountManager;

public abstract class BaseChannelActivity extends CordovaActivity {

    /**
     * Created in the constructor, so dialog creation and preparation can be delegated as soon as
     * the activity exists.
     */
    private ActivityContainer dialogHelper;

    static {
        // Runs once, when the class is loaded, before any instance of this class or a subclass is
        // constructed.
        ApplicationHolder.init();
    }

    /**
     * Shared listeners whose callbacks do nothing when invoked.
     */
    public static final DialogInterface.OnClickListener NO_OP_CLICK_LISTENER = new NoOpClickListener();
    public static final DialogInterface.OnCancelListener NO_OP_CANCEL_LISTENER = new NoOpCancelListener();

    // when set, the sign-in check in redirectIfNotSignedIn is skipped
    protected boolean redirectChecked = false;

    /**
     * Set to this in onCreate and null before that.
     */
    protected Context context;

    /**
     * Null until the first page finishes loading, because only onPageUrlUpdated writes it.
     */
    private String currentUrl;
    public DisplayMetrics displayMetrics;
    public Display display;

    /**
     * Created on the first resume that needs it and reused on later ones.
     */
    private CacheFlushTask pendingTask;

    public BaseChannelActivity() {
        dialogHelper = ActivityContainer.create(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the web view only if none exists yet, and does so before the sign-in check, so
        // the view is built even when the redirect below finishes the activity.
        init();
        context = this;
        // return to the main screen when no signed-in profile is present
        redirectIfNotSignedIn();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        displayMetrics = new DisplayMetrics();
        display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // Fills the public metrics from the default display so subclasses can size their layouts.
        display.getMetrics(displayMetrics);
    }

    /**
     * The check is skipped when redirectChecked is true, for SplashActivity, and for any class
     * whose name starts with the package of LauncherActivity or of
     * RegisterIdentityCredentialLauncherActivity. Because this is a prefix test, classes in
     * subpackages are exempt too.
     */
    protected void redirectIfNotSignedIn() {
        if (!redirectChecked) {
            String className = getComponentName().getClassName();
            String packageName = LauncherActivity.class.getPackage().getName();
            String packageName2 = RegisterIdentityCredentialLauncherActivity.class.getPackage().getName();
            if (!((Object) this instanceof SplashActivity) && !className.startsWith(packageName) && !className.startsWith(packageName2)) {
                UserProfile userProfile = AccountManager.getProfile();
                // A missing profile and a profile without a mid are treated the same way:
                // MainActivity is restarted and this activity finishes.
                if (userProfile == null || userProfile.getMid() == null) {
                    startActivity(MainActivity.createRestartIntent(this));
                    finish();
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return dialogHelper.createDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        dialogHelper.prepareDialog(id, dialog);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MultiDeviceHelper.prepare();
        MultiDeviceHelper.check();
        // The pass-lock manager is told about resume, stop and back press, always after the
        // matching super call.
        PassLockManager.getInstance().onActivityResumed(this);

        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        // A null KeyguardManager counts as unlocked. While the keyguard restricts input, push
        // dialogs stay queued and no history flush is scheduled.
        if (km == null || !km.inKeyguardRestrictedInputMode()) {
            PushDialogQueue.getInstance().flush();

            // The flush is submitted to the BASEACTIVITY executor only when PushDialogState
            // reports fresh data.
            if (PushDialogState.consumeFreshData()) {
                if (pendingTask == null) {
                    pendingTask = new CacheFlushTask();
                }
                ExecutorType executorType = ExecutorType.BASEACTIVITY;
                ThreadPoolManager.getExecutor(executorType).execute(pendingTask);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PassLockManager.getInstance().onActivityStopped(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detach the clients from the web view
        if (appView != null) {
            // ChannelWebView.setWebViewClient(null) also clears its stored client, so a later
            // stopLoading on that view does nothing.
            appView.setWebChromeClient(null);
            appView.setWebViewClient(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PassLockManager.getInstance().onBackPressed(this);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" }) @Override
    protected CordovaWebView makeWebView() {
        // appView is assigned before configureWebView runs, so subclasses can work with the view
        // there.
        appView = new ChannelWebView(this);
        appView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.0F));
        this.configureWebView();

        // The view's context is this activity, used here as the CordovaInterface.
        // makeWebViewClient then picks the client class by API level.
        CordovaInterface cordova = (CordovaInterface) appView.getContext();

        ((ChannelWebView)appView).setWebViewClient(((ChannelWebView) appView).makeWebViewClient(cordova));

        // A scale of 0 leaves the initial zoom to the WebView default.
        appView.setInitialScale(0);
        appView.requestFocusFromTouch();

        // Enable JavaScript
        WebSettings settings = appView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Called through reflection and only on Jelly Bean and later. Any failure,
                // including a missing method, is ignored.
                WebSettings.class.getMethod("setNavDump", Boolean.TYPE).invoke(settings, new Object[] { Boolean.TRUE });
            } catch (Exception e) {
            }
        }

        settings.setDatabaseEnabled(true);
        // The database and geolocation directories are app-private directories.
        settings.setDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);

        settings.getUserAgentString();

        settings.setAppCacheEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
        try {
            // Also called reflectively, and a missing method is ignored.
            WebSettings.class.getMethod("setWorkersEnabled", Boolean.TYPE).invoke(settings, new Object[] { Boolean.TRUE });
        } catch (Exception e) {
        }

        appView.setVerticalScrollBarEnabled(true);
        appView.setScrollbarFadingEnabled(true);
        appView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The view starts invisible, and nothing in this class makes it visible again.
        appView.setVisibility(View.INVISIBLE);

        return appView;
    }

    public final String getCurrentUrl() {
        return this.currentUrl;
    }

    @Override
    public void init() {
        // This guard makes a second init call keep the existing view instead of building another
        // one.
        if (appView == null) {
            this.makeWebView();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
    }

    /**
     * Empty hooks that subclasses override. They are driven by the chrome client and the web view
     * client.
     */
    public void onProgress(int progress) {
    }

    public void onPageUrlUpdated(WebView webView, String url) {
        this.currentUrl = url;
    }

    public void onPageLoadStarted() {
    }

    /** Called by a subclass once its layout holds the web view. */
    protected void onWebViewReady() {
    }

    /**
     * Called from makeWebView after appView is set and before the client and settings are applied.
     */
    protected abstract void configureWebView();
}
