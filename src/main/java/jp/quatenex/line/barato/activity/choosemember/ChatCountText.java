/*
 * Picks one of two string resources for the chat member label, depending on whether the configured
 * chat member limit is still above the member count.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

import jp.quatenex.line.barato.AppConfig;

final class ChatCountText extends MemberCountText
{

    ChatCountText()
    {
    }

    @Override
    public final String getCountText(Resources resources)
    {
        // The number formatted into either string is one less than the member count, so a count of
        // 10 is shown as 9.
        if (AppConfig.getInstance().limits.chatMemberLimit > getMemberCount())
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
