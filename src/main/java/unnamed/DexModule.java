/*
 * Lists each loadable dex module with its asset file name, private directory name and fully
 * qualified entry class. DexLoader reads these fields and may set loader.
 */
package unnamed;

import dalvik.system.DexClassLoader;

public enum DexModule
{
  MANGO_PLAYER("dex-mangoplayer-1.0.1.jar", "dex-mangoplayer", "jp.quatenex.line.barato.dexinterface.mangoplayer.impl.MangoPlayerDexImpl"),
  ALML("dex-alml-1.0.0.jar", "dex-alml", "jp.quatenex.line.barato.dexinterface.alml.impl.AlmlDexImpl"),
  AMPKIT("dex-ampkit-1.4.0.jar", "dex-ampkit", "jp.quatenex.voip.android.dexinterface.ampkit.impl.AmpKitDexImpl"),
  DBUPGRADER("dex-dbupgrader-1.0.0.jar", "dex-dbupgrader", "jp.quatenex.line.barato.dexinterface.dbupgrader.impl.DbUpgradeTaskFactoryImpl");

  /**
   * Volatile because DexLoader assigns it under its own lock while other threads may read it.
   */
  public volatile DexClassLoader loader;
  public final String fileName;
  public final String dirName;
  public final String className;
  public final boolean timedWait;
  public final boolean keepLoader;

  private DexModule(String paramString1, String paramString2, String paramString3)
  {
    this(paramString1, paramString2, paramString3, (byte)0);
  }

  /**
   * The byte argument is ignored and both flags are set to false, which holds for every constant.
   */
  private DexModule(String paramString1, String paramString2, String paramString3, byte paramByte)
  {
    this.fileName = paramString1;
    this.dirName = paramString2;
    this.className = paramString3;
    this.timedWait = false;
    this.keepLoader = false;
  }
}
