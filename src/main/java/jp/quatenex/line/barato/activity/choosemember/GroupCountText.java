/*
 * Picks one of two string resources for the group member label by whether the configured group
 * member limit is above the member count, formatting the count minus one.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

import jp.quatenex.line.barato.AppConfig;

final class GroupCountText extends MemberCountText
{
    @Override
    public final String getCountText(Resources resources)
    {
        if (AppConfig.getInstance().limits.groupMemberLimit > getMemberCount())
        {
            return resources.getString(2131166711, new Object[] {
                Integer.valueOf(getMemberCount() - 1)
            });
        } else
        {
            return resources.getString(2131166710, new Object[] {
                Integer.valueOf(getMemberCount() - 1)
            });
        }
    }

}
