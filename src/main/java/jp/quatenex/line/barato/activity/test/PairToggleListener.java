/*
 * Handles a checkbox that switches the custom user-agent override. The checked state enables the
 * view in the pair's first slot and makes the EditText in its second slot focusable or not. The
 * state is then stored through DebugSettings2.
 */
package jp.quatenex.line.barato.activity.test;

import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import unnamed.DebugSettings2;

final class PairToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final TestMenuAdapter section;
    final Pair pair;

    PairToggleListener(final TestMenuAdapter section, final Pair pair)
    {
        this.section = section;
        this.pair = pair;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b)
    {
        ((View)pair.first).setEnabled(b);
        ((EditText)pair.second).setFocusableInTouchMode(b);
        ((EditText)pair.second).setFocusable(b);
        DebugSettings2.setCustomUserAgentOverride(b);
    }
}
