package unnamed;

/**
 * Receives fetched settings, or null on failure or empty input.
 */
public abstract interface ResultCallback3
{
  public abstract void onResult(Settings2 paramSettings2);
}
