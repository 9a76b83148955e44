/*
 * Builds the image and video settings screen by inflating a shared settings layout, setting its
 * header title and filling the container with up to three setting buttons. Each button's value
 * text comes from a label array indexed by a stored setting: the photo size mode's ordinal for
 * photo quality, an integer setting for video. The click and check listeners are each built with
 * this fragment. When the container is absent, only the header is set and the bare layout is
 * returned.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import unnamed.TrackingEvent;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AutoDownloadSettings;

public class SettingImageAndVideoFragment extends SettingsBaseFragment
{
    SettingsBaseFragmentActivity activity;
    Context context;
    View rootView;
    SettingButton photoQualityButton;
    /**
     * There are two labels, so the photo size mode's ordinal must be 0 or 1; any larger ordinal
     * makes the value text lookup below throw ArrayIndexOutOfBoundsException.
     */
    String[] photoQualityLabels;
    int photoQualityIndex;
    SettingButton videoSettingButton;
    String[] videoSettingLabels;
    /**
     * Used directly as an index into the three video labels, so the stored setting must be 0, 1 or
     * 2.
     */
    int videoSettingIndex;

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        this.context = getActivity();
        this.activity = ((SettingsBaseFragmentActivity)getActivity());
        // attachToRoot is false, so the container only supplies layout params and the view is
        // returned for the fragment host to attach.
        this.rootView = paramLayoutInflater.inflate(2130903324, paramViewGroup, false);
        ((Header)this.rootView.findViewById(2131689493)).setTitle(getString(2131168657));
        ViewGroup localViewGroup = (ViewGroup)this.rootView.findViewById(2131690580);
        if (localViewGroup != null)
        {
            this.photoQualityLabels = new String[] { getString(2131168732), getString(2131168733) };
            this.photoQualityIndex = jp.quatenex.line.barato.util.ResizeImageOptions.getImageSizeMode().ordinal();
            this.photoQualityButton = new SettingButton(this.context, 2131168731, new PhotoQualityClickListener(this)).setValueText(this.photoQualityLabels[this.photoQualityIndex]);
            this.photoQualityButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_PHOTOQUALITY);
            localViewGroup.addView(this.photoQualityButton);
            // Only modes 1 and 2 show the auto download switch; mode 2 means it is on.
            int autoDownloadMode = AutoDownloadSettings.getImageAutoDownloadMode();
            SettingButton localSettingButton;
            if ((autoDownloadMode != 2) && (autoDownloadMode != 1))
            {
                localSettingButton = null;
            }
            else
            {
                localSettingButton = new SettingButton(this.context, 2131168594).setOnCheckedListener(new ImageAutoDownloadCheckListener(this)).setSubText(2131168595).setChecked(autoDownloadMode == 2);
                localSettingButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_IMAGEAUTODOWNLOAD);
            }
            if (localSettingButton != null)
                localViewGroup.addView(localSettingButton);
            this.videoSettingLabels = new String[] { getString(2131168517), getString(2131168520), getString(2131168519) };
            this.videoSettingIndex = jp.quatenex.line.barato.util.MediaTypeInfo.getVideoSetting();
            // The video row gets a fixed sub text under the label chosen from the stored setting,
            // and unlike the other two rows it sets no tracking event.
            this.videoSettingButton = new SettingButton(this.context, 2131168796, new VideoSettingClickListener(this)).setValueText(this.videoSettingLabels[this.videoSettingIndex]).setSubText(2131168518);
            localViewGroup.addView(this.videoSettingButton);
        }
        return this.rootView;
    }
}
