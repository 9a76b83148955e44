package unnamed;

final class ShopCountObserver
    implements ShopCountListener
{

    final ShopSettingsFragment owner;

    ShopCountObserver(ShopSettingsFragment shopsettingsfragment)
    {
        owner = shopsettingsfragment;
    }

    /**
     * The badge view is updated through runOnUiThread, so this can be called from any thread.
     */
    public final void onCountChanged()
    {
        int count = ShopBadgeManager.getInstance().getCount();
        owner.activity.runOnUiThread(new CountUpdateRunnable(this, count));
    }
}
