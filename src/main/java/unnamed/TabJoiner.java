/*
 * Joins a list of strings with a tab between neighbours; for example ["a", "b"] becomes a, then a
 * tab character, then b. A null or empty list returns null, and a null element is appended as the
 * text null.
 */
package unnamed;

import java.util.List;

public final class TabJoiner
{
    public static final String joinWithTabs(List<String> arrayToJoin)
    {
        if ((arrayToJoin == null) || (arrayToJoin.size() == 0))
        {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        buffer.append(arrayToJoin.get(0));

        int size = arrayToJoin.size();
        for (int i = 1; i < size; i++)
        {
            buffer.append("\t").append(arrayToJoin.get(i));
        }

        return buffer.toString();
    }
}
