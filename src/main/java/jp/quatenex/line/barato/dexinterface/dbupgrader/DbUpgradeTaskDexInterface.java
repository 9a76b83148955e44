/*
 * Applies one database upgrade step to the given SQLiteDatabase, with a Context available to the
 * step.
 */
package jp.quatenex.line.barato.dexinterface.dbupgrader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract interface DbUpgradeTaskDexInterface
{
  public abstract void upgrade(Context paramContext, SQLiteDatabase paramSQLiteDatabase);
}
