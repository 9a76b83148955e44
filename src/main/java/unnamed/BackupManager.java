/*
 * Backs up one chat's history into an encrypted zip archive and restores it into the main message
 * database. Messages are first written with saveMessage into a separate SQLite database, filed
 * under a backup key: the chat id, or for rooms a hash of the member list. createBackup encrypts
 * that database block by block into one zip entry, stores the block sizes in a second entry, and
 * adds related files and, if asked, chat media. restoreBackup reverses this: extractArchive
 * unpacks and decrypts the database, its rows are copied into the main database, adjacent
 * duplicates are pruned for group chats, and media entries are renamed from backup message ids to
 * new ones through messageIdMap. File names and the cipher key both come from hashes of the backup
 * key and the account's user id, so an archive is found and decrypted only under the same account.
 */
package unnamed;

import jp.quatenex.line.barato.util.CipherUtils;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ExportTask;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.StorageVolumes;




public final class BackupManager {
	private final boolean active = true;
	private CipherUtils cipherUtils = null;
	/**
	 * Files whose names match the chat found by collectMatchingFiles. The list is never cleared,
	 * so matches from earlier findBackupFile calls on this instance stay candidates.
	 */
	private List foundFiles = new ArrayList();
	// message id in the backup -> message id in the main database, for images and videos
	private Map messageIdMap = new HashMap();
	/**
	 * Chat whose history is backed up and restored. It also names the chat media directory and the
	 * chat restored messages are assigned to.
	 */
	private final String chatId;
	/**
	 * Only ROOM changes behaviour: it makes getBackupKey hash the member list instead of using
	 * chatId.
	 */
	private final ChatType chatType;
	/**
	 * Separate backup database, set by openDatabase and read or written by saveMessage,
	 * restoreBackup and the transaction helpers.
	 */
	private SQLiteDatabase database;
	/**
	 * Filled on the first getBackupKey call for a room, so the member list is queried at most once
	 * per instance.
	 */
	private String cachedBackupKey;

	public BackupManager(String chatId, ChatType chatType) {
		this.chatId = chatId;
		this.chatType = chatType;
	}

	/**
	 * Opens the backup database for this chat's key. With recreate it deletes any old file and
	 * rebuilds the chat history table, so saveMessage starts from an empty table.
	 */
	public final void openDatabase(boolean recreate) {
		File backupDb = new File(getBackupPath(getBackupKey()));
		if (recreate && backupDb.exists()) {
			backupDb.delete();
		}
		// 268435456 is the library's create-if-necessary flag and 1 its read-only flag, so a
		// restore reads the extracted database without writing to it.
		this.database = SQLiteDatabase.openDatabase(backupDb.getAbsolutePath(), null, recreate ? 268435456 : 1);
		if (recreate) {
			new ChatHistoryTable().recreate(this.database);
		}
	}

	/**
	 * Despite its name it only begins a transaction on the backup database, returning false when
	 * openDatabase has not run. commitTransaction is the matching call that ends it.
	 */
	public final boolean closeDatabase() {
		boolean result = false;
		if (this.database != null) {
			DatabaseManager.beginTransaction(this.database);
			result = true;
		}
		return result;
	}

	/**
	 * Ends the transaction started by closeDatabase as successful. It returns false without
	 * touching anything when no database is open.
	 */
	public final boolean commitTransaction() {
		boolean result = false;
		if (this.database != null) {
			try {
				this.database.setTransactionSuccessful();
			} finally {
				// endTransaction sits in finally so the transaction is ended even if marking it
				// successful throws.
				this.database.endTransaction();
			}
			result = true;
		}
		return result;
	}

	/**
	 * Gives the key that names every backup file and seeds the cipher key, so it must come out the
	 * same at backup and at restore time.
	 */
	private String getBackupKey() {
		String key;
		if (this.chatType == ChatType.ROOM) {
			if (this.cachedBackupKey == null) {
				List chatMembers = ChatDao.listChatMembers(this.chatId);
				// Sorting before joining makes the key depend on which members the room has, as
				// ordered by the comparator, not on the order the list was returned in.
				Collections.sort(chatMembers, new BackupFileComparator(this));
				StringBuilder sb = new StringBuilder();
				Iterator iterator = chatMembers.iterator();
				while (iterator.hasNext()) {
					sb.append((String) iterator.next());
				}
				// The key is the decimal hashCode of the joined ids; for members "a" and "b" the
				// joined string "ab" hashes to 97*31+98 = 3105, giving "3105".
				this.cachedBackupKey = Integer.toString(sb.toString().hashCode());
			}
			key = this.cachedBackupKey;
		} else {
			key = this.chatId;
		}
		return key;
	}

	/**
	 * Path of the backup database file itself: the export backup directory plus the chat name,
	 * with no extension.
	 */
	private static String getBackupPath(String key) {
		StringBuilder path = new StringBuilder().append(ExportTask.getBackupDirectory(ApplicationHolder.getApplication()).getAbsolutePath())
				.append("/");
		return path.append(getChatName(key)).toString();
	}

	/**
	 * Hashes user id + key in that order, unlike getChatName, and adds no trailing characters.
	 * extractArchive and findBackupFile use it to accept files named this way.
	 */
	private static final String getChatPrefix(String key) {
		return "chat" + (AccountManager.getInstance().getUserId() + key).hashCode();
	}

	/**
	 * Builds "chat" + hash(key + userId), then the key's middle character and the character a
	 * third into the user id. For key "abcd" and user id "uvwxyz" the suffix is "c" then "w". An
	 * empty key or user id makes charAt throw.
	 */
	private static final String getChatName(String key) {
		String userId = AccountManager.getInstance().getUserId();
		return "chat" + (key + userId).hashCode() + key.charAt(key.length() / 2) + userId.charAt(userId.length() / 3);
	}

	/**
	 * The archive name embeds the chat name, so archive, database and side files all contain the
	 * chat name. The contains checks in addChatFiles and deleteOldBackups rely on this, and both
	 * exclude the archive by exact name.
	 */
	private static final String getArchiveName(String key) {
		return "LINE_Android-backup-" + getChatName(key) + ".zip";
	}

	/**
	 * Archives live in the external-storage backup directory returned by getBackupDirectory(),
	 * which may differ from the export directory that holds the backup database.
	 */
	public static final String getArchivePath(String key) {
		File backupDirectory = getBackupDirectory();
		return new File(backupDirectory, getArchiveName(key)).getAbsolutePath();
	}

	/** The archive that createBackup writes for this chat and restoreBackup reads. */
	public final File getArchive() {
		return new File(getArchivePath(getBackupKey()));
	}

	/**
	 * Writes the archive in a fixed order: the chat directory entry, the encrypted database, the
	 * block-size entry, other files matching the chat name and, if includeImages, the chat media.
	 * IO and BackupException errors are printed, not thrown, and the archive path is returned
	 * either way, so a caller cannot tell a partial archive from a full one.
	 */
	public final String createBackup(boolean includeImages, DeliveryCallback deliveryCallback) {
		File backupDirectory = getBackupDirectory();
		String chatName = getChatName(getBackupKey());
		File file = new File(backupDirectory, getArchiveName(getBackupKey()));
		// Deleting first means a new backup replaces the previous archive for the same chat rather
		// than appending to it.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
		}
		ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
		try {
			zipOutputStream.putNextEntry(new ZipEntry("linebackup/chat/"));
			zipOutputStream.closeEntry();
			zipOutputStream.putNextEntry(new ZipEntry("linebackup/chat/" + chatName));
			// encodeStream reads the backup database, writes ciphertext into the open entry and
			// returns the block sizes needed to split it again.
			byte[] blockSizes = encodeStream(new FileInputStream(new File(getBackupPath(getBackupKey()))), zipOutputStream);
			zipOutputStream.closeEntry();
			// The ".extra" entry holds those sizes as text; extractArchive reads it back before it
			// can decrypt the database entry.
			zipOutputStream.putNextEntry(new ZipEntry("linebackup/chat/" + chatName + ".extra"));
			zipOutputStream.write(blockSizes);
			zipOutputStream.closeEntry();
			addChatFiles(zipOutputStream);
			if (includeImages) {
				addImageFiles(zipOutputStream, deliveryCallback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BackupException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the zip stream in finally writes the central directory even after a
				// failure, so whatever entries were added can still be read.
				zipOutputStream.close();
			} catch (IOException e) {
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * Adds each file in the archive directory whose name contains the chat name, except the raw
	 * database and the archive itself. Each is stored under linebackup/chat/ with its own name,
	 * unencrypted.
	 */
	private void addChatFiles(ZipOutputStream zipOutputStream) throws IOException {
		File backupDirectory = getBackupDirectory();
		String archiveName = getArchiveName(getBackupKey());
		String chatName = getChatName(getBackupKey());
		for (File file : backupDirectory.listFiles()) {
			if (!file.getName().equals(chatName) && !file.getName().equals(archiveName) && file.getName().contains(chatName)) {
				FileInputStream fileInputStream = null;
				try {
					zipOutputStream.putNextEntry(new ZipEntry("linebackup/chat/" + file.getName()));
					fileInputStream = new FileInputStream(file);
					copyStream(fileInputStream, zipOutputStream);
				} catch (Exception e) {
					// files that cannot be read are left out
				} finally {
					if (fileInputStream != null) {
						fileInputStream.close();
					}
					// closeEntry runs even when opening or copying failed, so a broken file leaves
					// an empty or partial entry rather than an open one that swallows the next
					// file.
					zipOutputStream.closeEntry();
				}
			}
		}
	}

	/**
	 * Copies the chat's media directory flat into linebackup/image/, keeping file names.
	 * restoreBackup later parses those names as message ids. Directories and ".aac" files are
	 * skipped, while each error is printed and the loop goes on.
	 */
	private void addImageFiles(ZipOutputStream zipOutputStream, DeliveryCallback deliveryCallback) throws IOException {
		int count = 0;
		File[] listFiles = ChatDirectoryUtils.getChatDirectory(this.chatId).listFiles();
		if (listFiles.length != 0) {
			zipOutputStream.putNextEntry(new ZipEntry("linebackup/image/"));
			zipOutputStream.closeEntry();
			for (File file : listFiles) {
				FileInputStream fileInputStream = null;
				try {
					if (!file.isDirectory()) {
						String name = file.getName();
						if (!name.endsWith(".aac")) {
							zipOutputStream.putNextEntry(new ZipEntry("linebackup/image/" + name));
							fileInputStream = new FileInputStream(file);
							copyStream(fileInputStream, zipOutputStream);
							// Progress type 1 counts only files written against the full listing
							// length, so it can end below the total when directories or ".aac"
							// files are present.
							deliveryCallback.deliver(new ProgressEvent(1, ++count, listFiles.length));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fileInputStream != null) {
						fileInputStream.close();
					}
					zipOutputStream.closeEntry();
				}
			}
		}
	}

	/**
	 * Runs three phases: copy the backup's messages into the main database, optionally remove
	 * adjacent duplicates, then restore media named by the new message ids. It returns false only
	 * when extraction fails. A database that will not open skips the first two phases but still
	 * runs the media phase.
	 */
	public final boolean restoreBackup(File file, DeliveryCallback deliveryCallback) throws IOException {
		if (!extractArchive(file)) {
			return false;
		}
		boolean opened = true;
		try {
			// The database opened here is the decrypted file extractArchive just wrote under the
			// chat name, read-only.
			openDatabase(false);
		} catch (Exception e) {
			// On failure the extracted files are removed at once, and messageIdMap stays unfilled
			// by this call.
			deleteOldBackups();
			opened = false;
		}
		if (opened) {
			Cursor cursor = null;
			SQLiteDatabase writable = DatabaseManager.getWritable(DbType.MAIN);
			boolean checkDuplicates;
			try {
				DatabaseManager.beginTransaction(writable);
				new ChatHistoryDao();
				MessageRecord lastMessage = null;
				new ChatBo();
				// An existing chat decides two things: where the last message goes, and whether
				// duplicates are pruned. Pruning happens only for a non-single chat that already
				// held messages before the restore.
				ChatSummary chatSummary = ChatBo.findChat(this.chatId);
				String imageUrl;
				if (chatSummary != null) {
					imageUrl = chatSummary.imageUrl;
					checkDuplicates = chatSummary.type != jp.quatenex.line.barato.model.ChatType.SINGLE && ChatHistoryDao.countChats(this.chatId) > 0;
				} else {
					imageUrl = null;
					checkDuplicates = false;
				}
				Long lastId = null;
				int unreadCount = 0;
				// The total counts the backup's rows for this key and is used only as the progress
				// denominator.
				int total = ChatHistoryDao.countChatHistory(this.database, getBackupKey());
				int progress = 0;
				// messages are read from the backup page by page, each page after the last id read
				while (true) {
					// Each page starts after the last record id read, and the loop stops at the
					// first empty page, so a null lastId fetches the first page.
					cursor = ChatHistoryDao.queryChatsAfterId(this.database, getBackupKey(), lastId);
					if (!cursor.moveToFirst()) {
						break;
					}
					do {
						MessageRecord message = ChatHistoryDao.readMessage(cursor);
						// setSummary points every restored message at this chat, since a room's
						// rows in the backup are stored under the hashed member key.
						message.setSummary(this.chatId);
						lastId = message.getRecordId();
						if (!ChatEventType.isEventType(message.getContentType())) {
							if (imageUrl == null) {
								// With no existing chat image URL every non-event message replaces
								// lastMessage, so the last one read wins. Otherwise only messages
								// sent after the chat's creation time qualify.
								lastMessage = message;
							} else if (chatSummary.createdAt != null && message.getSentAt() != null
									&& chatSummary.createdAt.getTime() < message.getSentAt().getTime()) {
								lastMessage = message;
							}
							// A message counts as unread when its subject is non-empty and its
							// flags are 0; event messages are never counted.
							if (StringUtils.isNotEmpty(message.getSubject()) && message.getFlags().intValue() == 0) {
								unreadCount++;
							}
						}
						ContentType contentType = ContentType.NONE;
						if (message.getDisplayType() != null) {
							contentType = ContentType.fromValue(message.getDisplayType().intValue());
						}
						// saveMessage returns the new row id in the main database, which may
						// differ from the backup's record id.
						long newId = ChatHistoryDao.saveMessage(writable, message);
						// Only image and video messages are mapped, since the media phase below
						// renames files only for ids found in messageIdMap.
						if (contentType == ContentType.IMAGE || contentType == ContentType.VIDEO) {
							long oldId = message.getRecordId();
							this.messageIdMap.put(oldId, newId);
						}
						deliveryCallback.deliver(new ProgressEvent(0, ++progress, total));
					} while (cursor.moveToNext());
				}
				// With an existing chat, its summary is refreshed and the unread count added.
				// Without one, a new room is created whose title is the chat id and whose creation
				// time is the last message's sent time.
				if (lastMessage != null) {
					new ChatDao();
					if (chatSummary != null) {
						ChatBo.update(ApplicationHolder.getApplication(), lastMessage);
						ChatDao.addUnreadCount(chatSummary.name, unreadCount, true);
					} else {
						Date sentAt = lastMessage.getSentAt();
						ChatRoomSettings2 chatRoomSettings = new ChatRoomSettings2();
						chatRoomSettings.setTitle(this.chatId);
						chatRoomSettings.setPictureUrl(lastMessage.getSubject());
						chatRoomSettings.setCreatedAt(sentAt);
						chatRoomSettings.setDescription(lastMessage.getSender());
						chatRoomSettings.setSortOrder(0);
						chatRoomSettings.setUnreadCount(0);
						List members = null;
						try {
							// Member lookup errors are ignored, so the room may be saved with a
							// null member list.
							members = ChatDao.selectChatMembers(this.database, getBackupKey());
						} catch (Exception e) {
						}
						chatRoomSettings.setItems(members);
						chatRoomSettings.setChatType(unnamed.ChatType.ROOM);
						chatRoomSettings.setNotificationEnabled(true);
						ChatDao.saveChat(chatRoomSettings, sentAt, true);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				// Marking the transaction successful inside finally commits every message saved so
				// far, even when an exception cut the loop short.
				writable.setTransactionSuccessful();
				writable.endTransaction();
				close();
				// Extracted files are deleted before the media phase; that phase reads the archive
				// itself, not the extracted files.
				deleteOldBackups();
			}
			if (checkDuplicates) {
				Cursor peerCursor = null;
				SQLiteDatabase peerDatabase = DatabaseManager.getWritable(DbType.MAIN);
				new ChatHistoryDao();
				List duplicateIds = new ArrayList();
				try {
					DatabaseManager.beginTransaction(peerDatabase);
					try {
						// Messages are read in the order the peer query returns, and adjacency is
						// judged in that order.
						peerCursor = ChatHistoryDao.queryChatsByPeer(peerDatabase, this.chatId);
						int count = peerCursor.getCount();
						int progress = 0;
						String previousSender = null;
						// a message without a name that directly follows another one from the same sender is a duplicate
						if (peerCursor.moveToFirst()) {
							do {
								MessageRecord message = ChatHistoryDao.readMessage(peerCursor);
								if (message.getName() == null) {
									if (StringUtils.isNotEmpty(previousSender)) {
										if (previousSender.equals(message.getSender())) {
											duplicateIds.add(message.getRecordId());
										}
										// Resetting after a comparison pairs messages up: unnamed
										// messages from sender A, A, A mark only the second one,
										// because the third starts a new pair.
										previousSender = null;
									} else {
										previousSender = message.getSender();
									}
								} else {
									// A named message breaks any pending pair, so an unnamed one
									// after it is never a duplicate of an earlier one.
									previousSender = null;
								}
								deliveryCallback.deliver(new ProgressEvent(0, ++progress, count));
							} while (peerCursor.moveToNext());
						}
					} finally {
						if (peerCursor != null) {
							peerCursor.close();
						}
					}
					// Deletion comes after the cursor is closed and reports its own progress,
					// starting again from zero.
					if (duplicateIds.size() > 0) {
						int size = duplicateIds.size();
						Iterator iterator = duplicateIds.iterator();
						int progress = 0;
						while (iterator.hasNext()) {
							ChatHistoryDao.deleteMessage(peerDatabase, (Long) iterator.next());
							deliveryCallback.deliver(new ProgressEvent(0, ++progress, size));
						}
					}
				} finally {
					// As above, the pruning transaction is committed in finally, keeping any
					// deletions done before an error.
					peerDatabase.setTransactionSuccessful();
					peerDatabase.endTransaction();
				}
			}
		}
		ZipInputStream zipInputStream = null;
		File imageDirectory = ChatDirectoryUtils.getChatDirectory(this.chatId);
		// The archive's entry count minus 2 serves only as the progress denominator for media
		// files.
		int total = new ZipFile(file).size() - 2;
		try {
			zipInputStream = new ThemeZipInputStream(new BufferedInputStream(new FileInputStream(file)));
			int progress = 0;
			while (true) {
				ZipEntry nextEntry = zipInputStream.getNextEntry();
				if (nextEntry == null) {
					break;
				}
				if (!nextEntry.isDirectory()) {
					File entryFile = new File(nextEntry.getName());
					try {
						// Only entries under linebackup/image/ are restored here; the chat
						// database and its side files were handled by extractArchive.
						if (!entryFile.getAbsolutePath().contains("linebackup/image/")) {
							continue;
						}
						String name = entryFile.getName();
						boolean thumbnail;
						// ".thumb" is 6 characters, so "1234.thumb" becomes "1234" with the
						// thumbnail flag set.
						if (name.endsWith(".thumb")) {
							name = name.substring(0, name.length() - 6);
							thumbnail = true;
						} else {
							thumbnail = false;
						}
						// A name that is not a number throws, and the catch below skips that
						// entry.
						Long oldId = Long.parseLong(name);
						// Unmapped ids are skipped, so media is restored only for image and video
						// messages saved by this restore call (or an earlier one on this
						// instance).
						Long newId = (Long) this.messageIdMap.get(oldId);
						if (newId == null) {
							continue;
						}
						StringBuilder target = new StringBuilder().append(newId);
						if (thumbnail) {
							target.append(".thumb");
						}
						// The file takes the new id: with 1234 mapped to 5678, "1234.thumb" is
						// written as "5678.thumb" in the chat media directory.
						writeEntryToFile(new File(imageDirectory, target.toString()), zipInputStream);
						progress++;
						deliveryCallback.deliver(new ProgressEvent(1, progress, total));
					} catch (Exception e) {
						continue;
					}
				}
			}
		} finally {
			zipInputStream.close();
		}
		return true;
	}

	private final boolean extractArchive(File file) throws IOException {
		// Files are written to the export backup directory, the same place getBackupPath and
		// deleteOldBackups use.
		File backupDirectory = ExportTask.getBackupDirectory(ApplicationHolder.getApplication());
		String chatName = getChatName(getBackupKey());
		String chatPrefix = getChatPrefix(getBackupKey());
		ZipInputStream zipInputStream = null;
		try {
			zipInputStream = new ThemeZipInputStream(new BufferedInputStream(new FileInputStream(file)));
			while (true) {
				ZipEntry nextEntry = zipInputStream.getNextEntry();
				if (nextEntry == null) {
					break;
				}
				if (!nextEntry.isDirectory()) {
					File entryFile = new File(nextEntry.getName());
					try {
						String absolutePath = entryFile.getAbsolutePath();
						File target;
						// Entries named with the current chat name keep their names. The exception
						// is the database and its ".extra" entry, which go to ".tmp" files because
						// they still need decrypting.
						if (absolutePath.contains("linebackup/chat/") && entryFile.getName().contains(chatName)) {
							if (entryFile.getName().equals(chatName) || entryFile.getName().endsWith("extra")) {
								target = new File(backupDirectory, entryFile.getName() + ".tmp");
							} else {
								target = new File(backupDirectory, entryFile.getName());
							}
							writeEntryToFile(target, zipInputStream);
						} else if (absolutePath.contains("linebackup/chat/") && entryFile.getName().contains(chatPrefix)) {
							// backups named with the older prefix are stored under the current name
							if (entryFile.getName().contains(chatPrefix)) {
								// A prefix-named database is stored as chatName.tmp and its extra
								// entry as chatName.extra.tmp, so decryption below finds both
								// under the current name.
								if (entryFile.getName().equals(chatPrefix)) {
									target = new File(backupDirectory, chatName + ".tmp");
								} else if (entryFile.getName().endsWith("extra")) {
									target = new File(backupDirectory, chatName + ".extra.tmp");
								} else {
									target = new File(backupDirectory, entryFile.getName());
								}
							} else {
								target = new File(backupDirectory, entryFile.getName());
							}
							// Errors on a single entry are ignored, while an error reading the
							// archive itself returns false.
							writeEntryToFile(target, zipInputStream);
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (zipInputStream != null) {
				zipInputStream.close();
			}
		}
		// The block sizes are needed before decryption. Without this file the method returns
		// false, and the temporary copy is deleted either way.
		File extraFile = new File(backupDirectory, chatName + ".extra.tmp");
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		FileInputStream fileInputStream = null;
		String blockSizes;
		try {
			fileInputStream = new FileInputStream(extraFile);
			copyStream(fileInputStream, byteArrayOutputStream);
			// The sizes are decoded with the platform charset, matching getBytes in encodeStream.
			blockSizes = byteArrayOutputStream.toString();
		} catch (Exception e) {
			return false;
		} finally {
			if (fileInputStream != null) {
				fileInputStream.close();
			}
			byteArrayOutputStream.close();
			extraFile.delete();
		}
		boolean restored = false;
		if (blockSizes != null) {
			File encryptedFile = new File(backupDirectory, chatName + ".tmp");
			File databaseFile = new File(backupDirectory, chatName);
			// Decryption writes the plain database under the chat name, which openDatabase(false)
			// then opens; the encrypted temporary file is then removed.
			decodeStream(new FileInputStream(encryptedFile), new FileOutputStream(databaseFile), blockSizes);
			encryptedFile.delete();
			restored = true;
		}
		return restored;
	}

	/**
	 * Replaces the file with the zip stream's current entry. A file that cannot be deleted raises
	 * an IOException before anything is written.
	 */
	private static void writeEntryToFile(File file, ZipInputStream zipInputStream) throws IOException {
		boolean canWrite;
		if (!file.exists() || file.delete()) {
			canWrite = true;
		} else {
			canWrite = false;
		}
		if (canWrite) {
			OutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				copyStream(zipInputStream, fileOutputStream);
				fileOutputStream.flush();
			} catch (IOException e) {
				// A failed copy deletes the partial file before rethrowing, so no half-written
				// file is left under the target name.
				file.delete();
				throw e;
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				// closeEntry in finally moves the stream past this entry whether or not the copy
				// succeeded.
				zipInputStream.closeEntry();
			}
		} else {
			throw new IOException("failed delete file. path=" + file.getAbsolutePath());
		}
	}

	/**
	 * Copies in 1024-byte chunks until end of stream and closes neither stream; callers own both.
	 */
	private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			int read = inputStream.read(buffer, 0, buffer.length);
			if (read != -1) {
				outputStream.write(buffer, 0, read);
			} else {
				return;
			}
		}
	}

	// encrypts the stream block by block and returns the encrypted block sizes, comma separated
	private byte[] encodeStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		// The seed is the user id plus the backup key. The cast to byte keeps only the low 8 bits
		// of its hash, and the cast to long keeps the sign, so decodeStream derives the same key
		// only for the same account and chat.
		String seed = AccountManager.getInstance().getUserId() + getBackupKey();
		if (this.cipherUtils == null) {
			this.cipherUtils = new CipherUtils();
		}
		byte[] key = KeyDerivation.deriveKey((byte) seed.hashCode(), (long) seed.hashCode());
		byte[] buffer = new byte[1024];
		StringBuilder stringBuilder = new StringBuilder();
		try {
			while (true) {
				int read = inputStream.read(buffer);
				if (read == -1) {
					break;
				}
				// Each non-empty read is encrypted and written separately, with its ciphertext
				// length recorded, because blocks are decrypted one at a time.
				if (read > 0) {
					try {
						byte[] encrypted = CipherUtils2.encrypt(key, buffer);
						outputStream.write(encrypted, 0, encrypted.length);
						// Sizes are comma-joined: blocks of 1040, 1040 and 528 bytes would give
						// "1040,1040,528".
						if (stringBuilder.length() > 0) {
							stringBuilder.append(",");
						}
						stringBuilder.append(encrypted.length);
					} catch (Exception e) {
						// A block that fails to encrypt is neither written nor listed, so the size
						// list stays in step with the bytes actually written.
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
		// Only the input stream is closed above; the output is the open zip entry that
		// createBackup still writes to.
		return stringBuilder.toString().getBytes();
	}

	// decrypts the stream block by block, using the block sizes written by encodeStream
	private void decodeStream(InputStream inputStream, OutputStream outputStream, String blockSizes) throws IOException {
		String seed = AccountManager.getInstance().getUserId() + getBackupKey();
		// An empty size string splits to one empty element, and parseInt then throws
		// NumberFormatException, leaving the method after both streams are closed.
		String[] sizes = blockSizes.split(",");
		if (sizes.length != 0) {
			if (this.cipherUtils == null) {
				this.cipherUtils = new CipherUtils();
			}
			byte[] key = KeyDerivation.deriveKey((byte) seed.hashCode(), (long) seed.hashCode());
			try {
				int index = 1;
				// Each block is read at its recorded size and decrypted on its own. When the list
				// runs out, the last size is reused for any remaining data.
				int blockSize = Integer.parseInt(sizes[0]);
				byte[] buffer = new byte[blockSize];
				while (true) {
					int read = inputStream.read(buffer);
					if (read == -1) {
						break;
					}
					if (read > 0) {
						try {
							// A block that fails to decrypt is skipped after printing, so the
							// output database lacks those bytes.
							byte[] decrypted = CipherUtils3.decrypt(key, buffer);
							outputStream.write(decrypted, 0, decrypted.length);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (index < sizes.length) {
						blockSize = Integer.parseInt(sizes[index]);
						index++;
					}
					buffer = new byte[blockSize];
				}
			} catch (IOException e) {
				throw e;
			} finally {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
				try {
					// Unlike encodeStream, this closes the output too, since it is the database
					// file written only here.
					outputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Searches the storage root, the backup directory, download folders on every storage volume,
	 * and three fixed subdirectories if present. It returns the most recently modified file whose
	 * name contains the chat name or the older prefix, or null if none is found.
	 */
	public final File findBackupFile() {
		File file = null;
		String chatName = getChatName(getBackupKey());
		String chatPrefix = getChatPrefix(getBackupKey());
		ArrayList searchDirectories = new ArrayList();
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		File backupDirectory = getBackupDirectory();
		File downloadDirectory = new File(externalStorageDirectory, "download");
		searchDirectories.add(externalStorageDirectory);
		searchDirectories.add(backupDirectory);
		searchDirectories.add(downloadDirectory);
		Iterator iterator = StorageVolumes.getStorageVolumes().iterator();
		while (iterator.hasNext()) {
			searchDirectories.add(new File((String) iterator.next(), "download"));
		}
		// These subdirectories are added only when they exist as directories under external
		// storage.
		String[] mailDirectories = new String[]{"/com.aplixcorp.email/attachment/", "/PRIVATE/SHARP/CM/ETC/", "/private/au/email/MyFolder/"};
		int length = mailDirectories.length;
		for (int i = 0; i < length; i++) {
			File mailDirectory = new File(externalStorageDirectory.getAbsolutePath() + mailDirectories[i]);
			if (mailDirectory.exists() && mailDirectory.isDirectory()) {
				searchDirectories.add(mailDirectory);
			}
		}
		Iterator directories = searchDirectories.iterator();
		while (directories.hasNext()) {
			collectMatchingFiles((File) directories.next(), chatName, chatPrefix);
		}
		if (this.foundFiles.size() > 0) {
			// the most recently modified match wins
			Iterator candidates = this.foundFiles.iterator();
			while (candidates.hasNext()) {
				File candidate = (File) candidates.next();
				// The running pick is kept only when it is strictly newer, so a tie goes to the
				// later candidate.
				if (!(file == null || file.lastModified() <= candidate.lastModified())) {
					candidate = file;
				}
				file = candidate;
			}
		}
		return file;
	}

	/**
	 * Looks only at the direct children of the directory. A file matching both names is added
	 * twice, which does not change the newest-file choice.
	 */
	private final void collectMatchingFiles(File directory, String chatName, String chatPrefix) {
		if (directory != null && !directory.isFile()) {
			File[] listFiles = directory.listFiles();
			if (listFiles != null) {
				for (File child : listFiles) {
					if (child.isFile()) {
						if (child.getName().contains(chatName)) {
							this.foundFiles.add(child);
						}
						if (child.getName().contains(chatPrefix)) {
							this.foundFiles.add(child);
						}
					}
				}
			}
		}
	}

	/**
	 * Writes one message into the backup database under the backup key; the database must have
	 * been opened with openDatabase(true), since the other path opens it read-only.
	 */
	public final void saveMessage(MessageRecord messageRecord) {
		SQLiteDatabase db = this.database;
		String backupKey = getBackupKey();
		// A message with a name replaces the backup row that already has the same key and name, so
		// backing up the same message twice keeps one row.
		if (StringUtils.isNotEmpty(messageRecord.getName()) && StringUtils.isNotEmpty(backupKey)) {
			MessageRecord existing = ChatHistoryDao.getMessageByTwoKeys(db, backupKey, messageRecord.getName());
			if (existing != null) {
				// The update selects the existing row by its stored id but also rewrites the id
				// column with this message's record id.
				ChatHistoryTable.table.update(db).put(ChatHistoryTable.idColumn, messageRecord.getRecordId().intValue()).put(ChatHistoryTable.serverIdColumn, messageRecord.getName()).put(ChatHistoryTable.typeColumn, messageRecord.getContentType().getId()).put(ChatHistoryTable.chatIdColumn, backupKey).put(ChatHistoryTable.fromMidColumn, messageRecord.getSubject()).put(ChatHistoryTable.contentColumn, messageRecord.getSender()).put(ChatHistoryTable.createdTimeColumn, messageRecord.getSentAt()).put(ChatHistoryTable.deliveredTimeColumn, messageRecord.getReadAt()).put(ChatHistoryTable.statusColumn, messageRecord.getMessageType().getId()).put(ChatHistoryTable.sentCountColumn, messageRecord.getPriority()).put(ChatHistoryTable.readCountColumn, messageRecord.getFlags()).put(ChatHistoryTable.locationNameColumn, messageRecord.getLocale()).put(ChatHistoryTable.locationAddressColumn, messageRecord.getExtra()).put(ChatHistoryTable.locationPhoneColumn, messageRecord.getOrigin()).put(ChatHistoryTable.locationLatitudeColumn, messageRecord.getAttachment() == null ? null : Integer.valueOf(messageRecord.getAttachment().latitudeE6)).put(ChatHistoryTable.locationLongitudeColumn, messageRecord.getAttachment() != null ? Integer.valueOf(messageRecord.getAttachment().longitudeE6) : null).put(ChatHistoryTable.attachmentImageColumn, Boolean.valueOf(messageRecord.isStarred())).put(ChatHistoryTable.attachmentImageHeightColumn, messageRecord.getStickerId()).put(ChatHistoryTable.attachmentImageWidthColumn, messageRecord.getStickerPackageId()).put(ChatHistoryTable.attachmentImageSizeColumn, messageRecord.getStickerVersion()).put(ChatHistoryTable.attachmentTypeColumn, messageRecord.getDisplayType()).put(ChatHistoryTable.attachmentLocalUriColumn, messageRecord.getThumbnailUrl()).put(ChatHistoryTable.parameterColumn, messageRecord.getImagePath()).whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(existing.getRecordId())}).update();
				return;
			}
		}
		// Messages without a name, or with no existing row, are always inserted as new rows.
		ChatHistoryTable.table.insert(db).put(ChatHistoryTable.idColumn, messageRecord.getRecordId().intValue()).put(ChatHistoryTable.serverIdColumn, messageRecord.getName()).put(ChatHistoryTable.typeColumn, messageRecord.getContentType().getId()).put(ChatHistoryTable.chatIdColumn, backupKey).put(ChatHistoryTable.fromMidColumn, messageRecord.getSubject()).put(ChatHistoryTable.contentColumn, messageRecord.getSender()).put(ChatHistoryTable.createdTimeColumn, messageRecord.getSentAt()).put(ChatHistoryTable.deliveredTimeColumn, messageRecord.getReadAt()).put(ChatHistoryTable.statusColumn, messageRecord.getMessageType().getId()).put(ChatHistoryTable.sentCountColumn, messageRecord.getPriority()).put(ChatHistoryTable.readCountColumn, messageRecord.getFlags()).put(ChatHistoryTable.locationNameColumn, messageRecord.getLocale()).put(ChatHistoryTable.locationAddressColumn, messageRecord.getExtra()).put(ChatHistoryTable.locationPhoneColumn, messageRecord.getOrigin()).put(ChatHistoryTable.locationLatitudeColumn, messageRecord.getAttachment() == null ? null : Integer.valueOf(messageRecord.getAttachment().latitudeE6)).put(ChatHistoryTable.locationLongitudeColumn, messageRecord.getAttachment() != null ? Integer.valueOf(messageRecord.getAttachment().longitudeE6) : null).put(ChatHistoryTable.attachmentImageColumn, Boolean.valueOf(messageRecord.isStarred())).put(ChatHistoryTable.attachmentImageHeightColumn, messageRecord.getStickerId()).put(ChatHistoryTable.attachmentImageWidthColumn, messageRecord.getStickerPackageId()).put(ChatHistoryTable.attachmentImageSizeColumn, messageRecord.getStickerVersion()).put(ChatHistoryTable.attachmentTypeColumn, messageRecord.getDisplayType()).put(ChatHistoryTable.attachmentLocalUriColumn, messageRecord.getThumbnailUrl()).put(ChatHistoryTable.parameterColumn, messageRecord.getImagePath()).insert();
	}

	/**
	 * Closes the backup database opened by openDatabase; restoreBackup calls it before deleting
	 * the extracted files.
	 */
	public final void close() {
		if (this.database != null) {
			this.database.close();
		}
	}

	/**
	 * Deletes every file in the export backup directory whose name contains the chat name, except
	 * the archive. This covers the plain database, its temporary files and the side files added by
	 * addChatFiles.
	 */
	public final void deleteOldBackups() {
		File[] listFiles = ExportTask.getBackupDirectory(ApplicationHolder.getApplication()).listFiles();
		if (listFiles != null) {
			String archiveName = getArchiveName(getBackupKey());
			String chatName = getChatName(getBackupKey());
			for (File file : listFiles) {
				if (file.getName().contains(chatName) && !file.getName().equals(archiveName)) {
					file.delete();
				}
			}
		}
	}

	/**
	 * Creates one directory level if missing and returns it even if creation failed, so later
	 * listFiles calls may return null.
	 */
	private static File getBackupDirectory() {
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		File file = new File(externalStorageDirectory, "LINE_Backup/");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}
}
