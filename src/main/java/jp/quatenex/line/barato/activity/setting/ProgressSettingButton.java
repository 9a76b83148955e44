/*
 * SettingButton labelled setting_group_home_delete that adds a small progress spinner, hidden at
 * first, to its image area.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.DisplayUtils;

final class ProgressSettingButton extends SettingButton {

	final SettingsGroupHomeActivity activity;
	ProgressBar progressBar;

	@Override
	protected final void initViews() {
		super.initViews();
		this.progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		this.progressBar.setVisibility(View.GONE);

		// Both sizes wrap content, and the 7 dp right margin is converted to pixels so that the
		// spacing holds across screen densities.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		params.setMargins(0, 0, DisplayUtils.dpToPx(7.0F), 0);

		LinearLayout imageArea = (LinearLayout) findViewById(R.id.common_settingbutton_image_area);
		// The button's layout must contain a LinearLayout with the common_settingbutton_image_area
		// id for this cast and insertion to work.
		imageArea.addView(this.progressBar, params);
	}

	public ProgressSettingButton(SettingsGroupHomeActivity activity, Context context) {
		super(context, R.string.setting_group_home_delete);
		this.activity = activity;
	}
}
