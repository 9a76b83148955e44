/*
 * Worker for a ForegroundExecutor that keeps the running thread's own name and adds a space, so
 * TaskWorker.run can append each task's name; getName reports a fixed label.
 */
package jp.quatenex.line.barato.util;

import unnamed.StringBuilderPool;

final class ForegroundWorker extends TaskWorker implements Named
{
	final ForegroundExecutor owner;

	private ForegroundWorker(ForegroundExecutor owner)
	{
		super(owner);
		this.owner = owner;
	}

	ForegroundWorker(ForegroundExecutor owner, byte unused)
	{
		this(owner);
	}

	@Override
   	public final String getName()
	{
        return "FWorker";
    }

    protected final String buildThreadName()
	{
		StringBuilder sb = StringBuilderPool.getInstance().acquire();
		String name = sb
			.append(Thread.currentThread().getName())
			.append(' ')
			.toString();
		StringBuilderPool.getInstance().release(sb);
		return name;
    }
}
