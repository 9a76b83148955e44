/*
 * Receives the caller's own profile bitmap for getUserProfile. It stores the bitmap into the
 * shared DecodeResult and releases the latch. The waiting thread then reads it with
 * DecodeResult.getBitmap.
 */
package jp.quatenex.line.barato.access.remote;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.common.access.BitmapCallback;
import jp.quatenex.toybox.drawablefactory.DecodeResult;

final class ProfileBitmapCallback implements
        BitmapCallback
{
    final LinePayAccessStub2 owner;
    final DecodeResult target;
    final CountDownLatch latch;

    ProfileBitmapCallback(LinePayAccessStub2 owner, DecodeResult target, CountDownLatch countDownLatch)
    {
        this.owner = owner;
        this.target = target;
        this.latch = countDownLatch;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap)
    {
        // The bitmap is stored before countDown so the waiting thread reads the loaded value, not
        // the initial null.
        DecodeResult.setBitmap(bitmap, target);
        latch.countDown();
    }
}
