/*
 * Keeps a MediaController in step with seek bar drags. Starting a drag pins the controls and stops
 * the periodic refresh (message 2); releasing restores the 3000 timeout and restarts it.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.widget.SeekBar;

final class MediaSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final MediaController controller;

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        controller.show(0x36ee80);
        controller.dragging = true;
        controller.handler.removeMessages(2);
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        if(flag)
        {
            // Treats i as thousandths of the duration: a duration of 60000 with i = 250 gives
            // 15000; the long math keeps the product from overflowing int.
            long l = ((long)controller.mediaPlayer.getDuration() * (long)i) / 1000L;
            if(controller.currentTimeLabel != null)
                controller.currentTimeLabel.setText(controller.formatTime((int)l));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        controller.dragging = false;
        controller.updateProgress();
        controller.updatePausePlay();
        controller.show(3000);
        controller.handler.sendEmptyMessage(2);
    }

    MediaSeekBarListener(MediaController mediacontroller1)
    {
        super();
        controller = mediacontroller1;
    }
}
