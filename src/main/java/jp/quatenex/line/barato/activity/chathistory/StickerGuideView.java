/*
 * Shows a one-time overlay explaining sticker preview and keeps its layout matched to screen
 * orientation. shouldShowPreviewGuide tells callers whether the guide was closed before; showGuide
 * inflates the overlay into a container of the given view and wires GuideCloseListener and
 * GuideTouchListener, which read guideView and previewView. updateGuideLayout can be called again
 * on rotation but acts only after showGuide has set guideView and while it is visible.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;
import unnamed.SettingDao;

import jp.quatenex.line.barato.customview.StickerPreviewListener;
import jp.quatenex.line.barato.model.PreferenceKey;

public final class StickerGuideView
{
    View guideView;
    StickerPreviewListener previewView;

    public StickerGuideView()
    {
    }

    public static boolean shouldShowPreviewGuide()
    {
        // The default of false means the guide keeps showing until GuideCloseListener has stored
        // the setting.
        return !SettingDao.getInstance().getBooleanSetting(PreferenceKey.CHATROOM_STICKER_PREVIEW_SHOWGUIDE, false);
    }

    public final void showGuide(View view, Context context, boolean flag)
    {
        ViewGroup viewgroup = (ViewGroup)view.findViewById(0x7f0e02e6);
        // Without the container nothing is inflated and guideView keeps its earlier value.
        if(viewgroup == null)
            return;
        guideView = LayoutInflater.from(context).inflate(0x7f03008e, null);
        guideView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        guideView.findViewById(0x7f0e02f4).setOnClickListener(new GuideCloseListener(this));
        guideView.setOnTouchListener(new GuideTouchListener(this));
        // When flag is set, an extra view is shown and the text block loses its top margin and is
        // centered.
        if(flag)
        {
            guideView.findViewById(0x7f0e02f5).setVisibility(View.VISIBLE);
            LinearLayout linearlayout = (LinearLayout)guideView.findViewById(0x7f0e02ed);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)linearlayout.getLayoutParams();
            layoutparams.topMargin = 0;
            linearlayout.setLayoutParams(layoutparams);
            linearlayout.setGravity(Gravity.CENTER);
        }
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so the overlay matches the
        // current orientation before it is added.
        updateGuideLayout(context.getResources().getConfiguration().orientation == 2);
        viewgroup.addView(guideView);
    }

    public final void updateGuideLayout(boolean flag)
    {
        if(guideView == null || guideView.getVisibility() != View.VISIBLE)
            return;
        guideView.findViewById(0x7f0e02ef).setVisibility(flag ? 0 : 8);
        guideView.findViewById(0x7f0e02f3).setVisibility(flag ? 8 : 0);
        guideView.findViewById(0x7f0e02ee).setVisibility(flag ? 0 : 8);
        guideView.findViewById(0x7f0e02f6).setVisibility(flag ? 0 : 8);
        ((LinearLayout)guideView.findViewById(0x7f0e02f0)).setGravity(flag ? 3 : 1);
        ((TextView)guideView.findViewById(0x7f0e02f1)).setGravity(flag ? 3 : 1);
        TextView textview = (TextView)guideView.findViewById(0x7f0e02f2);
        int i;
        byte byte0;
        if(flag)
            byte0 = 3;
        else
            byte0 = 1;
        textview.setGravity(byte0);
        if(flag)
            i = 0;
        else
            i = DisplayUtils.dpToPx(33.33F);
        textview.setPadding(i, 0, i, 0);
    }
}
