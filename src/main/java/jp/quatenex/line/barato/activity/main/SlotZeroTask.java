/*
 * Job for MainTaskScheduler slot 0, run 120 seconds after scheduleAfter120s, which starts the
 * StickerDownloader download.
 */
package jp.quatenex.line.barato.activity.main;

import unnamed.StickerDownloader;

final class SlotZeroTask implements Runnable
{
	@Override
	public final void run()
	{
		StickerDownloader.getInstance().startDownload();
	}
}
