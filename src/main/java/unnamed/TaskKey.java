/*
 * Identifies a queued task by an int type plus an optional string value. Types without a value are
 * shared constants, and the factories build the value from their arguments, joining parts with
 * commas. equals and hashCode both use type and value, so keys built from the same arguments match
 * and can serve as hash-map keys.
 */
package unnamed;

import java.io.File;

public final class TaskKey
{

    public static final TaskKey TYPE_1 = new TaskKey(1);
    public static final TaskKey TYPE_2 = new TaskKey(2);
    public static final TaskKey TYPE_3 = new TaskKey(3);
    public static final TaskKey TYPE_7 = new TaskKey(7);
    public static final TaskKey TYPE_9 = new TaskKey(9);
    public static final TaskKey TYPE_13 = new TaskKey(13);
    public static final TaskKey TYPE_14 = new TaskKey(14);
    public static final TaskKey TYPE_15 = new TaskKey(15);
    public static final TaskKey TYPE_16 = new TaskKey(16);
    private final String value;
    private final int type;

    public static final TaskKey ofType4(String s)
    {
        return new TaskKey(4, s);
    }

    public static final TaskKey ofType5(String s)
    {
        return new TaskKey(5, s);
    }

    public static final TaskKey ofType6(String s)
    {
        return new TaskKey(6, s);
    }

    public static final TaskKey ofSyncKey(long l, ReportCategory reportcategory, String s, SyncAction syncaction)
    {
        int i = reportcategory.getValue();
        int j = syncaction.getValue();
        // For example, id 42, category value 3, string "x" and action value 1 give type 8 with
        // value "42,3,x,1".
        return new TaskKey(8, (new StringBuilder()).append(l).append(',').append(i).append(',').append(s).append(',').append(j).toString());
    }

    public static final TaskKey ofPair(String s, String s1)
    {
        return new TaskKey(10, (new StringBuilder()).append(s).append(',').append(s1).toString());
    }

    public static final TaskKey ofLong(long l)
    {
        return new TaskKey(11, String.valueOf(l));
    }

    public static final TaskKey ofFile(File file)
    {
        // The absolute path makes a relative File and its absolute form give equal keys.
        return new TaskKey(12, file.getAbsolutePath());
    }

    private TaskKey(int i, String s)
    {
        type = i;
        value = s;
    }

    private TaskKey(int i)
    {
        this(i, null);
    }

    public final int hashCode()
    {
        // Computes 31 * (type + 31) plus the value's hash, or 0 for null; type 1 with no value
        // gives 31 * 32 = 992.
        int i = 31 * (type + 31);
        int j;
        if(value == null)
            j = 0;
        else
            j = value.hashCode();
        return i + j;
    }

    public final boolean equals(Object obj)
    {
        boolean flag;
        if(this == obj)
        {
            flag = true;
        } else
        {
            flag = false;
            if(obj != null)
            {
                flag = true;
                // Exact class test; the class is final, so this matches only other TaskKeys.
                if(getClass() != obj.getClass())
                    flag = false;
                else
                {
                    obj = (TaskKey)obj;
                    // Type must match, then the values: two nulls are equal, and a null never
                    // equals a non-null.
                    if(type != ((TaskKey) (obj)).type)
                        flag = false;
                    else
                    if(value == null)
                    {
                        if(((TaskKey) (obj)).value != null)
                            flag = false;
                    } else
                    if(!value.equals(((TaskKey) (obj)).value))
                        flag = false;
                }
            }
        }
        return flag;
    }
}
