/*
 * Sets up the application separately in each process and holds app-wide state that the rest of the
 * app reads back. onCreate finds out which of the app's processes (main, ":sub", ":upload") it
 * runs in and then runs setup shared by all three. The ":sub" process also loads the profile and
 * remote access, and the main process alone adds listeners, download factories, caches and sync;
 * onTerminate tears the main-process parts down. Incoming URLs can be held back: after
 * deferActions, deferIfPending collects them, and flushDeferred opens them in order. The class
 * also tracks the last launch id with its time, a counter and readiness flags, and passes OBS
 * transfer requests to the download and upload managers.
 */
package jp.quatenex.line.barato;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.helper.ActivityTracker;
import jp.quatenex.line.barato.activity.helper.ScreenStateHelper;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogManager;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.CommonManager;
import jp.quatenex.line.barato.common.access.AlbumLauncher;
import jp.quatenex.line.barato.common.access.AccessService;
import jp.quatenex.line.barato.common.access.remote.RemoteAccessManager;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.cp.LineContentProvider;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ContentLoader;
import jp.quatenex.line.barato.obs.service.ObsDownloadManager;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;
import jp.quatenex.line.barato.obs.service.ObsUploadQueue;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.StartupState;
import unnamed.AppAccessImpl;
import unnamed.AppLifecycleTracker;
import unnamed.CallServiceBridge;
import unnamed.ErrorReporter;
import unnamed.LogEvent;
import unnamed.ApiConstants;
import unnamed.EventCode;
import unnamed.CoinInfoParser;
import unnamed.ProfileStore;
import unnamed.BroadcastHelper;
import unnamed.WebResourceLoader;
import unnamed.ProcessUtils;
import unnamed.DeviceEnvironment;
import unnamed.BitmapDecoder2;
import unnamed.FileUtils;
import unnamed.ObsFileRequestListener;
import unnamed.ServiceName;
import unnamed.ServiceConnectionManager;
import unnamed.ResourceCacheManager;
import unnamed.ServerConfig;
import unnamed.SyncManager;
import unnamed.AppFlags;
import jp.quatenex.line.barato.service.push.PushManager;
import unnamed.AlbumShareHelper;
import unnamed.AppInitializer;
import unnamed.DownloadFactoryRegistry;
import unnamed.ObsRequestFactory;
import unnamed.AppConfig3;
import unnamed.VoipFacade;
import unnamed.ServiceLocator;
import unnamed.LogConfig;
import unnamed.BuildType;
import unnamed.StringUtils;
import unnamed.MoreSettingsFragment;




public final class LineApplication extends Application {
	volatile String referrer;
	/**
	 * URLs held while deferring is set. As a LinkedHashSet it collapses duplicates and keeps
	 * arrival order; access is synchronized on the set itself.
	 */
	private Set deferredUrls;
	/**
	 * True from deferActions until the next flushDeferred; the getAndSet there lets only one
	 * caller flush each batch.
	 */
	private AtomicBoolean deferring;
	private AppAccessImpl component;
	/**
	 * Changed only through incrementCounter and resetCounter and read through getCounter; being
	 * atomic, it gives every thread the same value.
	 */
	private AtomicInteger counter;
	private volatile boolean ready;
	volatile BroadcastReceiver appReceiver;

	volatile BroadcastReceiver networkReceiver;
	private boolean launchPending;
	private String lastId;
	private long lastSetTime;  //Time when lastId was set

	/**
	 * Start of the launch timing in milliseconds: set by onCreate, and by markLaunchPending when
	 * it is zero, then cleared to 0 by reportLaunchTime.
	 */
	private long startTime;

	volatile OBSApplicationBroadcastReceiver obsReceiver;

	/** The app-wide bus that settings pages post their events on; subscribers hear them on the main thread. */
	private final com.linecorp.rxeventbus.EventBus eventBus = new com.linecorp.rxeventbus.EventBus(java.util.concurrent.Executors.newSingleThreadExecutor());

	public final com.linecorp.rxeventbus.EventBus getEventBus() {
		return eventBus;
	}

	/** Set while the account is being logged out of this device. */
	private volatile boolean loggingOut;

	public final void setLoggingOut(boolean loggingOut) {
		this.loggingOut = loggingOut;
	}

	public final boolean isLoggingOut() {
		return loggingOut;
	}

	/** Set while a login request of this device is under way. */
	private volatile boolean loginInProgress;

	public final void setLoginInProgress(boolean loginInProgress) {
		this.loginInProgress = loginInProgress;
	}

	public LineApplication() {
		deferring = new AtomicBoolean(false);
		deferredUrls = new LinkedHashSet();
		ready = false;
		counter = new AtomicInteger(0);
	}

	/**
	 * Runs scheduleInit(true) for the given application; code outside this class needs it because
	 * scheduleInit is private.
	 */
	static void access$900(LineApplication application) {
		application.scheduleInit(true);
	}

	/**
	 * Deletes everything under the root directory except the chat, temp and media directories,
	 * then removes old files directly inside temp. A file that fails to delete is marked for
	 * deletion on exit, and any exception silently ends the cleanup.
	 */
	static void cleanupOldFiles() {
		int index = 0;
		try {
			File files[] = (new File[] {
					ChatDirectoryUtils.getChatDir(false),
					ChatDirectoryUtils.getTempDir(), ChatDirectoryUtils.getMediaDir(false)
			});
			FileUtils.deleteExcept(ChatDirectoryUtils.getRootDir(), files, false);
			File file = ChatDirectoryUtils.getTempDir();
			if (file.exists()) {
				// 86400000 ms is one day and 259200000 ms is three days. A temp file last modified
				// four days ago is deleted on any build, but one modified two days ago is deleted
				// only on BETA.
				long threshold = AppConfig.buildType == BuildType.BETA
						? System.currentTimeMillis() - 86400000L
						: System.currentTimeMillis() - 259200000L;
						File children[] = file.listFiles();
						int length = children.length;
						for (; index < length; index++) {
							File child = children[index];
							if (child.isFile()
									&& child.lastModified() < threshold
									&& !child.delete()) {
								child.deleteOnExit();
							}
						}

			}
		} catch (Exception exception) {
		}
	}
	/**
	 * Returns true when the data directory already has entries. When it is empty, the method tries
	 * to create temp/check inside it and returns whether mkdir succeeded. Any exception, including
	 * the NullPointerException when listFiles returns null, gives false.
	 */
	static boolean ensureTempDirectory() {
		boolean ready;
		try {
			File files[] = ChatDirectoryUtils.getDataDir().listFiles();
			if (files.length > 0) {
				ready = true;
			} else {
				File checkDir = new File(new File(ChatDirectoryUtils.getDataDir(), "temp"), "check");
				ready = checkDir.mkdir();
			}
		} catch (Exception exception) {
			ready = false;
		}
		return ready;
	}
	/**
	 * Keeps running processes whose pid equals this one and whose name contains the package name.
	 * Since pids are unique, the list holds at most this process's own name. It returns null
	 * rather than an empty list when nothing matches or the lookup fails.
	 */
	private List getRunningProcesses() {
		ArrayList arraylist;
		arraylist = new ArrayList();
		try {
			for (ActivityManager.RunningAppProcessInfo runningappprocessinfo : ((ActivityManager)
					getSystemService("activity")).getRunningAppProcesses()) {
				if (runningappprocessinfo.pid == android.os.Process.myPid()
						&& runningappprocessinfo.processName
						.contains("jp.quatenex.line.barato")) {
					arraylist.add(runningappprocessinfo.processName);
				}
			}
		} catch (Exception exception) {
		}

		List list;
		if (arraylist.size() > 0) {
			list = arraylist;
		} else {
			list = null;
		}
		return list;
	}

	/**
	 * Returns "" when the package lookup throws; getVersionCode returns 0 in the same case.
	 */
	public static String getVersionName() {
			String versionName = "";
			try {
				versionName = ApplicationHolder.get().getPackageManager().getPackageInfo("jp.quatenex.line.barato", 128).versionName;
			} catch (Exception exception) {
			}
			return versionName;
	}

	public static int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = ApplicationHolder.get().getPackageManager().getPackageInfo("jp.quatenex.line.barato", 128).versionCode;
		} catch (Exception exception) {
		}
		return versionCode;
	}

	private volatile boolean active;
	public final AppAccessImpl getComponent() {
		return component;
	}
	public final int getCounter() {
		return counter.get();

	}


	public final boolean isActive() {
		return active;
	}

	public final boolean isReady() {
		return ready;
	}

	/**
	 * Tests foreground use, not process identity. It is false whenever the push dialog is showing.
	 * Otherwise it is true when the screen is unlocked and the foreground package is this app, and
	 * falls back to whether CommonManager has a foreground activity.
	 */
	public final boolean isMainProcess() {
		boolean mainProcess = false;
		if (!PushDialogManager.isShowing()) {
			String foregroundPackage = ProcessUtils.getForegroundPackageName(this);
			String packageName = getPackageName();
			if (!isKeyguardLocked() && packageName.equals(foregroundPackage)) {
				mainProcess = true;
			} else {
				mainProcess = CommonManager.getInstance().hasForegroundActivity();
			}
		}
		
		return mainProcess;
	}
	/** The chat's screen is open in this process and the app is in front. */
	public final boolean isChatOpen(String chatId) {
		return isMainProcess() && ChatHistoryManager.isCurrentChat(chatId);
	}

	/** A screen of the app is in front, or an ongoing call keeps the app in use. */
	public final boolean isForeground() {
		return CommonManager.getInstance().isForeground();
	}

	/**
	 * If the KeyguardManager cannot be reached, the screen counts as unlocked.
	 */
	public final boolean isKeyguardLocked() {
		boolean locked;
		locked = false;
		try {
			locked = ((KeyguardManager) getSystemService("keyguard"))
					.inKeyguardRestrictedInputMode();
		} catch (Exception exception) {
		}
		return locked;
	}

	/**
	 * If the PowerManager cannot be reached, the screen counts as off.
	 */
	public final boolean isScreenOn() {
		boolean screenOn = false;
		try {
			screenOn = ((PowerManager) getSystemService("power")).isScreenOn();
		} catch (Exception exception) {
			screenOn = false;
		}
		return screenOn;
	}

	public final void recordLaunch(String id) {
		lastSetTime = System.currentTimeMillis();
		lastId = id;
	}
	
	/**
	 * A null on either side never matches, so no launch counts as recent before recordLaunch has
	 * run.
	 */
	public final boolean matchesLaunch(String id) {
        return lastId != null && id != null ? lastId.equals(id) : false;
    }

	public final boolean isRecentLaunch(String id)
	{
		boolean recent;
		// Example: recorded at time T, the launch is still recent at exactly T plus three hours
		// because the test is strict, and no longer recent one millisecond later.
		if (matchesLaunch(id))
		{
			// a launch counts as recent for three hours
			if (lastSetTime + 10800000L < System.currentTimeMillis())
				recent = false;
			else
				recent = true;
		}
		else
		{
			recent = false;
		}
		return recent;
	}

	@Override
	protected final void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
		// loaded during startup.
		MultiDex.install(this);
	}

	/**
	 * Returns true when the caller should handle the URL now. While deferring, a non-empty URL is
	 * queued and false is returned; an empty URL is dropped but still returns false.
	 */
	public final boolean deferIfPending(String url) {
		boolean isDeferring;
		isDeferring = deferring.get();
		if (isDeferring && StringUtils.isNotEmpty(url)) {
			synchronized (deferredUrls) {
				deferredUrls.add(url);
			}
		}
		return !isDeferring;
	}

	public final void deferActions() {
		deferring.set(true);
	}

	/**
	 * True while URLs are being deferred; the next resumed screen routes them through
	 * flushDeferred.
	 */
	public final boolean hasPendingUiUpdate() {
		return deferring.get();
	}
	/**
	 * Null requests are ignored. The receiver callback is registered before the request is
	 * preloaded; when obsReceiver is null, the download runs without a callback. dispatchUpload
	 * follows the same order with the upload queue.
	 */
	public final void dispatchDownload(OBSDownloadRequest obsdownloadrequest,
			TransferListener listener) {
		if (obsdownloadrequest != null) {
			if (obsReceiver != null) {
				obsReceiver.addDownloadCallback(obsdownloadrequest, listener);
			}
			ObsDownloadManager.getInstance().preload(obsdownloadrequest);
		}
	}

	public final void dispatchUpload(OBSUploadRequest obsuploadrequest,
			TransferProgressListener listener) {
		if (obsuploadrequest != null) {
			if (obsReceiver != null) {
				obsReceiver.addUploadCallback(obsuploadrequest, listener);
			}
			ObsUploadQueue.getInstance().enqueue(obsuploadrequest);
		}
	}

	/**
	 * getAndSet(false) ends the deferral, and only the caller that sees true flushes. The set is
	 * copied and cleared under the lock so routing runs outside it. URLs open in insertion order,
	 * and a failure on one does not stop the rest.
	 */
	public final void flushDeferred() {
		if (deferring.getAndSet(false)) {
			Set set;
			synchronized (deferredUrls) {
				set = new LinkedHashSet(deferredUrls);
				deferredUrls.clear();
			}

			for (String url : (Set<String>) set) {
				try {
					UrlRouter.getInstance().open(this, url, false);
				} catch (Exception exception) {
				}
			}
		}
	}

		public final int incrementCounter() {
			return counter.incrementAndGet();

		}

	/**
	 * Keeps a start time already set, so the measured launch runs from onCreate or the first mark;
	 * only a cleared time of 0 is restarted.
	 */
	public final void markLaunchPending() {
		if (startTime <= 0L) {
			startTime = System.currentTimeMillis();
		}
		launchPending = true;

	}

	@Override
	public final void onCreate()
	{
		// Taken before super.onCreate so the create duration reported below covers the whole
		// method.
		startTime = System.currentTimeMillis();
		super.onCreate();
		// Set first, because the version getters and later init steps read ApplicationHolder.get().
		ApplicationHolder.setApplication(this);
		try {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
				new LegacyPlatformSupport(this);
			// A null list, meaning this process could not be identified, skips all the setup
			// below.
			List list = getRunningProcesses();
			if (list != null) {
				boolean containsMainProcess = containsMainProcess(list);
				boolean containsSubProcess = list.contains("jp.quatenex.line.barato:sub");
				boolean containsUploadProcess = list.contains("jp.quatenex.line.barato:upload");
				// Only the three known process names get this shared setup; any other process of
				// the package gets none of it.
				if (containsMainProcess || containsSubProcess || containsUploadProcess) {
					LogConfig.init();
					CommonInitializer.init(this, containsMainProcess, AppConfig.debugMode);
			        	
				    component = new AppAccessImpl(this);
				    ServiceLocator.getInstance().register(AccessService.class, component);
				    ServiceLocator.getInstance().register(AlbumLauncher.class, AlbumShareHelper.getInstance());
				    ServiceLocator.getInstance().register(VoipFacade.class, new CallServiceBridge());
				    DeviceEnvironment.init(this);
				    BitmapDecoder2.init(this);
				    AppConfig3.init(AppConfig.debugMode);
					ServerConfig.load();
					ExecutorType activityType = ExecutorType.BASEACTIVITY;
					StartupState.getInstance().setPending(true);
					BackgroundExecutor.getExecutor().execute(new BackgroundInitializeTask(this, containsMainProcess));
					AppFlags.setEnabled(false);
					AppLifecycleTracker.register(this);

					// The ":sub" process loads the profile from the content provider, ignoring
					// failures so the process still starts, and then schedules the launch task
					// with fromLaunch false.
					if(containsSubProcess) {
						try {
							ProfileStore.loadProfile(LineContentProvider.getProfile(this));
						} catch (Exception e) {}
						RemoteAccessManager.getInstance().init(this);
						ThemeManager.getInstance().registerReceiver(this);
						scheduleInit(false);
					}

					AppInitializer.initialize(this);
					ThemeManager.getInstance().loadSavedTheme();

					// Main-process only: registers the state listeners and callbacks, the OBS
					// download factory and the web channel, starts the cache and content loader,
					// and tries a sync.
					if (containsMainProcess) {
						CoinInfoParser.load();
						AppLifecycleTracker.start(this);
						CommonManager.getInstance().addListener(new AppStateListener(this));
						CommonManager.getInstance().addListener(new AppEventListener(this));
						CommonManager.getInstance().addCallback(new AppStatusCallback(this));
						
					    ObsFileRequestListener listener = new ObsFileRequestListener();
					    
						ObsRequestFactory obsfactory = new ObsRequestFactory("line", null, listener);
						DownloadFactoryRegistry.registerFactory(Integer.valueOf(20), obsfactory);
						WebResourceLoader.registerWebChannel();

						ResourceCacheManager.getInstance().start();
						ContentLoader.getInstance();
						SyncManager.getInstance().trySync();
						
					    // Measured from the startTime set at the top of onCreate.
					    long duration = System.currentTimeMillis() - this.startTime;
					    ErrorReporter.reportDuration(ApiConstants.Api_Event_Performance_Application_Create, duration);
					}
				}
			}
		} catch (Throwable throwable) {
			// Any failure, Errors included, is reported with the device model and flushed before
			// being rethrown, so the report goes out before the process fails.
			LogEvent report = ErrorReporter.createReport(ApiConstants.Api_Application_onCreate_failed.getKey());
			report.put(EventCode.Api_Param_Exception.getValue(), throwable.toString());
			// The model lookup has its own try so it cannot prevent the report from being sent.
			try {
				report.put(EventCode.Api_Param_PARAM1.getValue(), Build.MODEL);
			} catch (Throwable ignored) {
			}
			report.send();
			ErrorReporter.flush();
			throw new RuntimeException(throwable);
		}
	}

	@Override
	public final void onTerminate() {
		super.onTerminate();
		List list = getRunningProcesses();
		// Only the main process unregisters receivers and stops shared services. Each receiver
		// field is checked because it stays null until assigned.
		if (list != null && containsMainProcess(list)) {
			ActivityTracker.clear();
			CommonInitializer.terminate();
			if (appReceiver != null) {
				BroadcastHelper.unregisterReceiver(this, appReceiver);
			}
			if (obsReceiver != null) {
				BroadcastHelper.unregisterReceiver(this, obsReceiver);
			}
			if (networkReceiver != null) {
				BroadcastHelper.unregisterReceiver(this, networkReceiver);
			}
			ResourceCacheManager.getInstance().stop();
			ScreenStateHelper.release();
			ServiceConnectionManager.getInstance().disconnect(unnamed.ServiceName.TALK);
			PushManager.getInstance().shutdown();

		}
	}
	public final void reportLaunchTime() {
	        // Reports at most once per start: afterwards launchPending is false and startTime is
	        // 0, so another call does nothing until markLaunchPending or onCreate sets them again.
	        // Example: a start at 1000 ms and a call at 3500 ms report 2500 ms.
	        if (launchPending || startTime > 0L)
	        {
	            ErrorReporter.reportDuration(ApiConstants.Api_Event_Performance_Launch, System.currentTimeMillis() - startTime);
	            launchPending = false;
	            startTime = 0L;
	        }
	    }

	public final void resetCounter() {
		counter.set(0);
	}

	private void scheduleInit(final boolean fromLaunch) {
		// Queues a LaunchTask; fromLaunch is true from the static helper and false from the ":sub"
		// path of onCreate.
		BackgroundExecutor.submit(new LaunchTask(this, fromLaunch));
	}
	public final void scheduleBackgroundTask(boolean skipInMainProcess) {
		// When skipInMainProcess is true, the task is skipped if isMainProcess holds; otherwise it always runs.
		if(skipInMainProcess) {
			if(this.isMainProcess()) {
				return;
			}

		}

		ExecutorType activityType = ExecutorType.BASEACTIVITY;
		BackgroundExecutor.getExecutor().execute(new BackgroundInitTask(this));
	}

	public static void cancelDownload(OBSDownloadRequest obsdownloadrequest) {
		// A null request is ignored.
		if (obsdownloadrequest != null) {
			ObsDownloadManager.getInstance().cancel(obsdownloadrequest);
		}
	}

	private static boolean containsMainProcess(List list) {
		// Exact match on the package name, so the ":sub" and ":upload" names do not count.
		return list.contains("jp.quatenex.line.barato");
	}

	/** Tells the settings screen that a setting it shows changed, so that it refreshes its badges. */
	public final void notifySettingsUpdated() {
		BroadcastHelper.sendBroadcast(this, new Intent(MoreSettingsFragment.ACTION_UPDATE_SETTINGS));
	}

	/** Updates the launcher badge with the unread count, in the background when asked to. */
	public final void updateBadgeCount(boolean inBackground) {
		if (inBackground) {
			BackgroundExecutor.getExecutor().execute(new BadgeCountUpdater());
		} else {
			new BadgeCountUpdater().run();
		}
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * ready starts false in the constructor and changes only through this setter.
	 */
	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	/** The theme sync's verdict, kept as the theme manager's update flag that the menus show. */
	public final void setThemeUpdateAvailable(boolean available) {
		ThemeManager.getInstance().setThemeExistUpdate(available);
	}

}
