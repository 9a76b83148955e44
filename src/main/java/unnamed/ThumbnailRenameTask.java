/*
 * After commit, moves a thumbnail from its name-based file to its row-id-based file.
 */
package unnamed;

import java.io.File;

import jp.quatenex.line.barato.ImageType;

final class ThumbnailRenameTask implements AfterTransactionTask {

	private final String messageId;
	private final long recordId;
	private final String oldIdentifier;

	ThumbnailRenameTask(String messageId, long recordId, String oldIdentifier) {
		this.messageId = messageId;
		this.recordId = recordId;
		this.oldIdentifier = oldIdentifier;
	}

	@Override
	public final void execute() {
		// A MovieException from the file lookups ends the task without effect.
		try {
			String messageId = this.messageId;
			Long recordId = this.recordId;

			File from = ImageFileManager.getImageFileForName(messageId, this.oldIdentifier, ImageType.THUMBNAIL);
			File to = ImageFileManager.getImageFile(messageId, recordId, ImageType.THUMBNAIL);

			// Only moves when the target is missing or empty and the source is a non-empty file,
			// so an existing thumbnail is never overwritten.
			boolean targetExists = (to != null && to.exists() && to.isFile() && to.length() > 0L);
			if (!targetExists) {
				boolean sourceExists = (from != null && from.exists() && from.isFile() && from.length() > 0L);
				if (sourceExists) {
					from.renameTo(to);
				}
			}
		} catch (MovieException e) {
		}
	}
}
