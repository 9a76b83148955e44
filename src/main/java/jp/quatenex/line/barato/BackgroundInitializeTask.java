/*
 * Runs application start-up on whatever thread executes it. It derives the build phase that sets
 * log verbosity and loads the native image decoder. When built with fullInit true, it also
 * registers three broadcast receivers and brings up databases, sync, fetch scheduling, service
 * connections and push, in a fixed order. The run method wraps these steps so the StartupState
 * pending flag is cleared even when a step throws. An Exception from any step after the
 * native-library load is logged and reported instead of propagating, and the steps after the
 * failing one are skipped.
 */
package jp.quatenex.line.barato;

import android.content.IntentFilter;
import android.util.Log;
import android.webkit.CookieSyncManager;
import java.io.File;
import jp.quatenex.line.barato.activity.helper.CacheHelper;
import jp.quatenex.line.barato.activity.helper.StartupHelper;
import jp.quatenex.line.barato.activity.helper.WifiNetworkNotifier;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.OBSBroadcastManager;
import jp.quatenex.line.barato.util.JarCacheMonitor;
import jp.quatenex.toybox.decoder.NBitmapFactory;
import unnamed.DeviceInfo;
import unnamed.BroadcastHelper;
import unnamed.AppRuntime2;
import unnamed.BuildType;
import unnamed.CacheInitializer;
import unnamed.ConnectionMonitor;
import unnamed.ContextHolder;
import unnamed.NeloReporter;
import unnamed.FetchPolicy;
import unnamed.HostAddressRegistry;
import unnamed.HostRouting;
import unnamed.ImageLoaderHolder;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.ObserverRegistry;
import unnamed.OperationQueueManager;
import unnamed.PushCallbackHandler;
import unnamed.ReportScheduler;
import unnamed.ScheduledFetchManager;
import unnamed.ServiceConnectionManager;
import unnamed.ServiceConnector;
import unnamed.ServiceName;
import unnamed.QuantityStrings;
import unnamed.StartupState;
import unnamed.SyncController;
import unnamed.DatabaseManager;
import jp.quatenex.line.barato.activity.chathistory.FailedChatCache;
import jp.quatenex.line.barato.service.push.PushManager;
import unnamed.DestructionManager;




final class BackgroundInitializeTask implements Runnable
{
    final LineApplication application;
    private final boolean fullInit;

    BackgroundInitializeTask(LineApplication lineAppParam, boolean isFullInit)
    {
        application = lineAppParam;
        fullInit = isFullInit;
    }

    /**
     * Start-up counts as pending from the moment the application schedules this task until its
     * steps have run, failed or not.
     */
    public final void run()
    {
        try
        {
            runSteps();
        }
        finally
        {
            StartupState.getInstance().setPending(false);
        }
    }

    private void runSteps()
    {
        LineApplication lineapplication = application;
        BuildType buildPhase;
        // A RELEASE build with rcBuild set is treated as RC, so it gets VERBOSE logging at the
        // next step; only a plain release build logs at WARN.
        if (AppConfig.buildPhase == BuildType.RELEASE)
        {
            if (AppConfig.rcBuild)
            {
                buildPhase = BuildType.RC;
            } else
            {
                buildPhase = AppConfig.buildPhase;
            }
        } else
        {
            buildPhase = AppConfig.buildPhase;
        }
        Logger.setGlobalLevel(buildPhase != BuildType.RELEASE ? LogLevel.VERBOSE : LogLevel.WARN);
        // The gallery config and AppRuntime2 receive the same derived phase that chose the log
        // level, so the three agree.
        jp.quatenex.gallery.android.GalleryConfig.buildPhase = buildPhase;
        AppRuntime2.initialize(lineapplication, buildPhase);
        if (fullInit)
        {
            // Each receiver is stored on the application before it is registered. The screen-off
            // action goes to the receiver kept in appReceiver and the process-finish action to the
            // one kept in networkReceiver. With fullInit false, this task sets none of these
            // fields.
            lineapplication.appReceiver = new PassLockReceiver();
            BroadcastHelper.registerReceiver(lineapplication, lineapplication.appReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
            lineapplication.obsReceiver = new OBSApplicationBroadcastReceiver();
            BroadcastHelper.registerReceiver(lineapplication, lineapplication.obsReceiver, OBSBroadcastManager.FILTER);
            lineapplication.networkReceiver = new ScreenOffReceiver();
            BroadcastHelper.registerReceiver(lineapplication, lineapplication.networkReceiver, new IntentFilter("jp.quatenex.line.barato.common.FINISH_PROCESS"));
        }
        // A failed native load throws an Error, which is caught here so start-up continues.
        // nativeLoaded records the outcome either way.
        try
        {
            NBitmapFactory.explicitLoadNativeLibrary(lineapplication);
            ImageLoaderHolder.nativeLoaded = true;
        }
        catch (Error error) { ImageLoaderHolder.nativeLoaded = false; }
        try
        {
            // These two steps run in both modes; everything after them depends on fullInit.
            DeviceInfo.setEnvironment(AppConfig.getEnvironment());
            ContextHolder.getInstance().init(lineapplication);
            if (fullInit)
            {
                LineApplication.access$900(application);
                // The chat directory is moved only when the old one exists, the new one does not
                // yet exist, and the temp directory could be ensured. The boolean result of
                // renameTo is ignored and any exception is swallowed, so a failed move leaves the
                // data in the old directory and start-up continues.
                try
                {
                    File oldDir = ChatDirectoryUtils.getOldDirectory();
                    File newDir = ChatDirectoryUtils.getDirectory(false);
                    if (oldDir.exists() && !newDir.exists() && LineApplication.ensureTempDirectory())
                    {
                        oldDir.renameTo(newDir);
                    }
                }
                catch (Exception ignored) { }
                // All databases are opened here, before the sync-restore, key-refresh and fetch
                // steps below.
                DatabaseManager.getInstance();
                DatabaseManager.openAllDatabases();
                // fixed host addresses for networks that need them
                if (jp.quatenex.line.barato.util.region.RegionUtils.needsHostOverride(lineapplication))
                {
                    HostAddressRegistry.getInstance();
                    HostAddressRegistry.getInstance().addAddresses("gateway-w.messenger.example", new String[] {
                        "203.0.113.10"
                    });
                    HostAddressRegistry.getInstance().addAddresses("gateway.messenger.example", (new String[] {
                        "203.0.113.11", "203.0.113.12"
                    }));
                    HostRouting.setRoute("gateway-w.messenger.example", HostRouting.getDefaultRoute());
                }
                SyncController.getInstance().restore();
                DestructionManager.getInstance().refreshKeys(false, false);
                // A fetch is requested only when FetchPolicy allows it; the manager instance is
                // obtained on the next step in either case.
                if (FetchPolicy.isEnabled())
                {
                    ScheduledFetchManager.getInstance().requestFetch();
                }
                ScheduledFetchManager.getInstance();
                ConnectionMonitor.init();
                ObserverRegistry.init();
                OperationQueueManager.getInstance().start();
                CookieSyncManager.createInstance(lineapplication);
                CacheInitializer.init();
                ServiceConnectionManager.getInstance().registerHandler(ServiceName.TALK, new PushCallbackHandler());
                FailedChatCache.getInstance().refreshAsync();
                application.scheduleBackgroundTask(false);
                LineApplication.cleanupOldFiles();
                // The reset is attempted only when the connector reports support, and any
                // exception it throws is ignored.
                if (ServiceConnector.isSupported())
                {
                    try
                    {
                        ServiceConnector.getInstance().reset();
                    }
                    catch (Exception ignored) { }
                }
                // Each of the two 2.5-second sleeps blocks this thread, which puts about five
                // seconds between the earlier steps and the push start-up. An interrupt only ends
                // the current wait early.
                try
                {
                    Thread.sleep(2500L);
                }
                catch (Exception ignored) { }
                StartupHelper.run(application);
                ServiceConnector.getInstance().connect(lineapplication);
                QuantityStrings.init();
                CacheHelper.init();
                WifiNetworkNotifier.registerListeners(lineapplication);
                try
                {
                    Thread.sleep(2500L);
                }
                catch (Exception ignored) { }
                PushManager.initialize();
                PushManager.getInstance().start(lineapplication, false);
                JarCacheMonitor.start(lineapplication);
                ReportScheduler.getInstance().schedule();
                // DelayedInitTask is run directly on this thread instead of being scheduled. It
                // therefore finishes before run's finally block marks start-up as no longer
                // pending.
                new DelayedInitTask(application).run();
            }
        }
        catch (Exception exception)
        {
            // Only Exception is caught here. An Error from these steps propagates out of run after
            // the finally block has cleared the pending flag.
            Log.w("LineApplication", "[BackgroundInitializeTask] error", exception);
            NeloReporter.logError(exception, "BackgroundInitializeTask", "background init fail", "BackgroundInitializeTask.run()");
        }
    }
}
