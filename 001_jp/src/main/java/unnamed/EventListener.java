package unnamed;

/**
 * Called on the dispatcher's thread, either directly or through its handler.
 */
public interface EventListener {

    public abstract void onEvent(int eventCode, Object data);

}
