/*
 * Receives upload progress for a message and failure reports for a chat from the transfer manager.
 */
package unnamed;

public abstract interface TransferListener
{
  public abstract void onProgress(String chatId, Long messageId, long current, long total);
  
  public abstract void onFailed(String chatId);
}
