/*
 * Maps an int key to the DbUpgradeTaskDexInterface that performs that upgrade step.
 */
package jp.quatenex.line.barato.dexinterface.dbupgrader;

public abstract interface DbUpgradeTaskFactoryDexInterface
{
  public abstract DbUpgradeTaskDexInterface getUpgradeTask(int paramInt);
}
