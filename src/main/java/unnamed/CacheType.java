/*
 * Cache areas, each with its own directory and a maximum file age in milliseconds; types with
 * maxAge 0 are skipped by ObjectCache.removeExpired.
 */
package unnamed;

import java.io.File;

public enum CacheType
{
  /**
   * 86400000 ms is one day, so the limit is seven days.
   */
  HOME("home", 86400000L * 7L), 
  NOTICENTER("noticenter", 0L), 
  POST_END("post", 86400000L * 7L), 
  TIMELINE("timeline", 0L);

  public final String directory;
  public final long maxAge;
  public final boolean encrypted;
  public final boolean inAppDir;

  private CacheType(String n, long m)
  {
    // Builds root + separator + "obse" + separator + name, skipping the second separator when the
    // name already starts with one, so "home" becomes root/obse/home.
    this.directory = (unnamed.IoUtils.getRootPath() + File.separatorChar + "obse" + (n.charAt(0) == File.separatorChar ? "" : Character.valueOf(File.separatorChar)) + n);
    this.encrypted = true;
    this.inAppDir = false;
    this.maxAge = (0L > m ? 0L : m);
  }
}
