/*
 * Standalone screen that hosts a CallHistoryActivity fragment under a header and an option menu.
 * onCreate inflates the layout and hands the fragment a listener, which puts it in standalone
 * mode. It then wires the header's left, optional middle and right buttons and installs one option
 * menu entry. Both the middle button and the controller updates depend on
 * VoipManager.isSupported(), which is stored in middleButtonEnabled.
 */
package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.common.view.menu.OptionMenuLayout;

import unnamed.VoipManager;

@GAScreenTracking(enabled = false)
public class CallHistoryStandaloneActivity extends BaseFragmentActivity
{
    ReceiveEventListener controller;
    Header header;
    boolean middleButtonEnabled;
    OptionMenuLayout optionMenu;
    private final CallHistoryListener callHistoryListener = new StandaloneCallHistoryListener(this);

    public CallHistoryStandaloneActivity()
    {
    }

    /**
     * Enables or disables all header buttons together. The ReceiveEventListener controller gets
     * the same flag only when the middle button is shown.
     */
    static void applyHeaderState(CallHistoryStandaloneActivity activity, boolean enabled)
    {
        if (enabled)
        {
            activity.header.enableButtons();
        } else
        {
            activity.header.disableButtons();
        }
        if (activity.middleButtonEnabled)
        {
            activity.controller.update(enabled);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(0x7f030019, null);
        setContentView(view);
        ((CallHistoryActivity)getSupportFragmentManager().findFragmentById(0x7f0f00fc)).setListener(callHistoryListener);
        // The root view is itself the OptionMenuLayout, and the controller wraps it.
        optionMenu = (OptionMenuLayout)view;
        controller = new ReceiveEventListener(optionMenu);
        middleButtonEnabled = VoipManager.isSupported();
        header = (Header)findViewById(0x7f0f0015);
        header.setTitle(0x7f070eec);
        header.setLeftButtonIcon(0x7f0204a9);
        header.setLeftButtonContentDescription(getString(0x7f070088));
        header.setLeftButtonOnClickListener(new HeaderLeftButtonListener(this, this));
        header.setLeftButtonNotiCount(0);
        if (middleButtonEnabled)
        {
            header.setMiddleButtonIcon(0x7f0204bb);
            header.setMiddleButtonContentDescription(getString(0x7f07008e));
            header.setMiddleButtonOnClickListener(new HeaderMiddleButtonListener(this, this));
            header.setMiddleButtonVisibility(true);
        } else
        {
            header.setMiddleButtonVisibility(false);
        }
        header.setRightButtonIcon(0x7f0204be);
        header.setRightButtonContentDescription(getString(0x7f0700a1));
        header.setRightButtonOnClickListener(new HeaderRightButtonListener(this));
        // Buttons start enabled; applyHeaderState can toggle them later.
        header.enableButtons();
        ArrayList arraylist = new ArrayList();
        // The single menu entry pairs -1 with a string resource; OptionMenuItemListener handles
        // its selection.
        arraylist.add(new Pair(Integer.valueOf(-1), Integer.valueOf(0x7f07031d)));
        optionMenu.setOptionMenu(arraylist, new OptionMenuItemListener(this, this));
    }

    public static Intent createIntent(Context context)
    {
        return new Intent(context, CallHistoryStandaloneActivity.class);
    }
}
