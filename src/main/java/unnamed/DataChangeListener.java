package unnamed;

/**
 * Told when data that a screen shows has changed, so the screen can redraw.
 */
public interface DataChangeListener
{
    void onChanged();
}
