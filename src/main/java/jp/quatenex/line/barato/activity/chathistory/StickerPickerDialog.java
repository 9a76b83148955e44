package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.common.access.OnIdChangedListener;
import jp.quatenex.line.barato.common.access.OnStickerClickListener;
import jp.quatenex.line.barato.common.access.StickerDialog;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerPackageTabListener;
import jp.quatenex.line.barato.model.StickerPackage;

/**
 * The sticker dialog that AccessService hands to the home and album screens: the chat room's
 * sticker panel (ESKDialogStickerView) in a dialog, which reports the sticker tapped and the
 * package the user switched to.
 */
public final class StickerPickerDialog extends StickerDialog {
    private final ESKDialogStickerView stickerView;
    private OnStickerClickListener stickerClickListener;
    private OnIdChangedListener idChangedListener;
    /** The package to open on show; negative for the history tab. */
    private long packageId = -1L;

    public StickerPickerDialog(Context context) {
        super(context);
        stickerView = new ESKDialogStickerView(context);
        setContentView(stickerView);
        stickerView.setOnClickStickerListener(new StickerClickCallback() {
            @Override
            public void onClickSticker(StickerInfo info) {
                if (stickerClickListener != null) {
                    stickerClickListener.onClickSticker(StickerPickerDialog.this, info);
                }
            }
        });
        final StickerPackListener panelListener = new StickerPackListener(stickerView);
        stickerView.myPackagesView.setOnClickMyPackageListener(new StickerPackageTabListener() {
            @Override
            public void onPackageSelected(StickerPackage stickerPackage) {
                panelListener.onPackageSelected(stickerPackage);
                if (stickerPackage != null && idChangedListener != null) {
                    idChangedListener.onIdChanged(stickerPackage.id);
                }
            }

            @Override
            public void onHistoryUpdated() {
                panelListener.onHistoryUpdated();
            }

            @Override
            public void onShopOpened() {
                panelListener.onShopOpened();
            }

            @Override
            public void onRetry() {
                panelListener.onRetry();
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                stickerView.onShow();
                if (packageId >= 0L) {
                    stickerView.myPackagesView.setSelectedPackage(packageId);
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stickerView.release();
            }
        });
    }

    @Override
    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    @Override
    public void setOnStickerClickListener(OnStickerClickListener listener) {
        stickerClickListener = listener;
    }

    @Override
    public void setOnIdChangedListener(OnIdChangedListener listener) {
        idChangedListener = listener;
    }
}
