/*
 * Below API 11, a background thread reads the platform JarURLConnectionImpl's static jarCache map
 * by reflection, then removes and closes each cached JarFile whose file name is this package's
 * apk. start holds the class lock and allows one thread at a time, with no new run within two
 * hours of the previous run's end. run sweeps the map every ten minutes until an hour has passed
 * since it began. It then stamps lastRunTime and clears monitorThread under the class lock, and it
 * turns the monitor off only when the field could not be found.
 */
package jp.quatenex.line.barato.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.AppConfig;
import unnamed.BuildType;
import unnamed.NeloReporter;
import unnamed.LogLevel;
import unnamed.Logger;

// JarURLConnectionImplのjarCacheに残る自アプリのapkを取り除く
public final class JarCacheMonitor implements Runnable
{
	private static final Logger logger = new Logger("JarURLCacheMonitor", LogLevel.VERBOSE);
	private static long lastRunTime;
	private static boolean enabled;
	private static Thread monitorThread;
	private static volatile int removedCount;

	static
	{
		if (AppConfig.buildType == BuildType.RELEASE) {
			logger.setLevel(LogLevel.INFO);
		}
		// Set once at class load; run can later clear it, after which start never launches another
		// thread.
		enabled = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);
		removedCount = 0;
	}

	private final String packageName;
	private final int processId;
	private final String processName;
	private final String processType;

	private JarCacheMonitor(Context context)
	{
		this.packageName = context.getPackageName();
		this.processId = android.os.Process.myPid();
		this.processName = getProcessName(context, this.processId);
		// An empty name from a failed lookup also counts as sub; processType only appears in
		// non-release log output.
		this.processType = "jp.quatenex.line.barato".equals(this.processName) ? "main" : "sub";
	}

	public static void start(Context context)
	{
		synchronized (JarCacheMonitor.class)
		{
			// 有効化されていない、または実行中なら即終了
			if ((!enabled) || (monitorThread != null))
				return;
			// 前回実行から２時間以内なら即終了
			if (7200000L >= System.currentTimeMillis() - lastRunTime)
				return;
			// スレッド起動
			monitorThread = new Thread(new JarCacheMonitor(context), "JarURLCacheMonitor");
			monitorThread.start();
		}
	}

	private static Field findJarCacheField()
	{
		Field result = null;
		Class<?> jarUrlConnectionImpl = null;
		try
		{
			// Tries the libcore class name first, then the harmony one; if neither loads, or
			// jarCache cannot be found, the method returns null and run stops.
			jarUrlConnectionImpl = Class.forName("libcore.net.url.JarURLConnectionImpl");
		}
		catch (Exception ignored)
		{
		}
		if (jarUrlConnectionImpl == null)
		{
			try
			{
				jarUrlConnectionImpl = Class.forName("org.apache.harmony.luni.internal.net.www.protocol.jar.JarURLConnectionImpl");
			}
			catch (Exception ignored)
			{
			}
			if (jarUrlConnectionImpl == null)
			{
				logger.warn("findJarCacheField() : class not found.");
				return result;
			}
		}
		try
		{
			Field f = jarUrlConnectionImpl.getDeclaredField("jarCache");
			f.setAccessible(true);
			result = f;
		}
		catch (Exception e)
		{
			logger.debug("findJarCacheField()", e);
		}
		return result;
	}

	private static String getProcessName(Context context, int processId)
	{
		String processName = "";
		try
		{
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses().iterator();
			while (iterator.hasNext())
			{
				ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo)iterator.next();
				if (process.pid == processId) {
					processName = process.processName;
					break;
				}
			}
		}
		catch (Exception e)
		{
			logger.info(e);
		}
		return processName;
	}

	public final void run()
	{
		long startTime = System.currentTimeMillis();
		boolean quit = false;

		while (true)
		{
			// 「非公開API」を取得試行->なければquit
			Field field = findJarCacheField();
			if (field == null)
			{
				logger.info("jarCacheField not found.");
				quit = true;
				break;
			}
			try
			{
				// Matches any jar path ending in the package name, a hyphen, anything, then .apk;
				// for package p.q, /data/app/p.q-1.apk matches.
				Pattern pattern = Pattern.compile("^.*/" + this.packageName + "-.*\\.apk$");
				@SuppressWarnings("unchecked")
				HashMap<URL, JarFile> jarCacheMap = (HashMap<URL, JarFile>)field.get(null);
				while (true)
				{
					URL url = null;
					// The map's own lock is held only to find one matching entry; it is dropped
					// during the ten-second sleep and retaken for the removal, so the entry may
					// already be gone and remove can return null.
					synchronized (jarCacheMap)
					{
						Iterator<Map.Entry<URL, JarFile>> iterator = jarCacheMap.entrySet().iterator();
						while (iterator.hasNext())
						{
							Map.Entry<URL, JarFile> entry = (Map.Entry<URL, JarFile>)iterator.next();
							if (pattern.matcher(((JarFile)entry.getValue()).getName()).matches())
							{
								url = (URL)entry.getKey();
								break;
							}
						}
					}
					if (url == null)
						break;
					try
					{
						Thread.sleep(10000L);
					}
					catch (InterruptedException ignored)
					{
					}
					JarFile jarFile;
					synchronized (jarCacheMap)
					{
						jarFile = (JarFile)jarCacheMap.remove(url);
					}
					if (jarFile != null)
					{
						if (AppConfig.buildType != BuildType.RELEASE) {
							removedCount += 1;
							logger.verbose("p({0}/{1}) jarFile <{2}> is removed. {3}{4}",
								Integer.valueOf(processId),
								processName, jarFile.getName(),
								processType, Integer.valueOf(removedCount));
							NeloReporter.logError(new Exception(),
								"JarURLCacheMonitor debug",
								new StringBuilder()
									.append("p(")
									.append(processId)
									.append("/")
									.append(processName)
									.append(") jarFile <")
									.append(jarFile.getName())
									.append("> is removed. ")
									.append(processType)
									.append(removedCount)
									.toString(),
								"JarURLCacheMonitor.run()");
						}
						// An exception from close, or from the reflective read, leaves both loops
						// through the catch below, ending this run without disabling the monitor.
						jarFile.close();
					}
				}
			}
			catch (Exception e)
			{
				logger.info(e);
				break;
			}
			// With quick sweeps starting at minutes 0, 10, and so on up to 50, the one near minute
			// 60 is the last, about seven in all; each matched entry adds ten seconds.
			if (System.currentTimeMillis() - startTime < 3600000L) {
				try
				{
					Thread.sleep(600000L);
				}
				catch (InterruptedException ignored)
				{
				}
			}
			else
			{
				break;
			}
		}
		synchronized (JarCacheMonitor.class)
		{
			if (quit)
				enabled = false;
			lastRunTime = System.currentTimeMillis();
			monitorThread = null;
		}
	}
}
