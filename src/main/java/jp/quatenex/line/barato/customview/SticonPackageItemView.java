/*
 * Renders one tab in the sticon package strip, acting as a history button, a kaomoji button or a
 * button for one StickerPackage, as recorded in buttonType. For a package, setSticonPackage starts
 * an asynchronous load of a pair of tab image files. onCompletion decodes both files off the main
 * thread and posts, keyed by package id and version, either a what 1 message carrying the bitmaps
 * or a what 2 message to a main-looper handler. setImages builds a selected/unselected
 * StateListDrawable if the tab still shows that package, and otherwise recycles the bitmaps.
 * stickerPackage, buttonType and hasImage are written under the view's lock because completions
 * and setters can interleave.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import jp.quatenex.line.barato.model.StickerPackage;
import unnamed.CompletionListener;
import unnamed.SticonResourceRequest;
import unnamed.StickerManager;
import android.view.View;

public class SticonPackageItemView extends FrameLayout implements CompletionListener {
    /**
     * Bound to the main looper so the decoded bitmaps and failure notices are handled on the UI
     * thread.
     */
    private final Handler handler;
    StickerPackage stickerPackage;
    /**
     * True once an icon is set for the current item; it lets setSticonPackage skip reloading the
     * same package.
     */
    private boolean hasImage;
    private StickonType buttonType;
    ImageView newBadge;
    ImageView icon;

    @Override
    public final void onCompletion(Object request, Object result, Throwable error) {
        int packageId;
        boolean success;
        SticonResourceRequest req = (SticonResourceRequest) request;
        Pair pair = (Pair) result;
        packageId = req.packageId;
        int packageVersion = req.packageVersion;
        success = false;
        if (error == null) {
            // Any exception from the casts, a null pair, path lookup or decoding leaves success
            // false, so a failure message is sent instead.
            try {
                // A result for a package the tab no longer shows is not decoded, and it also ends
                // in the what 2 message.
                if (this.matchesPackage(packageId, packageVersion)) {
                    Bitmap bitmap0 = BitmapFactory.decodeFile(((File) pair.first).getPath());
                    Bitmap bitmap1 = BitmapFactory.decodeFile(((File) pair.second).getPath());
                    Message msg = this.handler.obtainMessage(1);
                    msg.arg1 = packageId;
                    msg.arg2 = packageVersion;
                    msg.obj = new Pair(bitmap0, bitmap1);
                    this.handler.sendMessage(msg);
                    success = true;
                }
            } catch (Throwable decodeError) {
            }
        }

        if (!success) {
            Message msg2 = this.handler.obtainMessage(2);
            msg2.arg1 = packageId;
            msg2.arg2 = packageVersion;
            this.handler.sendMessage(msg2);
        }
    }

    public SticonPackageItemView(Context context) {
        super(context);
        this.hasImage = false;
        this.handler = new PackageItemHandler(this, Looper.getMainLooper());
        this.inflate(context, 2130903684, this);
        this.setClickable(true);
        this.icon = (ImageView) this.findViewById(2131626493);
        this.newBadge = (ImageView) this.findViewById(2131626497);
        this.findViewById(2131626495).setVisibility(View.GONE);
    }

    public final void setSticonPackageSelected(boolean selected) {
        this.setSelected(selected);
        if (selected) {
            if (this.stickerPackage != null) {
                int downloadedCnt = this.stickerPackage.downloadedCount;
                // Selecting a package whose downloadedCount exceeds totalCount reports the
                // downloaded count, e.g. 12 downloaded over a total of 10 reports 12; this is the
                // same test that shows the new badge.
                if (downloadedCnt > this.stickerPackage.totalCount) {
                    StickerManager.getInstance().notifyConfirmedNewFlag(this.stickerPackage.packageId, downloadedCnt);
                }
            }
        }
    }

    public final void setNewBadgeVisibility(boolean visible) {
        this.newBadge.setVisibility(visible ? 0 : 8);
    }

    /**
     * Resetting hasImage makes the next setSticonPackage for the same package load its images
     * again.
     */
    public final void clearImage() {
        synchronized (this) {
            this.hasImage = false;
        }

        this.icon.setImageDrawable(null);
    }

    public final StickonType getButtonType() {
        return this.buttonType;
    }

    /**
     * Switches to the history button. Clearing stickerPackage makes any pending package result
     * fail matchesPackage, and setting hasImage means no load is started.
     */
    public final void setHistoryButton() {
        synchronized (this) {
            this.stickerPackage = null;
            this.buttonType = StickonType.STICON_HISTORY;
            this.hasImage = true;
        }

        this.icon.setImageResource(2130838265);
        this.icon.setContentDescription(this.getResources().getString(2131165352));
    }

    /**
     * Works like setHistoryButton but uses the kaomoji icon and sets no content description.
     */
    public final void setKaomojiButton() {
        synchronized (this) {
            this.stickerPackage = null;
            this.buttonType = StickonType.KAOMOJI;
            this.hasImage = true;
        }

        this.icon.setImageResource(2130838267);
    }

    public final void setSticonPackage(StickerPackage sticonPackage) {
        int packageId = sticonPackage.packageId;
        int packageVersion = sticonPackage.packageVersion;
        boolean sameItem;
        synchronized (this) {
            // sameItem compares against the package shown before this call, so it must be computed
            // before stickerPackage is replaced.
            sameItem = this.matchesPackage(packageId, packageVersion);
            this.stickerPackage = sticonPackage;
            this.buttonType = StickonType.STICON_PACKAGE;
            if (!sameItem) {
                this.hasImage = false;
            }
        }

        this.newBadge.setVisibility((sticonPackage.downloadedCount > sticonPackage.totalCount ? 0 : 8));
        // Package 1 version 2 uses bundled selected and unselected drawables instead of downloaded
        // images, and returns before any load starts.
        if (packageId == 1) {
            if (packageVersion == 2) {
                StateListDrawable drawable0 = new StateListDrawable();
                Resources res = this.getResources();
                Drawable selected = res.getDrawable(2130840094);
                Drawable unselected = res.getDrawable(2130840093);
                // StateListDrawable uses the first state set that matches, so the empty set, which
                // matches any state, must be added last as the fallback.
                drawable0.addState(new int[]{16842913}, selected);
                drawable0.addState(new int[]{16842919}, selected);
                drawable0.addState(new int[0], unselected);
                this.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.icon.setImageDrawable(drawable0);
                return;
            }
        }

        // For the same package, images are loaded again only if none was set yet, e.g. after
        // clearImage. A new package clears the old icon first so it never shows under the new
        // item.
        if (sameItem) {
            if (!this.hasImage) {
                StickerPackage current = this.stickerPackage;
                if (current != null) {
                    StickerManager.getInstance().loadTabOnImage(current.packageId, current.packageVersion).addWeakCompletionListener(this);
                }
            }
        } else {
            this.clearImage();
            StickerManager.getInstance().loadTabOnImage(packageId, packageVersion).addWeakCompletionListener(this);
        }
    }

    final void setImages(int packageId, int packageVersion, Pair bitmaps) {
        boolean sameItem;
        synchronized (this) {
            // This is rechecked because the tab may have been rebound to another package while the
            // images were decoding.
            sameItem = this.matchesPackage(packageId, packageVersion);
            if (sameItem) {
                this.hasImage = true;
            }
        }

        if (sameItem) {
            StateListDrawable drawable0 = new StateListDrawable();
            Resources res = this.getResources();
            Drawable selected = new BitmapDrawable(res, ((Bitmap) bitmaps.first));
            Drawable unselected = new BitmapDrawable(res, ((Bitmap) bitmaps.second));
            drawable0.addState(new int[]{16842913}, selected);
            drawable0.addState(new int[]{16842919}, selected);
            drawable0.addState(new int[0], unselected);
            this.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.icon.setImageDrawable(drawable0);
        } else {
            // Bitmaps for a package the tab no longer shows are recycled instead of being
            // displayed.
            if (bitmaps.first != null) {
                ((Bitmap) bitmaps.first).recycle();
            }
            if (bitmaps.second != null) {
                ((Bitmap) bitmaps.second).recycle();
            }
        }
    }

    /**
     * Identity is package id plus version; with no package bound, as in history or kaomoji mode,
     * nothing matches.
     */
    private boolean matchesPackage(int packageId, int packageVersion) {
        StickerPackage current = this.stickerPackage;
        if (current != null) {
            if (current.packageId == packageId && current.packageVersion == packageVersion) {
                return true;
            }
        }

        return false;
    }
}
