/*
 * Background thread that drains SerializableObjectDao's pending writes one entry at a time. It
 * holds the class lock only to take an entry and to set or clear SerializableObjectDao.key, which
 * names the entry being written.
 */
package unnamed;

final class SerializeWorker extends Thread
{
    /**
     * Single writer draining the queue. After one idle 15 s wait with nothing queued, it nulls
     * pendingObjects under the lock and exits, so the next putObject starts a fresh worker.
     */
    @Override
    public final void run()
    {
        LogHolder.appLog.info("[SerializeWorker] start");
        boolean didTryToStop = false;
        while (true)
        {
            SerializableEntry entry;
            synchronized (SerializableObjectDao.class)
            {
                entry = SerializableObjectDao.takeNextPendingWrite();
                if (entry == null)
                {
                    if (didTryToStop)
                    {
                        SerializableObjectDao.pendingObjects = null;
                        LogHolder.appLog.info("[SerializeWorker] finish");
                        break;
                    } else
                    {
                        didTryToStop = true;
                        try
                        {
                            // A notify ends this wait early. If the queue is still empty on the
                            // next pass, the worker stops.
                            SerializableObjectDao.class.wait(1000 * 15L);
                        } catch (InterruptedException e)
                        {
                        }
                        continue;
                    }
                }
                SerializableObjectDao.key = entry.name;
            }
            // The write runs outside the lock, so other threads can keep queueing meanwhile.
            SerializableObjectDao.writeEntry(entry);
            synchronized (SerializableObjectDao.class)
            {
                SerializableObjectDao.key = null;
                SerializableObjectDao.class.notifyAll();
                // Clearing didTryToStop after each write means the worker exits only after two
                // empty polls with no write between them.
                didTryToStop = false;
            }
        }
    }
}
