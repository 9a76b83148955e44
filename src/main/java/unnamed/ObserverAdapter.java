package unnamed;

/**
 * A SettingsObserver that knows the operation types it is meant for.
 */
public abstract class ObserverAdapter implements SettingsObserver {

    protected final OperationType[] types;

    protected ObserverAdapter(OperationType... types) {
        this.types = types;
    }
}
