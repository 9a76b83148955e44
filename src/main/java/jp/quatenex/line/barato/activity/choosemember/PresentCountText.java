/*
 * Count text for the present modes that shows nothing; the factory sets its member count to 1.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

final class PresentCountText extends MemberCountText
{

    PresentCountText()
    {
    }

    @Override
    public final String getCountText(Resources resources)
    {
        return "";
    }
}
