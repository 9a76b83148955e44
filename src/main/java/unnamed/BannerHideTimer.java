/*
 * Waits 3 seconds, with empty 1-second ticks, then hides the owner's banner layout, which
 * showBanner() has already found before starting the timer.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

final class BannerHideTimer extends CountDownTimer
{
    final AbstractAlbumLoader owner;

    BannerHideTimer(AbstractAlbumLoader owner_)
    {
        super(3000L, 1000L);
        owner = owner_;
    }

    public final void onTick(long millisUntilFinished)
    {
    }

    public final void onFinish()
    {
        owner.bannerLayout.setVisibility(View.GONE);
    }
}
