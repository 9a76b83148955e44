/*
 * Wraps one purchase history entry for display. It converts the record's product detail into a
 * Product, keeps the time, the price and the giver's and recipient's member ids, and formats the
 * time as text. Names are resolved lazily against the current account profile and the chat cache,
 * and an id equal to the user's own id resolves to an empty name.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import jp.quatenex.line.barato.model.UserProfile;

/**
 * Purchase data taken from one PurchaseRecord. The giver and recipient names are looked up on
 * first request and then cached.
 */
public final class PurchaseRecordWrapper {

    private final Product product;

    private final long purchasedTime;

    private final String giverMid;

    private final String recipientMid;

    private final Price purchasedPrice;

    // remote properties
    private String giverName;

    private String recipientName;

    private PurchaseRecordWrapper(final Product product,
            final long purchasedTime,
            final String giverMid,
            final String recipientMid,
            final Price purchasedPrice) {
        this.product = product;
        this.purchasedTime = purchasedTime;
        this.giverMid = giverMid;
        this.recipientMid = recipientMid;
        this.purchasedPrice = purchasedPrice;
    }

    public final String getProductId() {
        return product != null ? product.getProductId() : null;
    }

    public final Product getProduct() {
        return product;
    }

    public final Price getPrice() {
        return this.purchasedPrice;
    }

    public final String getPurchasedDateText() {
        // Zero or a negative time yields an empty string. Otherwise the value is read as
        // milliseconds since the epoch and formatted as yyyy/MM/dd HH:mm in the default time zone.
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return this.purchasedTime > 0 ? new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(this.purchasedTime)) : "";
    }

    public final String getGiverMid() {
        return this.giverMid;
    }

    public final String getGiverName() {
        if (this.giverName == null) {
            if (! StringUtils.isEmpty(this.giverMid)) {
                // Set to empty before the lookup, so an id that resolves to nothing, or to the
                // user's own id, is cached as empty and not looked up again. An empty id returns
                // empty without caching.
                this.giverName = "";
                final UserProfile profile = AccountManager.getProfile();
                if (!this.giverMid.equals(profile.getMid())) {
                    final Buddy profileRemote = ChatCache.getInstance().loadChat(this.giverMid);
                    if (profileRemote != null && StringUtils.isNotEmpty(profileRemote.getFamilyName())) {
                        this.giverName = profileRemote.getFamilyName();
                    }
                }
            } else {
                return "";
            }
        }

        return this.giverName;
    }

    /** A present the user got from someone: the record names a giver. */
    public final boolean isGift() {
        return !StringUtils.isEmpty(this.giverMid);
    }

    public final String getRecipientMid() {
        return this.recipientMid;
    }

    public final String getRecipientName() {
        if (this.recipientName == null) {
            if (! StringUtils.isEmpty(this.recipientMid)) {
                // Follows the same caching rule as getGiverName: set to empty first, and the
                // user's own id is never looked up.
                this.recipientName = "";
                final UserProfile profile = AccountManager.getProfile();
                if (!this.recipientMid.equals(profile.getMid())) {
                    final Buddy profileRemote = ChatCache.getInstance().loadChat(this.recipientMid);
                    if (profileRemote != null && StringUtils.isNotEmpty(profileRemote.getFamilyName())) {
                        this.recipientName = profileRemote.getFamilyName();
                    }
                }
            } else {
                return "";
            }
        }

        return this.recipientName;
    }

    public static PurchaseRecordWrapper fromResponse(final PurchaseRecord dto) {
        // dto must be non-null, and its product detail is converted into a Product once per
        // record.
        return new PurchaseRecordWrapper(Product.from(dto.productDetail),
                dto.purchasedTime,
                dto.giver,
                dto.recipient,
                dto.purchasedPrice);
    }

    @Override
    public final String toString() {
        // Names and product are left out, so printing the object never triggers a name lookup.
        final StringBuilder sb = new StringBuilder();
        sb.append("PurchaseRecordWrapper [");
        sb.append("purchasedPrice=").append(purchasedPrice);
        sb.append(",purchasedTime=").append(purchasedTime);
        sb.append(",giverMid=").append(giverMid);
        sb.append(",recipient=").append(recipientMid);
        sb.append(" ]");
        return sb.toString();
    }
}
