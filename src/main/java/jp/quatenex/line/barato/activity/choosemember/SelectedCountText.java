package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

import unnamed.StringResolver2;

final class SelectedCountText extends MemberCountText
{

    SelectedCountText()
    {
    }

    @Override
    public final String getCountText(Resources resources)
    {
        // memberCount picks the plural form and also fills the placeholder, so 3 yields the form
        // for 3 with 3 in it.
        return StringResolver2.getQuantityString(2131296311, getMemberCount(), new Object[] {
            Integer.valueOf(getMemberCount())
        });
    }
}
