/*
 * Picks one shared Transformer when the class loads: ExecutorLoader from KitKat up, ObjectType on
 * Jelly Bean, and AbstractLoader on older API levels. The no-argument constructor stores what that
 * implementation returns for the new instance, and the other constructor stores the given object.
 * getImpl returns that stored value. The static accessors return fixed null or false.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public final class VersionCompat
{
    private static Transformer implementation;
    private final Object value;

    static
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            implementation = new ExecutorLoader();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            implementation = new ObjectType();
        }
        else
        {
            implementation = new AbstractLoader();
        }
    }

    public VersionCompat()
    {
        value = implementation.apply(this);
    }

    public VersionCompat(Object obj)
    {
        value = obj;
    }

    public final Object getImpl()
    {
        return value;
    }

    public static Object getHelper()
    {
        return null;
    }

    public static boolean isEnabled()
    {
        return false;
    }

    public static List getItems()
    {
        return null;
    }

    public static Object getCurrent()
    {
        return null;
    }
}
