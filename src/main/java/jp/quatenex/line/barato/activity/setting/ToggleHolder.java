package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.ApiCallback3;

/**
 * Holds a flipped row of the group-home settings until the server answers: the waiting dialog
 * closes on success; a failure puts the row back and tells the user (CheckToggleRunnable).
 */
final class ToggleHolder implements ApiCallback3
{
    final ToggleClickListener owner;
    final SettingButton toggle;
    final boolean checked;

    ToggleHolder(ToggleClickListener owner, SettingButton toggle, boolean checked)
    {
        this.owner = owner;
        this.toggle = toggle;
        this.checked = checked;
    }

    @Override
    public final void onSuccess(Object result)
    {
        if (!owner.activity.isFinishing())
            owner.activity.helper.hideProgress();
    }

    @Override
    public final void onError(Exception error)
    {
        owner.activity.handler.post(new CheckToggleRunnable(this));
    }
}
