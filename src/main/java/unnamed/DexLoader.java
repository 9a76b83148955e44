/*
 * Extracts each DexModule's jar from assets into a private app directory, then later loads its
 * entry class through a DexClassLoader and caches one instance per module. prepareDexFiles copies
 * the files and getDexInstance loads them. Under asynchronous init, getDexInstance first waits on
 * the module's latch, which prepareDexFiles releases whether or not the copy succeeded. A failed
 * class load triggers one re-extract and retry. deleteDexDirs removes a separate fixed list of
 * directories.
 */
package unnamed;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.ApplicationHolder;

public class DexLoader
{
  private static volatile DexLoader instance;
  /**
   * Maps each module to its loaded instance. Only successful loads are stored, so a failed module
   * is attempted again on the next call.
   */
  private HashMap loadedDexes = new HashMap();
  /**
   * One single-count latch per module, indexed by ordinal. The array is created only when init is
   * asynchronous and is null otherwise.
   */
  private CountDownLatch[] loadLatches;

  public static DexLoader getInstance()
  {
    if (instance == null)
    {
      synchronized (DexLoader.class)
      {
        if (instance == null)
          instance = new DexLoader();
      }
    }
    return instance;
  }

  private DexLoader()
  {
    int i = DexModule.values().length;
    if (ApplicationHolder.isAsyncInit())
    {
      this.loadLatches = new CountDownLatch[DexModule.values().length];
      for (int j = 0; j < i; j++)
        this.loadLatches[j] = new CountDownLatch(1);
    }
  }

  public final void prepareDexFiles(Context paramContext)
  {
    DexModule[] arrayOfDexModule = DexModule.values();
    int i = arrayOfDexModule.length;
    for (int j = 0; j < i; j++)
    {
      DexModule localDexModule = arrayOfDexModule[j];
      try
      {
        // Exceptions from one module are swallowed so the remaining modules are still copied.
        copyDexFromAssets(paramContext, localDexModule);
      }
      catch (Exception localException)
      {
      }
      finally
      {
        // Counted down in finally so a failed copy still releases waiters in getDexInstance
        // instead of blocking them.
        if (ApplicationHolder.isAsyncInit())
          this.loadLatches[localDexModule.ordinal()].countDown();
      }
    }
  }

  private static void copyDexFromAssets(Context paramContext, DexModule paramDexModule)
  {
    BufferedInputStream localBufferedInputStream = null;
    File localFile1 = paramContext.getDir(paramDexModule.dirName, 0);
    File localFile2 = new File(localFile1, paramDexModule.fileName);
    boolean bool = true;
    File[] arrayOfFile = localFile1.listFiles();
    int i = arrayOfFile.length;
    for (int j = 0; j < i; j++)
    {
      if (arrayOfFile[j].equals(localFile2))
        bool = false;
    }
    // the directory only holds other versions of the dex, so it is cleared
    if (bool)
      StorageUtils.deleteFile(localFile1, false);
    // Copies only when the target is missing. A file already present is reused as is, and
    // getDexInstance deletes it when loading from it fails.
    if (!localFile2.exists())
    {
      OutputStream localOutputStream = null;
      try
      {
        localBufferedInputStream = new BufferedInputStream(paramContext.getAssets().open("dex/" + paramDexModule.fileName));
        localOutputStream = new BufferedOutputStream(new FileOutputStream(localFile2));
        // Copies in 8 KB chunks until read reports end of stream (-1) or returns no bytes.
        byte[] arrayOfByte = new byte[8192];
        while (true)
        {
          int k = localBufferedInputStream.read(arrayOfByte, 0, 8192);
          if (k <= 0)
            break;
          localOutputStream.write(arrayOfByte, 0, k);
        }
        localOutputStream.close();
        localBufferedInputStream.close();
        return;
      }
      catch (IOException localIOException1)
      {
        // On an IOException the streams are closed and the error is not rethrown, so callers see
        // the failure only when the class later fails to load.
        if (localOutputStream != null)
        {
          try
          {
            localOutputStream.close();
          }
          catch (IOException localIOException2)
          {
            localIOException2.printStackTrace();
          }
        }
        if (localBufferedInputStream != null)
        {
          try
          {
            localBufferedInputStream.close();
          }
          catch (IOException localIOException3)
          {
            localIOException3.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Synchronized, so callers are served one at a time, and a caller waiting on a latch holds the
   * lock, which delays calls for other modules too. A cached instance is returned at once. With a
   * timed wait the method returns null if the latch is not released within 1000 ms. An interrupt
   * ends the wait and loading goes ahead.
   */
  public final synchronized Object getDexInstance(DexModule paramDexModule) throws DexLoadException
  {
    Object localObject = null;
    if (this.loadedDexes.containsKey(paramDexModule))
    {
      localObject = this.loadedDexes.get(paramDexModule);
    }
    else
    {
      if (ApplicationHolder.isAsyncInit())
      {
        try
        {
          if (paramDexModule.timedWait)
          {
            if (!this.loadLatches[paramDexModule.ordinal()].await(1000L, TimeUnit.MILLISECONDS))
              return localObject;
          }
          else
          {
            this.loadLatches[paramDexModule.ordinal()].await();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
        }
      }
      try
      {
        Context localContext = ApplicationHolder.getContext();
        // Native libraries for the loaded code are looked up in the lib folder of the app's data
        // directory, and optimized output goes to an outdex folder beside the jar.
        String str1 = localContext.getApplicationInfo().dataDir + "/lib";
        File localFile1 = localContext.getDir(paramDexModule.dirName, 0);
        File localFile2 = new File(localFile1, paramDexModule.fileName);
        File localFile3 = new File(localFile1, "outdex");
        if (!localFile3.exists())
          localFile3.mkdir();
        DexClassLoader localDexClassLoader = new DexClassLoader(localFile2.getAbsolutePath(), localFile3.getAbsolutePath(), str1, localContext.getClassLoader());
        Class localClass;
        try
        {
          localClass = localDexClassLoader.loadClass(paramDexModule.className);
        }
        catch (Throwable localThrowable1)
        {
          // the extracted dex is broken: copy it again and retry once
          FileUtils.delete(localFile2);
          StorageUtils.deleteFile(localFile3, false);
          copyDexFromAssets(localContext, paramDexModule);
          if (!localFile3.exists())
            localFile3.mkdir();
          localDexClassLoader = new DexClassLoader(localFile2.getAbsolutePath(), localFile3.getAbsolutePath(), str1, localContext.getClassLoader());
          // The retry uses a fresh loader over the re-extracted file and a cleared outdex
          // directory. A second failure is reported and rethrown, then wrapped by the outer catch.
          Thread.sleep(1000L);
          try
          {
            localClass = localDexClassLoader.loadClass(paramDexModule.className);
          }
          catch (Throwable localThrowable2)
          {
            NeloReporter.logError(localThrowable2, "DexLoadHelper", "Failed to secondary loading for DEX.", "DexLoadHelper.loadDexLib(" + paramDexModule + ")");
            throw localThrowable2;
          }
        }
        // keepLoader is false for every constant, so no loader is stored on the enum here.
        if (paramDexModule.keepLoader)
          paramDexModule.loader = localDexClassLoader;
        // newInstance needs an accessible no-argument constructor on the entry class.
        localObject = localClass.newInstance();
        if (localObject == null)
        {
          DexLoadException localDexLoadException = new DexLoadException("dexlib is null, " + paramDexModule, null);
          NeloReporter.logError(localDexLoadException, "DexLoadHelper", "Dex lib is null.", "DexLoadHelper.loadDexLib(" + paramDexModule + ")");
          // This exception is also caught below and wrapped in a second DexLoadException.
          throw localDexLoadException;
        }
        this.loadedDexes.put(paramDexModule, localObject);
      }
      catch (Throwable localThrowable)
      {
        throw new DexLoadException("failed load dexlib", localThrowable);
      }
    }
    return localObject;
  }

  /**
   * None of these six directory names matches any DexModule dirName, so the module directories are
   * left in place.
   */
  public static void deleteDexDirs()
  {
    String[] arrayOfString = { "dex-nelo2", "dex-traces", "dex-zxing", "dex-lan", "dex-location", "dex-snsauth" };
    Context localContext = ApplicationHolder.getContext();
    for (int i = 0; i < 6; i++)
    {
      String str = arrayOfString[i];
      File localFile = localContext.getDir(str, 0);
      FileUtils.deleteRecursive(localFile, null, true);
    }
  }
}
