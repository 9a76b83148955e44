/*
 * Shows a start-chatting guide popup for a chat that still carries a new mark, with a grid of six
 * sticker tiles whose taps go to a confirm listener holding the activity's sticker send handler.
 * showGuideIfNeeded builds the dialog, fills in the partner's name, lays out the grid and the
 * close button, and then records the dialog and chat id in static fields so that only one guide
 * exists at a time. The popup layout's configuration-change callback reruns populateStickerGrid
 * and positionCloseButton, so the grid is rebuilt when the orientation changes. Dismissing the
 * dialog clears the static state through its dismiss listener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.ChatNewMarkStore;
import unnamed.DisplayUtils;
import unnamed.NeloReporter;
import unnamed.StickerResource;
import unnamed.StringUtils;

public final class GuidePopupHelper
{
    /**
     * Non-null while a guide is showing; showGuideIfNeeded refuses to open a second one.
     */
    static Dialog guideDialog;
    /**
     * Room id of the chat the current guide belongs to, or null when no guide is showing.
     */
    static String guideChatId;
    private static final int portraitItemGapX = DisplayUtils.dpToPx(25.0F);
    private static final int portraitItemGapY = DisplayUtils.dpToPx(7.5F);

    private static final int portraitEndMargin = DisplayUtils.dpToPx(16.0F);
    private static final int portraitBottomMargin = DisplayUtils.dpToPx(12.0F);

    /**
     * Per-tile padding fractions of the tile size, indexed like the sticker arrays; each pad is
     * rounded as size * ratio + 0.5.
     */
    private static final float[] portraitPaddingLeftRatio = {
        0.05F, 0.06F, 0.164F, 0.145F, 0.045F, 0.0F
    };

    private static final int landscapeItemGapX = DisplayUtils.dpToPx(10.0F);

    private static final int landscapeEndMargin = DisplayUtils.dpToPx(21.0F);
    private static final int landscapeBottomMargin = DisplayUtils.dpToPx(0.0F);

    private static final float[] landscapePaddingLeftRatio = {
        0.0F, 0.0F, 0.097F, 0.095F, 0.0F, 0.0F
    };

    /**
     * Parallel arrays: entry i gives the package, version and sticker id for tile i. All three
     * must keep six entries to match both the 2x3 grid and the 6x1 grid.
     */
    private static final long[] stickerPackageIds = {
        1L, 1L, 1L, 1L, 1L, 1L
    };

    private static final long[] stickerVersions = {
        100L, 100L, 100L, 100L, 100L, 100L
    };

    private static final long[]  stickerIds = {
        410L, 106L, 13L, 2L, 114L, 125L
    };

    public static void showGuideIfNeeded(ChatHistoryActivity activity, ChatHistoryState chatHistoryState)
    {
        // Skips when a guide is already up, when the state or partner is missing, or when the pass
        // lock is engaged.
        if ((guideDialog != null) || (chatHistoryState == null) || (chatHistoryState.partner == null)
                || (PassLockManager.getInstance().isLocked())) {
            return;
        }
        String chatId = null;
        try {
            chatId = chatHistoryState.getRoomId();
            // Only chats that still hold a new mark get the guide. The mark is removed after
            // showing, so each chat sees the guide once per mark.
            if ((!StringUtils.isNotEmpty(chatId)) || (!ChatNewMarkStore.getNewMarks().contains(chatId))) {
                return;
            }
            Dialog dialog = new Dialog(activity,
                    android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setOnDismissListener(new GuidePopupDismissListener());
            GuidePopupLayout guidePopupLayout = new GuidePopupLayout(activity, new GuidePopupLayoutListener(activity, dialog));
            LayoutInflater.from(activity).inflate(R.layout.guide_free_chattinfriend, guidePopupLayout);
            dialog.setContentView(guidePopupLayout);
            String partnerName = chatHistoryState.partner.getFamilyName();
            // Names longer than 20 characters are cut: a 25-character name becomes its first 20
            // characters plus "...".
            if ((partnerName != null) && (partnerName.length() > 20)) {
                partnerName = partnerName.substring(0, 20) + "...";
            }
            ((TextView) guidePopupLayout.findViewById(R.id.text_body1)).setText(activity.getString(R.string.guide_start_chatting, new Object[] { partnerName }));
            populateStickerGrid(activity, dialog, (RelativeLayout) guidePopupLayout.findViewById(R.id.linear_screenshots));

            View view = guidePopupLayout.findViewById(R.id.close_graphic);
            positionCloseButton(activity, view);
            view.setOnClickListener(new GuideDismissClickListener(dialog));
            // The static state is recorded only after the dialog is fully built. An exception
            // earlier leaves both fields null and the new mark in place, so a later call can try
            // again.
            guideDialog = dialog;
            guideChatId = chatId;
            guideDialog.show();
            ChatNewMarkStore.removeNewMark(chatId);

        } catch (Exception e) {
            // Any failure is logged with the chat id rather than passed on to the caller.
            NeloReporter.logWarning(e, "NewFriendGuidePopupHelper", "chatId : " + chatId,
                    "NewFriendGuidePopupHelper.showGuideIfNeeded()");
        }
    }

    public static void dismissGuide()
    {
        // dismiss also fires the dismiss listener, which clears the same fields; clearing them
        // here as well leaves them null as soon as this call returns.
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
            guideChatId = null;
        }
    }

    public static String getGuideChatId()
    {
        return guideChatId;
    }

    /**
     * Empties the area, lays out six square sticker tiles using absolute margins, and then sizes
     * the area to fit them exactly. It can be called again on rotation because it always starts
     * from an empty area.
     */
    static void populateStickerGrid(ChatHistoryActivity activity, Dialog dialog, RelativeLayout displayArea)
    {
        displayArea.removeAllViews();
        int screenWidthPx = DisplayUtils.getScreenWidth();
        int screenHeightPx = DisplayUtils.getScreenHeight();
        Configuration configuration = activity.getResources().getConfiguration();

        int columnGap;
        int rowGap;
        int columnCount;
        int rowCount;
        int tileSize;

        // Portrait uses 2 columns by 3 rows with tiles 17.5% of the screen height; landscape uses
        // 6 by 1 with tiles 13.5% of the screen width. Example: a 1920 px tall portrait screen
        // gives (int)(336.0 + 0.5) = 336.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnGap = portraitItemGapX;
            rowGap = portraitItemGapY;
            columnCount = 2;
            rowCount = 3;
            tileSize = (int) ((screenHeightPx * 0.175f) + 0.5f);
        } else {
            columnGap = landscapeItemGapX;
            rowGap = landscapeItemGapY;
            columnCount = 6;
            rowCount = 1;
            tileSize = (int) ((screenWidthPx * 0.135f) + 0.5f);
        }

        // tileIndex visits every tile once, row by row, so it ends at 6 in both orientations and
        // stays within the six-entry arrays.
        int rowOffset = 0;
        int tileIndex = 0;
        int colOffset = 0;

        for (int row = 0; row < rowCount; row++) {
            colOffset = 0;
            for (int col = 0; col < columnCount; col++) {
                long pkgId = stickerPackageIds[tileIndex];
                long version = stickerVersions[tileIndex];
                long stickerId = stickerIds[tileIndex];

                int padLeft;
                int padTop;
                int padRight;
                int padBottom;

                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Example: portrait tile 2 at size 336 gets a left pad of (int)(336 * 0.164 +
                    // 0.5) = (int)55.604 = 55.
                    padLeft = (int) ((tileSize * portraitPaddingLeftRatio[tileIndex]) + 0.5f);
                    padTop = (int) ((tileSize * portraitPaddingTopRatio[tileIndex]) + 0.5f);
                    padRight = (int) ((tileSize * portraitPaddingRightRatio[tileIndex]) + 0.5f);
                    padBottom = (int) ((tileSize * portraitPaddingBottomRatio[tileIndex]) + 0.5f);
                } else {
                    padLeft = (int) ((tileSize * landscapePaddingLeftRatio[tileIndex]) + 0.5f);
                    padTop = (int) ((tileSize * landscapePaddingTopRatio[tileIndex]) + 0.5f);
                    padRight = (int) ((tileSize * landscapePaddingRightRatio[tileIndex]) + 0.5f);
                    padBottom = (int) ((tileSize * landscapePaddingBottomRatio[tileIndex]) + 0.5f);
                }

                DImageView stickerView = new DImageView(activity);
                stickerView.setPadding(padLeft, padTop, padRight, padBottom);
                StickerResource request =
                        StickerResource.create(pkgId, version, stickerId, null);
                activity.imageLoader.loadSticker(stickerView, request, null);

                StickerInfo stickerInfo = new StickerInfo();
                stickerInfo.setPackageId(pkgId);
                stickerInfo.setVersion(version);
                stickerInfo.setStickerId(stickerId);
                stickerView.setOnClickListener(new StickerConfirmListener(dialog, activity.stickerSendHandler, stickerInfo));

                RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(tileSize, tileSize);
                tileParams.leftMargin = colOffset;
                tileParams.topMargin = rowOffset;
                displayArea.addView(stickerView, tileParams);
                tileIndex++;
                colOffset += tileSize + columnGap;
            }
            rowOffset += tileSize + rowGap;
        }
        // Subtracting the trailing gap gives the exact span. With 336 px portrait tiles the width
        // is 2 * 336 plus one column gap, and the height is 3 * 336 plus two row gaps.
        displayArea.getLayoutParams().width = colOffset - columnGap;
        displayArea.getLayoutParams().height = rowOffset - rowGap;
    }

    /**
     * Sets the close button's right and bottom margins for the current orientation; the button's
     * layout params must be RelativeLayout params.
     */
    static void positionCloseButton(ChatHistoryActivity activity, View closeButton)
    {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            android.widget.RelativeLayout.LayoutParams layoutParams =
                    (android.widget.RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.rightMargin = portraitEndMargin;
            layoutParams.bottomMargin = portraitBottomMargin;
            return;
        } else {
            android.widget.RelativeLayout.LayoutParams layoutParams =
                    (android.widget.RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.rightMargin = landscapeEndMargin;
            layoutParams.bottomMargin = landscapeBottomMargin;
        }
    }

    private static final float[] portraitPaddingTopRatio = {
        0.141F, 0.15F, 0.141F, 0.163F, 0.095F, 0.095F
    };

    private static final float[] portraitPaddingRightRatio = {
        0.05F, 0.06F, 0.118F, 0.145F, 0.045F, 0.0F
    };

    private static final float[] portraitPaddingBottomRatio = {
        0.045F, 0.045F, 0.036F, 0.0F, 0.0F, 0.045F
    };

    /**
     * With a single landscape row, this gap is added once and subtracted again, so it never
     * changes the final height.
     */
    private static final int landscapeItemGapY = DisplayUtils.dpToPx(7.5F);

    private static final float[] landscapePaddingTopRatio = {
        0.0F, 0.0F, 0.047F, 0.045F, 0.0F, 0.0F
    };

    private static final float[] landscapePaddingRightRatio = {
        0.0F, 0.0F, 0.097F, 0.095F, 0.0F, 0.0F
    };

    private static final float[] landscapePaddingBottomRatio = {
        0.0F, 0.0F, 0.047F, 0.045F, 0.0F, 0.0F
    };
}
