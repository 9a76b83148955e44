/*
 * Draws a received rich message: JSON markup of scenes, images and touch areas laid over one
 * downloaded image. bindView cancels pending work, parses the markup, restores the scene saved for
 * this row and computes scale from the screen and canvas widths. resetView then shows a spinner
 * and tries to draw from cached layer bitmaps. On a cache miss, a download or decode task starts,
 * and its result returns through applyBitmap. applyBitmap crops each layer from the full image,
 * caches it and adds touch areas wired to the message's actions. A failure while drawing switches
 * to a retry view.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import java.util.List;
import org.json.JSONException;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlPatterns;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import unnamed.BitmapCacheManager;
import unnamed.BitmapCacheType;
import unnamed.BitmapCacheKey;
import unnamed.BitmapUtils;
import unnamed.ChatRoomSettings2;
import unnamed.DecodeTask;
import unnamed.DisplayUtils;
import unnamed.ImageLoaderHolder;
import unnamed.RichMessageCallback;
import unnamed.StringUtils;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.richmenu.DrawCommand;
import jp.quatenex.line.barato.activity.chathistory.richmenu.ListenerConfig;
import jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenu;
import jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuCanvas;
import jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuConfig;
import jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuImage;
import jp.quatenex.line.barato.model.Action;
import jp.quatenex.line.barato.model.ActionParams;
import jp.quatenex.line.barato.model.AppParam;
import jp.quatenex.line.barato.util.AppLauncher;
import unnamed.ChatHistoryParameters;





public final class RichMessageHolder extends ChatHistoryItemBase
{
    /**
     * Side margin in pixels. bindView subtracts the layout's own padding from it, and it is taken
     * twice from the available width when scaling.
     */
    private static final int horizontalMargin = DisplayUtils.dpToPx(4.67f);
    String messageId;
    RelativeLayout contentLayout;
    /**
     * The running decode task; RichImageCallback checks that it is present and not cancelled
     * before applying a result.
     */
    DecodeTask imageLoadTask;
    RichMessageCallback callback;
    ChatRoomSettings2 chatRoom;
    /**
     * Task started when the full image file is already cached; it is cancelled when the holder is
     * rebound.
     */
    private AsyncTask downloadTask;
    private String imageUrlBase;
    /**
     * Raw markup JSON from the message content, passed to RichMenu.parse.
     */
    private String richMessageKey;
    private RichMenu richMessage;
    /**
     * The scene currently shown; its name is saved per localId in the message list so a rebind
     * returns to it.
     */
    private RichMenuConfig richPage;
    /**
     * Screen pixels per markup unit; bindView shows how it is derived.
     */
    private double scale;
    private ChatHistoryAdapter itemAdapter;
    private int imageWidth;
    /**
     * True while the list is in multi-select, which narrows the width available to the image.
     */
    private boolean isNarrowMode;
    private ProgressBar progressBar;

    public RichMessageHolder(final FrameLayout parent, final ChatHistoryRowListener controller) {
        super(parent, false, controller);
    }

    @Override
    protected final View createView(final LayoutInflater layoutInflater, final boolean isSentMessage) {
        this.contentLayout = (RelativeLayout)layoutInflater.inflate(2130903222, null);
        ThemeManager.applyViewTheme(this.contentLayout, ThemeKey.CHATHISTORY_RICH_RECV_MSG);
        return (View)this.contentLayout;
    }

    @Override
    public final void bindView(final ChatRoomSettings2 chat, final Cursor cursor, final ChatHistoryAdapter adapter) {
        super.bindView(chat, cursor, adapter);
        // The holder is reused for other rows, so tasks from the previous message are cancelled
        // before any new state is set. A late result is also filtered by localId in
        // RichImageCallback.
        if (this.downloadTask != null) {
            this.downloadTask.cancel(true);
            this.downloadTask = null;
        }
        if (this.imageLoadTask != null) {
            this.imageLoadTask.cancel(true);
            this.imageLoadTask = null;
        }
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.contentLayout.getLayoutParams();
        // Subtracting the padding places the content's outer edge exactly horizontalMargin from
        // the row edge.
        layoutParams.leftMargin = RichMessageHolder.horizontalMargin - this.contentLayout.getPaddingLeft();
        layoutParams.rightMargin = RichMessageHolder.horizontalMargin - this.contentLayout.getPaddingRight();
        this.itemAdapter = adapter;
        this.messageId = adapter.getServerMessageId(cursor);
        final ChatHistoryParameters content = adapter.getContent(cursor);
        String richData;
        if (content != null) {
            richData = content.getMarkupJson();
        }
        else {
            richData = null;
        }
        this.richMessageKey = richData;
        String imageBase;
        if (content != null) {
            imageBase = content.getDownloadUrl();
        }
        else {
            imageBase = null;
        }
        this.imageUrlBase = imageBase;
        this.isNarrowMode = false;
        try {
            // A JSONException here is rethrown unchecked through sneakyThrow, so malformed markup
            // fails the bind instead of being skipped.
            this.richMessage = RichMenu.parse(this.richMessageKey);
            if (this.richMessage != null) {
                final ChatHistoryAdapterData messageList = this.itemAdapter.getMessageList();
                if (messageList != null) {
                    this.isNarrowMode = messageList.isMultiSelect();
                    // The scene name stored for this localId by showSection is looked up in the
                    // markup. If the lookup yields null, applyBitmap falls back to the canvas
                    // initialScene.
                    this.richPage = (RichMenuConfig)this.richMessage.scenes.get(messageList.getString(this.localId));
                    final RichMenuCanvas layout = this.richMessage.canvas;
                    final Display defaultDisplay = ((WindowManager)ApplicationHolder.getContext().getSystemService("window")).getDefaultDisplay();
                    final int width = defaultDisplay.getWidth();
                    int imageWidth;
                    // In multi-select, 36dp is taken off the screen width; the width is then
                    // capped at the screen height, so landscape uses the shorter side.
                    if (this.isNarrowMode) {
                        imageWidth = width - DisplayUtils.dpToPx(36.0f);
                    }
                    else {
                        imageWidth = width;
                    }
                    int imageWidth2;
                    if (imageWidth < defaultDisplay.getHeight()) {
                        imageWidth2 = imageWidth;
                    }
                    else {
                        imageWidth2 = defaultDisplay.getHeight();
                    }
                    this.imageWidth = imageWidth2;
                    // Example: a screen 720px wide, a margin of 14px and a canvas width of 1040
                    // give min = 720 - 28 = 692. That is below 1040, so scale = 692 / 1040, about
                    // 0.665. A canvas narrower than min gives scale 1, so the markup is never
                    // enlarged.
                    int min = this.imageWidth - RichMessageHolder.horizontalMargin * 2;
                    if (min > layout.width) {
                        min = layout.width;
                    }
                    this.scale = min / (double)this.richMessage.canvas.width;
                }
            }
        }
        catch (JSONException ex) {
            throw RichMessageHolder.<RuntimeException>sneakyThrow(ex);
        }
        // Starts over from an empty layout with a spinner and a cache-only draw attempt.
        this.resetView();
    }

    /**
     * true adds a new 30dp spinner centered in contentLayout (rule 13 is
     * RelativeLayout.CENTER_IN_PARENT). false only hides the last spinner created, which
     * removeAllViews may already have detached.
     */
    private void showProgress(boolean show) {
        if (show) {
            this.progressBar = new ProgressBar(this.contentLayout.getContext());
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(30.0f), DisplayUtils.dpToPx(30.0f));
            layoutParams.addRule(13);
            this.progressBar.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            this.progressBar.setIndeterminate(true);
            this.progressBar.setIndeterminateDrawable(this.contentLayout.getContext().getResources().getDrawable(2130839151));
            this.contentLayout.addView((View)this.progressBar);
        }
        else if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the content, adds a spinner and draws with no bitmap, which succeeds only if every
     * layer of the scene is already in the bitmap cache.
     */
    final void resetView() {
        this.contentLayout.removeAllViews();
        this.showProgress(true);
        this.applyBitmap(null);
    }

    /**
     * With a null bitmap, the scene is drawn from cached layers; with a decoded full image, the
     * spinner is hidden and the layers are cut from it. Throwable is caught, so any failure,
     * including an Error, clears all RICH_CONTENT cache entries and shows the retry view.
     */
    public final void applyBitmap(final Bitmap bitmap) {
        if (this.richMessage != null) {
            if (bitmap != null) {
                this.showProgress(false);
            }
            try {
                String sceneId;
                if (this.richPage != null) {
                    sceneId = this.richPage.name;
                }
                else {
                    sceneId = this.richMessage.canvas.initialScene;
                }
                this.showSection(sceneId, bitmap);
            }
            catch (Throwable t) {
                BitmapCacheManager.getInstance().clearType(BitmapCacheType.RICH_CONTENT);
                this.showRetryView();
            }
        }
    }

    /**
     * Converts markup units to pixels by truncating n * scale; for example, 300 at a scale of
     * 692/1040 gives 199.
     */
    private int scaleDimension(final int n) {
        return (int)(n * this.scale);
    }

    // Maps a coordinate of the 1040px wide source image onto the downloaded image width
    private int scaleByRatio(final int n) {
        // Example: with a target width of 700, a bound at 520 maps to 700 * 520 / 1040 = 350;
        // integer division truncates any fraction.
        return this.getTargetWidth() * n / 1040;
    }

    /**
     * Switches to scene s only if the markup defines it, records the choice for this row and
     * rebuilds the views. The first child is an empty layout sized to the scaled canvas, which
     * reserves space. Layers and touch areas go into a second layout, which is added only when
     * every layer bitmap was available.
     */
    public final void showSection(final String s, final Bitmap bitmap) {
        if (this.richMessage.scenes.containsKey(s)) {
            this.richPage = (RichMenuConfig)this.richMessage.scenes.get(s);
            if (this.itemAdapter != null) {
                final ChatHistoryAdapterData messageList = this.itemAdapter.getMessageList();
                if (messageList != null) {
                    messageList.putString(this.localId, this.richPage.name);
                }
            }
            if (bitmap != null) {
                // With a real bitmap, the spinner and earlier children are dropped; on a
                // cache-only attempt they stay, so the spinner keeps showing.
                this.contentLayout.removeAllViews();
            }
            final RelativeLayout relativeLayout = new RelativeLayout(this.contentLayout.getContext());
            relativeLayout.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(this.scaleDimension(this.richMessage.canvas.width), this.scaleDimension(this.richMessage.canvas.height)));
            this.contentLayout.addView((View)relativeLayout);
            final RelativeLayout relativeLayout2 = new RelativeLayout(this.contentLayout.getContext());
            relativeLayout2.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-2, -2));
            if (this.addImageLayers(relativeLayout2, bitmap)) {
                this.addTouchAreas(relativeLayout2, bitmap);
                this.contentLayout.addView((View)relativeLayout2);
            }
        }
    }

    /**
     * Returns false at the first layer without a bitmap, after starting a load, so later layers
     * are not visited and the caller discards the partial layout. Layers that are null or name an
     * unknown image are skipped.
     */
    private boolean addImageLayers(final RelativeLayout relativeLayout, final Bitmap src) {
        for (final DrawCommand layer : (List<DrawCommand>)this.richPage.draws) {
            if (layer == null || !this.richMessage.images.containsKey(layer.imageName)) {
                continue;
            }
            final int scaledWidth = this.scaleDimension(layer.area.width());
            final int scaledHeight = this.scaleDimension(layer.area.height());
            Bitmap layerBitmap;
            if (src != null) {
                final String imageId = layer.imageName;
                final RichMenuImage image = (RichMenuImage)this.richMessage.images.get(imageId);
                final Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                // Crops the image's bounds, mapped from 1040px source coordinates to the
                // downloaded width, and scales them into the layer size. Paint flag 2 is
                // FILTER_BITMAP_FLAG, which gives smoother scaling.
                new Canvas(bitmap).drawBitmap(src, new Rect(this.scaleByRatio(image.bounds.left), this.scaleByRatio(image.bounds.top), this.scaleByRatio(image.bounds.right), this.scaleByRatio(image.bounds.bottom)), new Rect(0, 0, scaledWidth, scaledHeight), new Paint(2));
                layerBitmap = BitmapUtils.roundCorners(bitmap, DisplayUtils.dpToPx(5.0f));
                // Cached under localId, image name and pixel size, so a rebind at another scale
                // misses the cache and reloads.
                BitmapCacheManager.getInstance().put(this.buildCacheKey(imageId, scaledWidth, scaledHeight), layerBitmap);
            }
            else {
                layerBitmap = BitmapCacheManager.getInstance().get(this.buildCacheKey(layer.imageName, scaledWidth, scaledHeight));
                if (layerBitmap != null) {
                    this.showProgress(false);
                }
                else {
                    // On a cache miss, a download task starts if the full image file is already in
                    // the loader's cache; otherwise a decode task starts. Either way, the result
                    // comes back later through applyBitmap. An empty URL starts nothing.
                    final String buildImageUrl = this.buildImageUrl();
                    if (StringUtils.isNotEmpty(buildImageUrl)) {
                        final java.io.File cachedImage = ImageLoaderHolder.getInstance().getCacheFile(buildImageUrl);
                        if (cachedImage != null && cachedImage.exists()) {
                            (this.downloadTask = new RichImageDownloadTask(this, this.localId)).execute(new String[] { this.buildImageUrl() });
                        }
                        else {
                            this.startImageLoad();
                        }
                    }
                    layerBitmap = null;
                }
            }
            if (layerBitmap == null) {
                return false;
            }
            final ImageView imageView = new ImageView(this.contentLayout.getContext());
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            // Each layer is placed by its scaled top-left corner inside the layer container.
            layoutParams.leftMargin = this.scaleDimension(layer.area.left);
            layoutParams.topMargin = this.scaleDimension(layer.area.top);
            imageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            imageView.setImageBitmap(layerBitmap);
            relativeLayout.addView((View)imageView);
        }
        return true;
    }

    private void addTouchAreas(final RelativeLayout relativeLayout, final Bitmap bitmap) {
        // Only listeners of type "touch" whose action exists in the markup get a view; all others
        // are skipped.
        for (final ListenerConfig interaction : (List<ListenerConfig>)this.richPage.listeners) {
            if (interaction != null) {
                if (interaction.type == null) {
                    continue;
                }
                switch (interaction.type) {
                    default: {
                        continue;
                    }
                    case "touch": {
                        if (!this.richMessage.actions.containsKey(interaction.action)) {
                            continue;
                        }
                        final RelativeLayout relativeLayout2 = new RelativeLayout(this.contentLayout.getContext());
                        // params holds left, top, width and height
                        if (interaction.params != null && interaction.params.length >= 4) {
                            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.scaleDimension(interaction.params[2]), this.scaleDimension(interaction.params[3]));
                            layoutParams.leftMargin = this.scaleDimension(interaction.params[0]);
                            layoutParams.topMargin = this.scaleDimension(interaction.params[1]);
                            relativeLayout2.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                        }
                        // Each area gets the action, the full bitmap and the row listener for
                        // taps, plus a long-click listener for this holder. An area whose params
                        // has fewer than four values gets no explicit layout params.
                        relativeLayout2.setOnClickListener((View.OnClickListener)new RichTouchClickListener(this, (Action)this.richMessage.actions.get(interaction.action), bitmap, this.listener));
                        relativeLayout2.setOnLongClickListener((View.OnLongClickListener)new RichLongClickListener(this));
                        relativeLayout.addView((View)relativeLayout2);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Opens the link URI when the named package is installed, otherwise the install URL if it is
     * not empty; with neither, nothing happens.
     */
    public static void openMessageLink(final Context context, final ActionParams params) {
        if (AppLauncher.isPackageInstalled(context, params.get(AppParam.APACKAGENAME))) {
            AppLauncher.openUrl(context, params.get(AppParam.ALINKURI));
            return;
        }
        final String installUrl = params.get(AppParam.AINSTALLURL);
        if (StringUtils.isNotEmpty(installUrl)) {
            AppLauncher.openUrl(context, installUrl);
        }
    }

    /**
     * Returns true whenever the URL is recognised, even if opening it then fails. Web and rtsp
     * URLs go to an ACTION_VIEW intent, with ActivityNotFoundException ignored. Other URLs that
     * SchemeUrlPatterns supports go to the UrlRouter, with any exception swallowed. Anything else,
     * including an empty string, returns false.
     */
    public static boolean openUrl(final Context context, final String s) {
        if (StringUtils.isNotEmpty(s)) {
            final String[] prefixes = { "http://", "https://", "rtsp://" };
            int matched = 0;
            for (int length = prefixes.length, i = 0; i < length; ++i) {
                if (s.startsWith(prefixes[i])) {
                    matched = 1;
                    break;
                }
            }
            if (matched != 0) {
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                try {
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {}
                return true;
            }
            if (SchemeUrlPatterns.isSupportedUrl(s)) {
                try {
                    UrlRouter.getInstance().open(context, s, false);
                }
                catch (Exception ex2) {
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Key for one cropped layer of this row at a given pixel size.
     */
    private BitmapCacheKey buildCacheKey(final String s, final int n, final int n2) {
        return BitmapCacheKey.forRichContent(this.localId, s, n, n2);
    }

    /**
     * The boxed localId is the decode tag that RichImageCallback compares with the holder's
     * localId on success.
     */
    public final void startImageLoad() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final Long value = this.localId;
        this.imageLoadTask = new RichImageLoader(this, new RichImageCallback(this), this.buildImageUrl(), value, DecodeOptions.from(options));
        this.imageLoadTask.execute(new Void[0]);
    }

    /**
     * Replaces all content with the retry layout, which View.inflate attaches to contentLayout;
     * its button, if found, gets a RichRetryClickListener.
     */
    final void showRetryView() {
        this.contentLayout.removeAllViews();
        final View inflate = View.inflate(this.contentLayout.getContext(), 2130903223, (ViewGroup)this.contentLayout);
        if (inflate != null) {
            final Button button = (Button)inflate.findViewById(2131624866);
            if (button != null) {
                button.setOnClickListener((View.OnClickListener)new RichRetryClickListener(this));
            }
        }
    }

    /**
     * With base B and a target width of 700, the result is B + "/700". An empty base gives an
     * empty string, which addImageLayers treats as nothing to load.
     */
    private String buildImageUrl() {
        String s;
        if (StringUtils.isEmpty(this.imageUrlBase)) {
            s = "";
        }
        else {
            s = this.imageUrlBase + "/" + this.getTargetWidth();
        }
        return s;
    }

    // Picks the smallest server image width that covers the displayed width
    private int getTargetWidth() {
        // The buckets are: above 700 gives 1040; 461 to 700 gives 700; 301 to 460 gives 460; 241
        // to 300 gives 300; 240 or less gives 240. For example, a scaled width of 692 requests
        // 700.
        int n = this.scaleDimension(this.richMessage.canvas.width);
        if (n > 700) {
            n = 1040;
        }
        else if (n <= 460) {
            n = ((n > 300) ? 460 : ((n > 240) ? 300 : 240));
        }
        else {
            n = 700;
        }
        return n;
    }

    public final void setCallback(final RichMessageCallback callback) {
        this.callback = callback;
    }

    /** The chat the row belongs to; a sendMessage action sends into it. */
    public final void setChatRoom(final ChatRoomSettings2 chat) {
        this.chatRoom = chat;
    }

    @Override
    public final void handleEvent(final int n, final Object o) {
        super.handleEvent(n, o);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
