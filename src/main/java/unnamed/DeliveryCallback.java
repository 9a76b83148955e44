package unnamed;

/** Gets the progress of a backup or restore as it goes. */
public interface DeliveryCallback {
    void deliver(ProgressEvent event);
}
