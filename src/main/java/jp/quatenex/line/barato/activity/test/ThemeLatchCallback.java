/*
 * Hands a theme request's error argument to the waiting ThemeTestTask. The error is stored before
 * countDown, so the task sees it once await returns.
 */
package jp.quatenex.line.barato.activity.test;

import java.util.concurrent.CountDownLatch;

import unnamed.ThemeResultCallback;

final class ThemeLatchCallback
  implements ThemeResultCallback
{
	final ThemeTestTask owner;
	final CountDownLatch latch;

	ThemeLatchCallback(ThemeTestTask owner, CountDownLatch latch)
	{
	  this.owner = owner;
	  this.latch = latch;
	}

	@Override
	public final void onResult(Object result, Throwable error)
	{
	  this.owner.error = error;
	  this.latch.countDown();
	}
}
