/*
 * Builds a two-row settings screen, one row for the user's member type and one for age, and
 * refreshes each row's value text on every resume. Each row's click listener shows a confirmation
 * dialog whose OK button starts a separate check activity. When the user comes back from that
 * activity, onResume reads the stored member type and age type again, so the rows show the new
 * state without any other callback.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;

public final class AccountSettingsFragment extends Fragment {
	
	private SettingButton memberButton;
	private SettingButton ageButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is built in code rather than inflated: a full-size vertical container that
		// holds the two buttons.
		LinearLayout settingsViewContainer = new LinearLayout(this.getActivity());
		settingsViewContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		settingsViewContainer.setOrientation(LinearLayout.VERTICAL);

		this.memberButton = new SettingButton(this.getActivity(), R.string.settings_au_member_type_title,
				new MemberTypeClickListener(this));
		settingsViewContainer.addView(this.memberButton);

		// The age row also carries a fixed description line under its title.
		this.ageButton = new SettingButton(this.getActivity(), R.string.settings_title_age, new AgeClickListener(this))
		.setDescription(R.string.settings_access_age);
		settingsViewContainer.addView(this.ageButton);

		return settingsViewContainer;
	}

	/**
	 * Values are read here rather than in onCreateView so that they are fresh after returning from
	 * either check activity.
	 */
	@Override
	public void onResume() {
		super.onResume();

		boolean changed = true;
		int memberTypeTitleResId;
		SmartPassUserType memberTypeTitle = AuUserChecker.getSmartPassUserType();
		// A confirmed member or non-member shows as an active value. Any other type shows the
		// not-yet-confirmed text and stays inactive.
		switch (memberTypeTitle) {
		case MEMBER:
			memberTypeTitleResId = R.string.settings_au_member_type_member;
			changed = true;
			break;

		case NON_MEMBER:
			memberTypeTitleResId = R.string.settings_au_member_type_not_member;
			changed = true;
			break;

		default:
			memberTypeTitleResId = R.string.settings_au_member_type_not_yet_confirmed;
			changed = false;
			break;
		}

		this.memberButton.setValueText(memberTypeTitleResId);
		this.memberButton.setValueActive(changed);

		changed = false;
		int ageTypeTitleResId;
		AgeType ageTypeTitle = AgeCheckUtil.getAgeType();
		// NOT_YET_CHECKED and SKIPPED share the not-checked text and stay inactive. Only a known
		// under-18 or over-18 answer marks the value active.
		switch (ageTypeTitle) {
		case NOT_YET_CHECKED:
		case SKIPPED:
			ageTypeTitleResId = R.string.settings_title_age_notchecked;
			break;

		case UNDER18:
			ageTypeTitleResId = R.string.settings_title_age_under18;
			changed = true;
			break;

		case OVER18:
			ageTypeTitleResId = R.string.settings_title_age_over18;
			changed = true;
			break;

		default:
			ageTypeTitleResId = R.string.settings_title_age_not_yet_confirmed;
			break;
		}

		this.ageButton.setValueText(ageTypeTitleResId);
		// The age row is re-enabled on each resume, whatever the age state is.
		this.ageButton.setEnabled(true);
		this.ageButton.setValueActive(changed);
	}
}
