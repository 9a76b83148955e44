package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.common.access.StickerType;

import unnamed.DownloadState;
import unnamed.ItemType;
import unnamed.Category;
import unnamed.Product;
import unnamed.Price;
import unnamed.ProductDetail;
import unnamed.StickerDownloader;
import unnamed.StringUtils;

/**
 * One row of the sticker shop lists: a sticker package with its shop data, download state and
 * present data, or a banner, category, title, description or "more" row.
 */
public class ListItem {
    public final ItemType type;
    public long id = -1L;
    public String productId;
    public long version;
    public String name;
    public String title;
    public String author;
    public String description;
    public String price;
    public String priceText;
    public boolean free;
    public boolean locked;
    public boolean available = true;
    public boolean editable;
    public boolean discounted;
    public boolean sale;
    public long saleEnd;
    public long updated;
    public String popularTitle;
    public StickerType flags = StickerType.NONE;
    /** The sound the package's thumbnail plays, if any. */
    public StickerType soundType;
    public DownloadState status = DownloadState.NEED_DOWNLOAD;
    public long fileSize;
    public String stickerPath;
    public String stickerUrl;
    /** The app a package asks to have installed, if any. */
    public String appId;
    public boolean isNew;
    public boolean present;
    public boolean receivable;
    public String presentInfo;
    public String sendMessage;
    public String receiveMessage;
    public String historyLabel;
    public long bannerStickerId;
    public String bannerFileName;
    public String bannerDownloadUrl;
    public String bannerOriginUrl;
    public String categoryName;
    public int categoryCount;
    public boolean categoryNew;
    private StickerLoadState loadState = StickerLoadState.READY;

    public ListItem(ItemType type) {
        this.type = type;
    }

    /** A sticker package row of a shop list page, with the state its package has on the device. */
    public ListItem(Product product) {
        this(ItemType.STICKER);
        this.productId = product.productId;
        this.id = product.packageId;
        this.version = product.version;
        this.name = product.title;
        this.title = product.title;
        this.author = product.authorName;
        this.description = product.descriptionText;
        this.price = product.price;
        this.priceText = product.currencySymbol == null || product.price == null ? product.price : product.currencySymbol + product.price;
        this.free = StringUtils.isEmpty(product.price) || "0".equals(product.price);
        this.locked = !product.ownFlag;
        this.available = product.onSale || product.ownFlag;
        this.isNew = product.newFlag;
        this.status = StickerDownloader.getDownloadState(product.packageId);
    }

    /** A category row of the shop's category list. */
    public ListItem(Category category) {
        this(ItemType.CATEGORY);
        this.id = category.id;
        this.categoryName = category.name;
    }

    /** A sticker package row from the shop server's product. */
    public static ListItem fromProduct(ProductDetail product) {
        ListItem item = new ListItem(ItemType.STICKER);
        item.productId = product.id;
        try {
            item.id = Long.parseLong(product.id);
        } catch (NumberFormatException e) {
            item.id = -1L;
        }
        item.version = product.version;
        item.name = product.name;
        item.title = product.name;
        item.author = product.author;
        item.description = product.details;
        Price price = product.price;
        item.price = product.priceInLineCoin;
        item.priceText = price == null ? product.priceInLineCoin : price.priceString;
        item.free = StringUtils.isEmpty(product.priceInLineCoin) || "0".equals(product.priceInLineCoin);
        item.locked = !product.owned;
        item.available = product.onSale || product.owned;
        item.status = StickerDownloader.getDownloadState(item.id);
        return item;
    }

    public final long getId() {
        return id;
    }

    public final String getProductId() {
        return productId != null ? productId : String.valueOf(id);
    }

    public final long getPackageId() {
        return id;
    }

    public final long getVersion() {
        return version;
    }

    public final String getName() {
        return name;
    }

    public final String getStickerName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    public final String getPopularTitle() {
        return popularTitle != null ? popularTitle : title;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getProviderName() {
        return author;
    }

    /** The name with the author, e.g. "Brown & Cony (LINE)". */
    public final String getDisplayName(LineApplication application) {
        return StringUtils.isEmpty(author) ? name : name + " (" + author + ")";
    }

    public final String getDescription() {
        return description;
    }

    /** The description, or the size of the package when it has none. */
    public final String getDescription(Context context) {
        if (StringUtils.isNotEmpty(description) || fileSize <= 0) {
            return description;
        }
        return android.text.format.Formatter.formatFileSize(context, fileSize);
    }

    public final String getPrice() {
        return price;
    }

    public final String getPriceText() {
        return priceText;
    }

    /** The price as a row shows it: the store's price text, or the coin price. */
    public final String getPriceLabel(Context context) {
        return StringUtils.isNotEmpty(priceText) ? priceText : price;
    }

    public final boolean isFree() {
        return free;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final boolean isDiscounted() {
        return discounted;
    }

    public final boolean isSale() {
        return sale;
    }

    /** The end of the sale, e.g. "~2015/03/31". */
    public final String getSalePeriod(LineApplication application) {
        return saleEnd <= 0 ? "" : "~" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(saleEnd));
    }

    public final String getUpdated() {
        return updated <= 0 ? null : new SimpleDateFormat("yyyy/MM/dd").format(new Date(updated));
    }

    public final StickerType getFlags() {
        return flags;
    }

    /** The package's sticker kind (still, animated, with sound). */
    public final StickerType getType() {
        return flags;
    }

    public final StickerType getSoundType() {
        return soundType;
    }

    public final String getAppId() {
        return appId;
    }

    public final DownloadState getStatus() {
        return status;
    }

    public final DownloadState getDownloadStatus() {
        return status;
    }

    /** The package has been downloaded and stored. */
    public final void markInstalled() {
        status = DownloadState.DOWNLOADED;
        locked = false;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final String getStickerPath() {
        return stickerPath;
    }

    public final String getStickerUrl() {
        return stickerUrl;
    }

    public final StickerLoadState getLoadState() {
        return loadState;
    }

    public final void setLoadState(StickerLoadState loadState) {
        this.loadState = loadState;
    }

    public final boolean isNew() {
        return isNew;
    }

    public final void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public final boolean isPresent() {
        return present;
    }

    public final void setReceivable(boolean receivable) {
        this.receivable = receivable;
    }

    public final String getPresentInfo() {
        return presentInfo;
    }

    public final String getSendMessage() {
        return sendMessage;
    }

    public final String getReceiveMessage() {
        return receiveMessage;
    }

    public final String getHistoryLabel() {
        return historyLabel;
    }

    public final long getBannerStickerId() {
        return bannerStickerId;
    }

    public final String getBannerFileName() {
        return bannerFileName;
    }

    public final String getBannerDownloadUrl() {
        return bannerDownloadUrl;
    }

    public final String getBannerOriginUrl() {
        return bannerOriginUrl;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final int getCategoryCount() {
        return categoryCount;
    }

    public final boolean isCategoryNew() {
        return categoryNew;
    }
}
