/*
 * One row of the user's theme list: a FrameLayout that inflates its content, shows a theme's
 * thumbnail and titles, and offers delete, cancel, download, open and disabled controls.
 * updateButtons picks the visible control from the theme's download and applied state, its
 * versions, and whether a download is already running, and rebuilds the download request each
 * time. onClick starts downloads, shows confirmation dialogs, or applies the theme, with dialog
 * buttons going to listener classes built with this row. theme must be set before updateButtons
 * runs or download is tapped.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AlertDialogBuilder;
import unnamed.ToastType;
import unnamed.Product;
import unnamed.PurchaseRequestManager;
import unnamed.DownloadCallback;
import unnamed.ThemeDownloadRequest;
import unnamed.ThemeProductManager;
import unnamed.ViewFinder;

public class ShopThemeMyListRowViewHolder extends FrameLayout implements View.OnClickListener {
	View              contentView;
    DImageView        thumbnail;
    TextView          titleView;
    TextView          subtitleView;
    View              downloadedBadge;

    View              progressView;
    View              pausedView;
    View              errorView;
    View              deleteButton;
    View              cancelButton;
    View              moreView;

    View              updateButton;
    View              downloadButton;
    View              openButton;
    View              disabledButton;

    Product          theme;
    /**
     * Replaced by every updateButtons call; onClick downloads whichever request the last call
     * built.
     */
    ThemeDownloadRequest request;

    RowStateListener  stateListener;

    RowDownloadListener downloadListener;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the row.
     */
    Handler           handler = new Handler();

    /**
     * Built on the first delete tap and reused on later taps.
     */
    Dialog            confirmDialog;

    /**
     * Recomputed by every updateButtons call.
     */
    boolean           hasUpdate;

    public ShopThemeMyListRowViewHolder(Context context) {
        super(context);
        initViews();
    }

    public ShopThemeMyListRowViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShopThemeMyListRowViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the views, click listeners and download listener exist
     * however the row is created. updateButton, moreView, pausedView and errorView get no click
     * listener here.
     */
    private void initViews() {
        contentView      = LayoutInflater.from(getContext()).inflate(2130903658, null);
        thumbnail        = (DImageView) ViewFinder.find(contentView, 2131626407);
        titleView        = (TextView) ViewFinder.find(contentView, 2131626389);
        subtitleView     = (TextView) ViewFinder.find(contentView, 2131626390);
        downloadedBadge  = ViewFinder.find(contentView, 2131626391);

        progressView     = ViewFinder.find(contentView, 2131626392);
        pausedView       = ViewFinder.find(contentView, 2131626393);
        errorView        = ViewFinder.find(contentView, 2131626394);
        deleteButton     = ViewFinder.find(contentView, 2131626395);
        moreView         = ViewFinder.find(contentView, 2131626400);
        cancelButton     = ViewFinder.find(contentView, 2131626401);

        updateButton     = ViewFinder.find(contentView, 2131626396);
        downloadButton   = ViewFinder.find(contentView, 2131626397);
        openButton       = ViewFinder.find(contentView, 2131626398);
        disabledButton   = ViewFinder.find(contentView, 2131626399);

        addView(contentView);

        downloadButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        disabledButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // One listener per row, reused for every registration and download start.
        downloadListener = new RowDownloadListener(this);
    }

    /**
     * The progress view and action controls are reset first so only the chosen one stays visible.
     * disabledButton becomes INVISIBLE rather than GONE, so it keeps its space.
     */
    final void updateButtons() {
        updateButton.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        disabledButton.setVisibility(View.INVISIBLE);

        ThemeProductManager.getInstance();
        boolean isDownloaded = ThemeProductManager.isDownloaded(theme.getProductId(), theme.getDownloadKey());
        boolean isOpenable   = ThemeProductManager.getInstance().isApplied(theme.getProductId());
        // Example: installed version 3 and latest version 5 give true; equal versions give false.
        hasUpdate            = theme.getInstalledVersion() < theme.getLatestVersion();

        ToastType toast = ToastType.NONE;

        // A missing download takes precedence over an update when choosing the toast. A
        // downloaded, current theme gets NONE.
        if (!isDownloaded) {
            toast = ToastType.TOAST_DOWNLOADED;
        }
        else if (hasUpdate) {
            toast = ToastType.TOAST_UPDATED;
        }

        request = new ThemeDownloadRequest(theme.getProductType(), theme.getProductId(), theme.getLatestVersion());
        request.setToast(toast, theme.getName());

        // A running download for this request overrides every other state: downloadListener is
        // attached, and only the progress view shows.
        if (PurchaseRequestManager.getInstance().getPaymentClient().registerIfDownloading(request, downloadListener)) {
            progressView.setVisibility(View.VISIBLE);
        }
        else if (isOpenable) {
            updateButton.setVisibility(View.VISIBLE);

            if (hasUpdate) {
                downloadButton.setVisibility(View.VISIBLE);
            }
        }
        else if (isDownloaded) {
            if (hasUpdate) {
                downloadButton.setVisibility(View.VISIBLE);
            }
            else {
                openButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            disabledButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Context context;

        switch (view.getId()) {
        // This id belongs to deleteButton in initViews. The single confirm dialog is shown only
        // when it is not already on screen, so repeated taps do not stack it.
        case 2131626395:
            if (confirmDialog == null) {
                confirmDialog =  new AlertDialogBuilder(getContext()).setMessage(getContext().getString(2131167842))
                        .setPositiveButton(getContext().getString(2131166070), new RowDeleteConfirmListener(this))
                        .setNegativeButton((CharSequence) getContext().getString(2131166068),
                                (DialogInterface.OnClickListener) null).create();

            }

            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
            break;

        // The download and disabled controls share this path. A download state of -1 asks for
        // confirmation first, with RowStorageConfirmListener on the positive button.
        case 2131626397:
        case 2131626399:
            switch (theme.getDownloadState()) {
            case -1:
                context = getContext();

                DialogUtil.createAndShowDialog(context, null,
                        context.getString(2131167848),
                        2131168052, new RowStorageConfirmListener(this, context),
                        2131166003, null, true);
                break;

            default:
                // Starts the download with the row's listener, then reruns updateButtons so the
                // visible controls follow the new state.
                PurchaseRequestManager.getInstance().getPaymentClient().download(request,
                        new DownloadCallback[]{downloadListener});
                updateButtons();
                break;
            }
            break;

        case 2131626398:
            openTheme();
            break;

        case 2131626401:
            // This id belongs to cancelButton in initViews. It shows an information dialog whose
            // positive button goes to RowInfoDialogListener; the negative button has no listener.
            DialogUtil.createAndShowDialog(getContext(),
                                        ApplicationHolder.getApplication().getString(2131167785),
                                        ApplicationHolder.getApplication().getString(2131167784),
                                        2131168156, new RowInfoDialogListener(this),
                                        2131167146, null, true);
            break;

        default:
            break;
        }
    }

    final void openTheme() {
        ThemeProductManager.getInstance();
        // The context is cast to Activity, so a row hosted in any other context throws
        // ClassCastException here.
        ThemeProductManager.applyTheme((Activity) getContext(), theme.getProductId());
    }
}
