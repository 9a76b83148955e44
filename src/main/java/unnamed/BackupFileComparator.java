/*
 * Orders objects as Strings by natural lexicographic order, casting both arguments, so any
 * non-String argument raises ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class BackupFileComparator implements Comparator
{
  final BackupManager owner;
  
  BackupFileComparator(BackupManager paramBackupManager)
  {
    owner = paramBackupManager;
  }
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return ((String)paramObject1).compareTo((String)paramObject2);
  }
}
