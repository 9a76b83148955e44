/*
 * Worker thread body for a BackgroundExecutor. When the owner's finishOnError flag is set, a
 * RuntimeException or OutOfMemoryError from a task sends a FINISH_PROCESS broadcast and is handed
 * back to TaskWorker.run for reporting; otherwise it is rethrown, ending the worker's loop.
 */
package jp.quatenex.line.barato.util;

import android.content.Intent;

import jp.quatenex.line.barato.common.CommonInitializer;
import unnamed.BroadcastHelper;
import unnamed.StringBuilderPool;

final class FinishingWorker extends TaskWorker
{
	final BackgroundExecutor owner;

	private FinishingWorker(BackgroundExecutor owner)
	{
		super(owner);
		this.owner = owner;
	}

	FinishingWorker(BackgroundExecutor owner, byte unused)
	{
		this(owner);
	}

	protected final String buildThreadName()
	{
		StringBuilder sb = StringBuilderPool.getInstance().acquire();
		// threadCounter is shared across workers, so each worker gets a new number; the trailing
		// space separates it from the task name that TaskWorker appends.
		String name = sb
			.append("[LINE] #")
			.append(BackgroundExecutor.threadCounter
			.incrementAndGet())
			.append(' ')
			.toString();
		StringBuilderPool.getInstance().release(sb);
		return name;
	}

	protected final OutOfMemoryError handleOutOfMemory(OutOfMemoryError oom)
	{
		if (!owner.finishOnError) {
			throw oom;
		}

		Intent intent = new Intent("jp.quatenex.line.barato.common.FINISH_PROCESS");
		// プロセス終了のブロードキャストを送る
		BroadcastHelper.sendBroadcast(CommonInitializer.getContext(), intent);
		return oom;
	}

	protected final RuntimeException handleRuntimeException(RuntimeException e)
	{
		if (!owner.finishOnError) {
			throw e;
		}

		Intent intent = new Intent("jp.quatenex.line.barato.common.FINISH_PROCESS");
		BroadcastHelper.sendBroadcast(CommonInitializer.getContext(), intent);
		return e;
	}
}
