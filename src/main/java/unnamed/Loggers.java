/*
 * Creates five shared static loggers, each with its own tag and all at VERBOSE level, so code
 * across the program logs through the same instances.
 */
package unnamed;

public final class Loggers
{
  public static final Logger accessLogger = new Logger("AL_Access", LogLevel.VERBOSE);

  public static final Logger apiLogger = new Logger("AL_API", LogLevel.VERBOSE);

  public static final Logger logger = new Logger("AL", LogLevel.VERBOSE);

  public static final Logger boLogger = new Logger("AL_BO", LogLevel.VERBOSE);

  public static final Logger daoLogger = new Logger("AL_DAO", LogLevel.VERBOSE);
}
