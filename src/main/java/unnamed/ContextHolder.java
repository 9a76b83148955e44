package unnamed;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The application
 * initialises it at startup.
 */
public final class ContextHolder
{

    private static final ContextHolder INSTANCE = new ContextHolder();
    private Context context;

    private ContextHolder()
    {
    }

    public static ContextHolder getInstance()
    {
        return INSTANCE;
    }

    /** Keeps the application context of the given context. */
    public void init(Context context)
    {
        this.context = context.getApplicationContext();
    }

    /** The application context, or null before init. */
    public static Context getContext()
    {
        return INSTANCE.context;
    }
}
