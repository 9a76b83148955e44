/*
 * Runs a TaskTicket as a task. executeTask starts the ticket and hands it to doTask only if it was
 * not cancelled; a cancelled ticket or an interrupted start yields null. onResult then treats the
 * returned value as a ticket and releases it.
 */
package unnamed;

import org.apache.thrift.TException;

public abstract class TaskBase extends BaseTask
{
  @Override
  protected void onResult(Object result)
  {
    // doTask must return a TaskTicket or null, or this cast throws; a null result skips release in
    // finishTask.
    finishTask((TaskTicket)result);
  }

  protected abstract Object doTask(TaskTicket task)
    throws ServiceException, TException;

  @Override
  protected final Object executeTask(Object input)
    throws ServiceException, TException
  {
    return invokeTask((TaskTicket)input);
  }

  private Object invokeTask(TaskTicket task)
    throws ServiceException, TException
  {
    try
    {
      task.start();
      if (!task.isCancelled())
      {
        return doTask(task);
      }
    }
    catch (InterruptedException e)
    {
      // interrupted while starting: no result
    }

    return null;
  }

  protected void finishTask(TaskTicket task)
  {
    if (task != null)
      task.release();
  }
}
