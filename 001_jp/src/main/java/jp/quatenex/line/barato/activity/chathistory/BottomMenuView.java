package jp.quatenex.line.barato.activity.chathistory;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * The menu that opens under the friend's name in a one-to-one chat: a free call and a video call.
 * A tap on the dimmed rest of the layout closes it.
 */
final class BottomMenuView implements View.OnClickListener {

    final FrameLayout layout;
    final ChathistoryHeader header;
    private final TextView freeCallButton;
    private final TextView videoCallButton;
    private ChatMenuActionListener listener;

    BottomMenuView(FrameLayout layout, ChathistoryHeader header) {
        this.layout = layout;
        this.header = header;
        LinearLayout buttons = new LinearLayout(layout.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setBackgroundColor(0xFFFFFFFF);
        freeCallButton = button(buttons, R.string.nameplate_menu_freecall);
        videoCallButton = button(buttons, R.string.nameplate_menu_videocall);
        layout.addView(buttons, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        layout.setBackgroundColor(0x80000000);
        layout.setOnClickListener(this);
        layout.setVisibility(View.GONE);
    }

    private TextView button(LinearLayout parent, int textId) {
        TextView button = new TextView(parent.getContext());
        button.setText(textId);
        button.setTextColor(0xFF222222);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnClickListener(this);
        parent.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
        return button;
    }

    final boolean isOpen() {
        return layout.getVisibility() == View.VISIBLE;
    }

    final void show(ChatMenuActionListener listener) {
        this.listener = listener;
        layout.setVisibility(View.VISIBLE);
    }

    /** Closes the menu; false when it was not open. */
    final boolean hide() {
        if (!isOpen()) {
            return false;
        }
        layout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onCloseMenu();
        }
        return true;
    }

    @Override
    public final void onClick(View v) {
        ChatMenuActionListener current = listener;
        hide();
        if (current != null && (v == freeCallButton || v == videoCallButton)) {
            current.onCallRequested(v == videoCallButton);
        }
    }
}
