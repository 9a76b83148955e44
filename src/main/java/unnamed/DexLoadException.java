/*
 * Checked exception that wraps the cause when a dex module cannot be loaded and instantiated.
 */
package unnamed;

public class DexLoadException extends Exception
{
  private static final long serialVersionUID = 228539248917551573L;

  public DexLoadException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }
}
