/*
 * Lets callers mark a stretch during which the cursor position should stay put, and logs each move
 * made during it. lockMoves and unlockMoves set one flag that all six move overrides check before
 * delegating to the wrapped cursor; reads of column values are not checked. Each logged warning
 * uses the key IllegalMovingCursorPosition.
 */
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * ロック中にカーソル位置が変更されると、その旨をソフト例外として報告する{@link Cursor}ラッパークラス。
 * 移動そのものは禁止せず、そのまま実行する。
 */
public final class GuardedCursorWrapper extends CursorWrapper {
	/**
	 * Plain flag with no synchronization; it starts unlocked, so a fresh wrapper logs nothing.
	 */
	private boolean moveLocked = false;

	/**
	 * 指定したCursorをラップします。
	 */
	public GuardedCursorWrapper(Cursor cursor) {
		super(cursor);
	}

	/**
	 * カーソル位置の変更をロックします。ロック中の変更は報告されます。
	 */
	public final void lockMoves() {
		// Nothing is logged at lock time; only moves made afterwards are.
		moveLocked = true;

	}

	/**
	 * カーソル位置の変更のロックを解除します。
	 */
	public final void unlockMoves() {
		moveLocked = false;
	}

	@Override
	public final boolean moveToPrevious() {
		// The new Exception is created only so the warning carries the stack of the code that
		// moved the cursor; it is never thrown.
		if (moveLocked)
			NeloReporter.logWarning(new Exception(), "IllegalMovingCursorPosition",
					"Illegal moving cursor position.",
					"jp.quatenex.line.barato.db.ObservableCursorWrapper#moveToPrevious()");

		return super.moveToPrevious();
	}

	@Override
	public final boolean moveToFirst() {
		if (moveLocked)
			NeloReporter.logWarning(new Exception(), "IllegalMovingCursorPosition",
					"Illegal moving cursor position.",
					"jp.quatenex.line.barato.db.ObservableCursorWrapper#moveToFirst()");

		return super.moveToFirst();
	}

	@Override
	public final boolean moveToPosition(int position) {
		if (moveLocked)
			NeloReporter.logWarning(new Exception(), "IllegalMovingCursorPosition",
					"Illegal moving cursor position.",
					"jp.quatenex.line.barato.db.ObservableCursorWrapper#moveToPosition()");

		return super.moveToPosition(position);
	}

	@Override
	public final boolean moveToNext() {
		if (moveLocked)
			NeloReporter.logWarning(new Exception(), "IllegalMovingCursorPosition",
					"Illegal moving cursor position.",
					"jp.quatenex.line.barato.db.ObservableCursorWrapper#moveToNext()");

		return super.moveToNext();
	}

	@Override
	public final boolean moveToLast() {
		if (moveLocked)
			NeloReporter.logWarning(new Exception(), "IllegalMovingCursorPosition",
					"Illegal moving cursor position.",
					"jp.quatenex.line.barato.db.ObservableCursorWrapper#moveToLast()");

		return super.moveToLast();
	}

	@Override
	public final boolean move(int offset) {
		// move is relative, e.g. offset 2 from position 3 goes to 5, and is logged the same way as
		// the absolute moves.
		if (moveLocked)
			NeloReporter.logWarning(new Exception(), "IllegalMovingCursorPosition",
					"Illegal moving cursor position.",
					"jp.quatenex.line.barato.db.ObservableCursorWrapper#move(int)");

		return super.move(offset);
	}
}
