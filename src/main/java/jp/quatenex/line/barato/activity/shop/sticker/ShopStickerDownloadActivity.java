/*
 * Shows one sticker package's download screen. It loads the package by id through ItemUpdater and
 * follows download progress through a listener registered for that package. It ends on a completed
 * view with a description, a close button and, when no identifier is stored, a link to register
 * one. onResume loads the package only while needsLoad is set. bindViews resets the views to their
 * initial state, so a reused instance starts blank for a new package. refresh then drives the
 * screen from the package's DownloadState.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.StickerDownloadProgress;
import jp.quatenex.line.barato.util.ActivityHelper;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AlertDialogBuilder;
import unnamed.ParamBuilder;
import unnamed.ParamKey;
import unnamed.AnalyticsTracker;
import unnamed.DisplayUtils;
import unnamed.DownloadState;
import unnamed.IdentityProvider;
import unnamed.ImageManager;
import unnamed.StickerDownloadListener;
import unnamed.StickerCache;
import unnamed.StickerImageListener;
import unnamed.StickerResource;
import unnamed.StickerPackageManager;
import unnamed.StringUtils;

public class ShopStickerDownloadActivity extends BaseActivity {
    private View downloadArea;
    private View loadingView;
    private DImageView thumbnail;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView infoButton;
    private View progressArea;
    private View progressTrack;
    private View progressBar;
    private Button actionButton;
    private View appLinkContainer;
    private TextView statusText;
    private TextView appLinkTitle;
    private TextView appLinkLabel;
    private View appLinkButton;
    ListItem stickerPackage;
    private ImageManager imageLoader;
    private Header header;
    private long packageId;
    /**
     * True until the first onResume after creation or after a new package id, so the package is
     * not reloaded on every resume.
     */
    private boolean needsLoad = true;
    /**
     * Set from the exitOnError extra on creation and again when a new package id arrives.
     */
    boolean exitOnError = false;
    private ItemUpdater downloader;
    private StickerDownloadCallback downloadCallback = new StickerLoadCallback(this);
    private Dialog confirmDialog;
    private View.OnClickListener infoClickListener = new RetryClickListener2(this);
    private final StickerDownloadListener packageListener = new DownloadProgressListener(this);

    @Override
    protected void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        imageLoader = new ImageManager(context);
        setContentView(2130903689);
        ActivityHelper.initialize(this);
        packageId = getIntent().getLongExtra("stickerPackageId", -1L);
        exitOnError = getIntent().getBooleanExtra("exitOnError", false);
        bindViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long l = intent.getLongExtra("stickerPackageId", -1L);
        // An intent for the same package or with no id is ignored; a new id rebinds the views,
        // hides the download area and schedules a reload for the next onResume.
        if (l != -1L && l != packageId) {
            packageId = l;
            exitOnError = intent.getBooleanExtra("exitOnError", false);
            bindViews();
            downloadArea.setVisibility(View.INVISIBLE);
            needsLoad = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsLoad) {
            needsLoad = false;
            if (downloader == null) {
                downloader = ItemUpdater.getInstance();
            }
            downloader.loadItem(packageId, downloadCallback);
        }
        // When the listener is added, the stored model supplies the size and progress if its size
        // is above 0; otherwise the unknown-size text is shown and the bar is left unchanged. When
        // it is not added, the completed view is shown, which does nothing until stickerPackage is
        // set.
        if (StickerCache.getInstance().addListener(packageId, packageListener)) {
            StickerDownloadProgress stickerdownloadprogress = StickerCache.getInstance().getModel(packageId);
            if (stickerdownloadprogress != null && stickerdownloadprogress.getFileSize() > 0L) {
                showFileSize(stickerdownloadprogress.getFileSize());
                updateProgress(StickerCache.getInstance().getProgress(packageId));
            } else {
                showFileSize(-1L);
                updateProgress(-1);
            }
        } else {
            showUnavailable();
        }
        // The sticker id is attached to the screen event only for a non-negative id.
        if (packageId >= 0L) {
            AnalyticsTracker.getInstance().trackScreen("stickers_downloadcomplete", (new ParamBuilder()).putParam(ParamKey.STICKER_ID, String.valueOf(packageId)).getParams());
        } else {
            AnalyticsTracker.getInstance().trackScreen("stickers_downloadcomplete");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removal is skipped when the id is negative, as it is when the extra was missing.
        if (packageId >= 0L) {
            StickerPackageManager.getInstance();
            StickerPackageManager.removeDownloadListener(packageId, packageListener);
        }
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stickerPackage = null;
        downloader = null;
        thumbnail.setImageDrawable(null);
        if (imageLoader != null) {
            imageLoader.pauseAll();
            imageLoader.flushAll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 78) {
            // Only request code 78 is handled, and the activity closes only once an identifier can
            // be resolved, whatever resultCode says.
            String s = IdentityHelper.resolveIdentifier(null);
            if (StringUtils.isNotEmpty(s)) {
                finish();
            }
        }
    }

    private void bindViews() {
        header = (Header)findViewById(2131623953);
        header.setTitle(getString(2131167934));
        downloadArea = findViewById(2131626534);
        loadingView = findViewById(2131626545);
        loadingView.setVisibility(View.VISIBLE);
        thumbnail = (DImageView)findViewById(2131626538);
        titleText = (TextView)findViewById(2131626535);
        descriptionText = (TextView)findViewById(2131626537);
        descriptionText.setVisibility(View.GONE);
        progressArea = findViewById(2131626540);
        progressTrack = findViewById(2131626541);
        progressBar = findViewById(2131626542);
        // The bar starts at zero width; updateProgress widens it as progress arrives.
        progressBar.getLayoutParams().width = 0;
        infoButton = (ImageView)findViewById(2131626543);
        infoButton.setOnClickListener(infoClickListener);
        actionButton = (Button)findViewById(2131626539);
        actionButton.setOnClickListener(new FinishClickListener(this));
        actionButton.setVisibility(View.GONE);
        appLinkContainer = findViewById(2131626546);
        appLinkContainer.setVisibility(View.GONE);
        statusText = (TextView)findViewById(2131626536);
        statusText.setVisibility(View.GONE);
        appLinkTitle = (TextView)findViewById(2131626547);
        appLinkButton = findViewById(2131626548);
        appLinkLabel = (TextView)findViewById(2131626549);
    }

    /**
     * Does nothing until stickerPackage is set. DOWNLOADED goes straight to the completed view and
     * returns, so the progress area stays hidden; DOWNLOADING shows the known size; DELETED and
     * NEED_DOWNLOAD start a download reporting to packageListener; any other state only shows the
     * progress area.
     */
    final void refresh() {
        if (stickerPackage != null) {
            StickerResource imageRequest = StickerResource.create(stickerPackage.getPackageId(), stickerPackage.getVersion(), null);
            imageLoader.loadSticker(thumbnail, imageRequest, new StickerImageListener(thumbnail, imageRequest));
            titleText.setText(stickerPackage.getTitle());
            descriptionText.setVisibility(View.GONE);
            DownloadState status = stickerPackage.getStatus();
            downloadArea.setVisibility(View.VISIBLE);
            switch (status) {
            default:
                break;

            case DOWNLOADED:
                showUnavailable();
                return;

            case DOWNLOADING:
                StickerPackageManager.getInstance();
                showFileSize(StickerPackageManager.getDownloadSize(packageId));
                break;

            case DELETED:
            case NEED_DOWNLOAD:
                StickerPackageManager.getInstance();
                StickerPackageManager.startDownload(stickerPackage, packageListener);
                break;
            }
            progressArea.setVisibility(View.VISIBLE);
        }
    }

    final void showUnavailable() {
        if (stickerPackage == null) {
            return;
        }
        // An open confirmation dialog is closed first; the field is cleared in finally so it is
        // reset even when dismiss throws IllegalArgumentException.
        if (confirmDialog != null) {
            try {
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            } finally {
                confirmDialog = null;
            }
        }
        header.setTitle(getString(2131167929));
        loadingView.setVisibility(View.GONE);
        progressArea.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        String s = stickerPackage.getDescription(context);
        if (StringUtils.isNotEmpty(s)) {
            descriptionText.setText(s);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        statusText.setVisibility(View.GONE);
        // With no stored identifier, the link area is shown and its button registers one through
        // RegisterCredentialClickListener; otherwise the link area stays hidden.
        s = IdentityHelper.resolveIdentifier(null);
        if (StringUtils.isEmpty(s)) {
            IdentityProvider identityprovider = IdentityProvider.LINE;
            appLinkLabel.setText(2131167661);
            appLinkTitle.setText(2131167923);
            appLinkButton.setOnClickListener(new RegisterCredentialClickListener(this, identityprovider));
            appLinkContainer.setVisibility(View.VISIBLE);
        } else {
            appLinkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * stickerPackage must be set, since its title is read without a null check. The positive
     * button runs DownloadCancelListener and the negative one only closes the dialog. The dialog
     * is kept in confirmDialog so showUnavailable can close it.
     */
    final void showConfirmDialog() {
        String s = context.getString(2131166069, new Object[] {
            stickerPackage.getTitle()
        });
        confirmDialog = (new AlertDialogBuilder(context)).setMessage(s).setPositiveButton(context.getString(2131166070), new DownloadCancelListener(this)).setNegativeButton(context.getString(2131166068), null).create();
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    final void showFileSize(long filesize) {
        // Sizes are shown in units of 1,048,576 bytes with one decimal in the default locale, e.g.
        // 5,767,168 bytes gives 5.5; a size of 0 or less shows a fixed text instead.
        if (filesize > 0L) {
            String s = String.format("%.1f", new Object[] {
                Double.valueOf((double)filesize / 1048576D)
            });
            TextView textview = (TextView)findViewById(2131626544);
            textview.setText(String.format("%1$s%2$s", new Object[] {
                getString(2131167932), getString(2131167933, new Object[] {
                    s
                })
            }));
            textview.setTextColor(-7104871);
        } else {
            TextView textview = (TextView)findViewById(2131626544);
            textview.setText(2131168002);
            textview.setTextColor(-11482100);
        }
    }

    final void updateProgress(int progress) {
        // Progress of 0 or less, such as the -1 passed when nothing is known, leaves the bar as it
        // is.
        if (progress > 0) {
            int validWidth = progressTrack.getWidth() - DisplayUtils.dpToPx(2.66F);
            // A usable width of 0 or less means the track has not been laid out, so the update is skipped.
            if (validWidth > 0) {
                // The bar keeps a minimum width of 18 so small progress stays visible.
                ViewGroup.LayoutParams progresslayoutparams = progressBar.getLayoutParams();
                // For example, with a 300 px track and 2.66 dp equal to 8 px, the usable width is
                // 292. Progress 50 gives 146, progress 1 gives 2 and is raised to 18, and progress
                // above 100 is capped at 292.
                progresslayoutparams.width = Math.min(validWidth, Math.max(18, progress * validWidth / 100));
                progressBar.setLayoutParams(progresslayoutparams);
            }
        }
    }

    /**
     * Same as startOnError with the exitOnError extra set to false.
     */
    public static void start(Context context, long id) {
        startOnError(context, id, false);
    }

    public static void startOnError(Context context, long id, boolean autoFinish) {
        // A null context or negative id starts nothing, so this path never launches the screen
        // with an invalid id.
        if (context == null || id < 0L) {
            return;
        }
        Intent intent = new Intent(context, ShopStickerDownloadActivity.class);
        intent.putExtra("stickerPackageId", id);
        intent.putExtra("exitOnError", autoFinish);
        context.startActivity(intent);
    }
}
