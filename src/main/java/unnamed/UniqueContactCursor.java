/*
 * Wraps a contacts cursor and maps its own row indexes onto a subset of the wrapped rows. The
 * constructor walks the wrapped cursor once and records the wrapped position of each first-seen
 * contact_id. The move methods then translate a wrapper index through those positions.
 * currentIndex tracks where the wrapper stands, from -1 before the first row to getCount() past
 * the last.
 */
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes only the first row of each contact_id, up to the given number of
 * contacts (-1 for all).
 */
public final class UniqueContactCursor extends CursorWrapper
{

    /**
     * Wrapped-cursor positions in ascending order, one per distinct contact shown.
     */
    private List positions;
    private int currentIndex = -1;

    public UniqueContactCursor(Cursor cursor, int i)
    {
        super(cursor);
        positions = new ArrayList();
        currentIndex = -1;
        List list = new ArrayList();
        int j = -1;
        int k = 0;
        if(i == -1)
            i = cursor.getCount();
        do
        {
            // The loop stops at the end of the rows or once i distinct contacts are kept. For
            // example, with i = 2 and contact ids a, a, b, c, positions becomes [0, 2].
            if(!cursor.moveToNext() || k >= i)
                break;
            j++;
            String s = cursor.getString(cursor.getColumnIndex("contact_id"));
            // list.contains is a linear scan, so this pass costs about rows times distinct
            // contacts.
            if(!list.contains(s))
            {
                positions.add(Integer.valueOf(j));
                list.add(s);
                k++;
            }
        } while(true);
    }

    @Override
    public final int getCount()
    {
        return positions.size();
    }

    @Override
    public final boolean moveToPosition(int i)
    {
        if(i < 0 || i >= positions.size())
        {
            // An out-of-range index parks currentIndex at -1 or at the count, which matches
            // isBeforeFirst and isAfterLast, and returns false.
            currentIndex = i < 0 ? -1 : positions.size();
            return false;
        }
        boolean flag = super.moveToPosition(((Integer)positions.get(i)).intValue());
        if(flag)
            currentIndex = i;
        return flag;
    }

    @Override
    public final boolean move(int i)
    {
        return moveToPosition(currentIndex + i);
    }

    @Override
    public final boolean moveToFirst()
    {
        return moveToPosition(0);
    }

    @Override
    public final boolean moveToLast()
    {
        return moveToPosition(getCount() - 1);
    }

    @Override
    public final boolean moveToNext()
    {
        return moveToPosition(currentIndex + 1);
    }

    @Override
    public final boolean moveToPrevious()
    {
        return moveToPosition(currentIndex - 1);
    }

    @Override
    public final boolean isFirst()
    {
        return currentIndex == 0 && getCount() != 0;
    }

    @Override
    public final boolean isLast()
    {
        int i = getCount();
        return currentIndex == i - 1 && i != 0;
    }

    @Override
    public final boolean isBeforeFirst()
    {
        return getCount() == 0 || currentIndex == -1;
    }

    @Override
    public final boolean isAfterLast()
    {
        return getCount() == 0 || currentIndex == getCount();
    }

    @Override
    public final int getPosition()
    {
        return currentIndex;
    }
}
