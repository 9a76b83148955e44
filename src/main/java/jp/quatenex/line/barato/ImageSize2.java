/*
 * Maps image sizes to file-name suffixes. FULL has no suffix, and both thumbnail sizes share one
 * suffix.
 */
package jp.quatenex.line.barato;

public enum ImageSize2
{
  FULL(""), LARGE_THUMBNAIL(".thumb"), MIDDLE_THUMBNAIL(".thumb");

  private final String suffix;

  private ImageSize2(String suffix) {
    this.suffix = suffix;
  }

  public final String getSuffix() {
    return this.suffix;
  }
}
