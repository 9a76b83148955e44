/*
 * Database work run inside a shared transaction, able to queue post-transaction work.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface TransactionTask {
	void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks);
}
