/*
 * Count text that shows nothing; the factory uses it for contact and payment modes and when no
 * members are selected.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

final class EmptyCountText extends MemberCountText
{

    EmptyCountText()
    {
    }

    @Override
    public final String getCountText(Resources resources)
    {
        return "";
    }
}
