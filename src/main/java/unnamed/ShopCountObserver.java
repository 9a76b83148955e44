/*
 * Listener that ShopSettingsFragment registers with StickerMessageManager: on any change it reads
 * the current sticker count and posts it to the UI thread, where CountUpdateRunnable sets the
 * present box badge.
 */
package unnamed;

final class ShopCountObserver
    implements ShopCountListener
{

    final ShopSettingsFragment owner;

    ShopCountObserver(ShopSettingsFragment shopsettingsfragment)
    {
        owner = shopsettingsfragment;
    }

    public final void onCountChanged()
    {
        int count = StickerMessageManager.getInstance().getStickerCount();
        owner.activity.runOnUiThread(new CountUpdateRunnable(this, count));
    }

    /** The received presents changed in StickerMessageManager. */
    public final void onChanged()
    {
        onCountChanged();
    }
}
