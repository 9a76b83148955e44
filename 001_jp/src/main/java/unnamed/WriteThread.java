package unnamed;

/**
 * The one thread that writes SerializableObjectDao's objects, in the order they were put. While
 * it writes an entry, SerializableObjectDao.key names it, so that a reader of the same key waits.
 */
final class WriteThread extends Thread {
    WriteThread() {
        super("SerializableObjectDao-writer");
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            ObjectEntry entry;
            synchronized (SerializableObjectDao.class) {
                while ((entry = SerializableObjectDao.takeNextPendingWrite()) == null) {
                    try {
                        SerializableObjectDao.class.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                SerializableObjectDao.key = entry.key;
            }
            try {
                SerializableObjectDao.writeEntry(entry);
            } finally {
                synchronized (SerializableObjectDao.class) {
                    SerializableObjectDao.key = null;
                    SerializableObjectDao.class.notifyAll();
                }
            }
        }
    }
}
