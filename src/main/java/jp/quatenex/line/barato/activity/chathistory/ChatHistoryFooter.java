/*
 * Builds the bottom button bar of the chat history screen while messages are selected, and keeps
 * the second button's label and enabled state in step with the selection. showFooter inflates one
 * of two layouts according to the view state's selection limit, wires both buttons and adds the
 * bar to the activity's container. updateCount only works after that, because it returns early
 * until the second button exists. Both methods read activity.contentsView.getViewState(), and
 * filterMode keeps the last selection limit they read.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class ChatHistoryFooter {
    final ChatHistoryActivity activity;
    private TextView primaryButton;
    private TextView secondaryButton;
    /**
     * Any dialog left here is dismissed and cleared at the start of every showFooter call.
     */
    Dialog dialog;
    private View footerView;
    private int filterMode;

    public ChatHistoryFooter(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    public final void updateCount() {
        if (secondaryButton == null || activity.contentsView.getViewState() == null) {
            return;
        }
        int selectedCount;
        String countSuffix;
        Set<String> selectedMessageIds = activity.contentsView.getViewState().selectedMessageIds;
        if (selectedMessageIds != null) {
            selectedCount = selectedMessageIds.size();
        } else {
            selectedCount = 0;
        }
        // The suffix is capped at four digits: 3 selected gives (3), 12000 gives (9999+), and none
        // gives no suffix at all.
        if (selectedCount > 0) {
            countSuffix = selectedCount > 9999 ? " (9999+)" : " (" + selectedCount + ")";
        } else {
            countSuffix = "";
        }
        filterMode = activity.contentsView.getViewState().getSelectionLimit();
        // A limit of -1, or any value other than 0, 1 or 2, leaves the label as it was; only the
        // enabled state below changes.
        if (filterMode != -1) {
            switch (filterMode) {
                case 0:
                    secondaryButton.setText(activity.getString(2131166010) + countSuffix);
                    break;
                case 1:
                    secondaryButton.setText(activity.getString(2131166011) + countSuffix);
                    break;
                case 2:
                    secondaryButton.setText(activity.getString(2131166012) + countSuffix);
                    break;
            }
        }
        secondaryButton.setEnabled(selectedCount > 0);
    }

    public final void showFooter(boolean show) {
        if (dialog != null) {
            // An IllegalArgumentException from dismiss is swallowed, and the finally block clears
            // the field either way, so the same dialog is not dismissed a second time.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
            } finally {
                dialog = null;
            }
        }

        if (show) {
            // The previous bar is removed before a new one is inflated, so repeated calls replace
            // the bar instead of stacking copies in the container.
            if (footerView != null) {
                ((LinearLayout) activity.findViewById(2131624624)).removeView(footerView);
            }

            filterMode = activity.contentsView.getViewState().getSelectionLimit();
            if (filterMode == 0) {
                footerView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2130903280, null);
            } else {
                footerView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2130903279, null);
            }

            primaryButton = (TextView) footerView.findViewById(2131624938);
            secondaryButton = (TextView) footerView.findViewById(2131624935);
            primaryButton.setText(2131166003);
            primaryButton.setOnClickListener(new FooterRefreshClickListener(this));
            secondaryButton.setOnClickListener(new ChatHistoryMenuClickListener(this));

            LinearLayout contentLayout = (LinearLayout) activity.findViewById(2131624624);
            int height = activity.getResources().getDimensionPixelSize(2131361845);
            // Width -1 is LinearLayout.LayoutParams.MATCH_PARENT; the height comes from a
            // dimension resource.
            contentLayout.addView(footerView, new LinearLayout.LayoutParams(-1, height));
        } else if (footerView != null) {
            ((LinearLayout) activity.findViewById(2131624624)).removeView(footerView);
        }

        // Theming runs after both branches, so when show is false it still reaches the bar that
        // was just removed.
        ThemeManager.applyViewTheme(footerView, ThemeKey.BOTTOM_BUTTON_COMMON);
        ThemeManager.applyItem(secondaryButton, ThemeKey.BOTTOM_BUTTON_COMMON, 2131624936);
        ThemeManager.applyItem(primaryButton, ThemeKey.BOTTOM_BUTTON_COMMON, 2131624939);
    }

    public final void setFooterVisibility(int visibility) {
        // Does nothing before the first bar is built, and skips setVisibility when the value
        // already matches.
        if (footerView != null && footerView.getVisibility() != visibility) {
            footerView.setVisibility(visibility);
        }
    }

    final void exportToNote(jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData listHolder) {
        // Input panels are hidden before the export task starts; ChatHistoryManager.getChatId may
        // block for up to five seconds while the chat's load finishes.
        activity.hideInputPanels();
        NoteExportTask exportTask = new NoteExportTask(this, listHolder,
                ChatHistoryActivity.chatBo.messageStore,
                activity.contentsView.getAdapter().itemListener,
                ChatHistoryManager.getChatId());
        exportTask.execute(new Void[0]);
    }
}
