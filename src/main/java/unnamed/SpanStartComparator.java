/*
 * Comparator behind LinkifyHelper.sortSpans. Only width, the span start, is compared, so equal
 * starts return 0 and keep their order under Collections.sort, which is stable.
 */
package unnamed;

import java.util.Comparator;

import jp.quatenex.myhome.android.model.Dimensions;

// Orders spans by start offset, latest first; null entries go last
final class SpanStartComparator
    implements Comparator
{

    @Override
    public final int compare(Object one, Object two)
    {

        Dimensions dim1 = (Dimensions)one;
        int result;
        Dimensions dim2;
        if(one == null)
        {
            result = 1;
        } else
        {
            dim2 = (Dimensions)two;
            if(two == null)
                result = -1;
            else
            if(dim1.width==dim2.width)
                result = 0;
            else
            if(dim1.width<dim2.width)
            {
                // Example: widths 3 and 7 return 1, so the span starting at 7 sorts first.
                result = 1;
            } else
            {
                result = -1;
            }
        }
        return result;
    }
}
