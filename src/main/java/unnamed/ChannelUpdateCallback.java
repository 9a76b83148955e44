/*
 * Receives the server result of one switch change, holding the row tag and the value the user
 * chose. Success only hides the progress; failure also shows dialog 911 and flips the matching
 * switch back.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.customview.settings.SettingButton;

final class ChannelUpdateCallback extends BooleanCallback {
    final ChannelCheckChangeListener host;
    final int position;
    final boolean checked;

    ChannelUpdateCallback(ChannelCheckChangeListener host, int position, boolean checked) {
        this.host = host;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public final void onBooleanResult(Boolean success) {
        this.host.fragment.activity.helper.hideProgress();
        if (success.booleanValue()) {
            return;
        }
        this.host.fragment.activity.showDialog(911);
        // 실패하면 해당 버튼의 스위치를 이전 상태로 되돌립니다.
        int count = this.host.fragment.listContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            View childView = this.host.fragment.listContainer.getChildAt(index);
            if (childView instanceof SettingButton) {
                SettingButton childButton = (SettingButton) childView;
                // Matches by the tag stored on the switch's CHECKBOX_ID view, so position must be
                // the same encoded value ChannelCheckChangeListener read, for example 10002 for
                // the third other item.
                if (Integer.valueOf(this.position).equals(childButton.findViewById(SettingButton.CHECKBOX_ID).getTag())) {
                    // Sets the opposite of the requested value; for example, a requested true
                    // restores false.
                    boolean z = this.checked;
                    if (z) {
                        z = false;
                    } else {
                        z = true;
                    }
                    childButton.setSwitchChecked(z);
                    return;
                }
            }
        }
    }
}
