/*
 * Formats the selected member count with a quantity string, using the count both to pick the
 * plural form and as the format argument.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

import unnamed.QuantityStrings;

final class SelectedCountText extends MemberCountText
{

    SelectedCountText()
    {
    }

    @Override
    public final String getCountText(Resources resources)
    {
        return QuantityStrings.getQuantityString(2131296311, getMemberCount(), new Object[] {
            Integer.valueOf(getMemberCount())
        });
    }
}
