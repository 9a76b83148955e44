/*
 * Holds a static concurrent queue. init references LogLevel.DEBUG, which initializes LogLevel.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class PendingQueue
{
  static final ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();

  public static void init()
  {
    LogLevel localLogLevel = LogLevel.DEBUG;
  }
}
