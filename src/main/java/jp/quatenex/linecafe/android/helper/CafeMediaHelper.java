package jp.quatenex.linecafe.android.helper;

import jp.quatenex.line.barato.ApplicationHolder;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.quatenex.linecafe.android.api.model.post.ImageUploadParams;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;

import unnamed.BitmapUtils;
import unnamed.BitmapWriteException;
import unnamed.BitmapWriter;
import unnamed.CafeInitializer;
import unnamed.FileCopier;
import unnamed.BitmapDecoder2;
import unnamed.FileUtils;
import unnamed.ImageResizer;
import unnamed.MapUtils;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.ThumbnailWriter;
import unnamed.TraceLog;

public final class CafeMediaHelper {
	
	/**
	 * Returns null for a null URI, a non-video MIME type, an empty data path or an empty cursor.
	 * When a query or read step throws, it returns whatever map has been filled so far, possibly
	 * empty.
	 */
	public static Map getMediaInfo(Context context, Uri mediaUri, String thumbUrl) {
		Map result;
		
		if (mediaUri == null) {
			TraceLog.error();
			return null;
			
		} else {
			
			(new StringBuilder("Passed URI: ")).append(mediaUri);
			TraceLog.trace();
			result = new HashMap();
			
			// An empty URI has nothing to query, so only a thumbnail is returned, taken from
			// thumbUrl or the default resource; without thumbUrl the result is null.
			if (Uri.EMPTY.equals(mediaUri)) {
				
				if (!TextUtils.isEmpty(thumbUrl)) {
					Bitmap thumbnail = null;
					
					try {
						thumbnail = BitmapWriter.decodeFile(new File(thumbUrl));
						
					} catch (BitmapWriteException ex) {
						ex.printStackTrace();
					}
					
					// A failed decode leaves thumbnail null, so the bundled default bitmap is used
					// instead.
					thumbnail =
							thumbnail == null ? loadDefaultBitmap(2130839004) : thumbnail;
					result.put("thumbnailMedia", thumbnail);
					return result;
				} else {
					TraceLog.error();
					return null;
				}
			}
			
			String mediaUrl = null;
			Cursor cursor = null;
			String projection[] = { "_data", "_id", "_size", "duration", "mime_type" };
			
			// A failing query returns the still-empty map rather than null.
			try {
				cursor = context.getContentResolver().query(mediaUri, projection, null, null, null);
			} catch (Exception ex1) {
				ex1.printStackTrace();
				return result;
			}
			
			if (cursor == null && mediaUri.toString().startsWith("file://")) {
				String args[] = { "_data", "_id" };
				
				try {
					String path = Uri.parse(mediaUri.getPath()).getPath();
					cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, args,
							"_data = ?", new String[] { String.valueOf(path) }, null);
					
					if (cursor != null && cursor.moveToFirst()) {
						int id = cursor.getInt(1);
						Uri uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						uri = ContentUris.withAppendedId(uri, id);
						// The lookup cursor is closed before it is replaced, so only the
						// re-queried cursor reaches the finally block below.
						cursor.close();
						cursor = context.getContentResolver().query(uri, projection, null, null, null);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					if (cursor != null)
						cursor.close();
					return result;
				}
			}
			
			try {
				
				// getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
				// which the catch below turns into returning the partly filled map.
				if (cursor != null && cursor.moveToFirst()) {
					int idIdx = cursor.getColumnIndexOrThrow("_id");
					int dataIdx = cursor.getColumnIndexOrThrow("_data");
					int sizeIdx = cursor.getColumnIndexOrThrow("_size");
					int durationIdx = cursor.getColumnIndexOrThrow("duration");
					int mimeIdx = cursor.getColumnIndexOrThrow("mime_type");

					long id = cursor.getLong(idIdx);
					mediaUrl = cursor.getString(dataIdx);
					long size = cursor.getLong(sizeIdx);
					long duration = cursor.getLong(durationIdx);
					String mime = cursor.getString(mimeIdx);
					
					TraceLog.trace();
					
					// An empty or missing MIME type is accepted; any other type not starting with
					// "video", compared case-insensitively, rejects the item.
					if (!TextUtils.isEmpty(mime) && !mime.toLowerCase(Locale.ENGLISH).startsWith("video")) {
						TraceLog.warn();
						return null;
					}
					
					if (mediaUrl == null || "".equals(mediaUrl)) {
						TraceLog.warn();
						return null;
					}
					
					// A zero or negative stored size is replaced by the file's length on disk.
					if (0L >= size) {
						File file = new File(mediaUrl);
						size = file.length();
					}
					
					// A zero duration is read from a MediaPlayer created on the URI, which is
					// released at once; if no player can be created, duration stays 0.
					if (0L == duration) {
						MediaPlayer mp = MediaPlayer.create(context, mediaUri);
						
						if (mp != null) {
							duration = mp.getDuration();
							mp.release();
						}
					}
					
					Bitmap thumbnail = null;
					
					CafeInitializer.initialize();
					
					if (!TextUtils.isEmpty(thumbUrl))
						thumbnail = BitmapWriter.decodeFile(new File(thumbUrl));
					else
						thumbnail =
							MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, 3, null);
					
					thumbnail = thumbnail == null ? loadDefaultBitmap(2130839004) : thumbnail;
					String.format("Video thumbnail resolution: %sx%s", new Object[] {
						Integer.valueOf(thumbnail.getWidth()), Integer.valueOf(thumbnail.getHeight())
					});
					TraceLog.trace();
					result.put("url", mediaUrl);
					result.put("thumbnailMedia", thumbnail);
					result.put("id", Long.valueOf(id));
					result.put("fileSize", Long.valueOf(size));
					// Duration is in milliseconds: 125000 gives 125000/60000 = 2 minutes and
					// (125000 % 60000)/1000 = 5 seconds, formatted "2:05", while the raw value is
					// kept under "length".
					int duration_m = (int) (duration / 60000L);
					int duration_s = (int) ((duration % 60000L) / 1000L);
					result.put("runningTime", String.format("%d:%02d", new Object[] {
						Integer.valueOf(duration_m), Integer.valueOf(duration_s)
					}));
					result.put("length", Long.valueOf(duration));

				} else {
					return null;
				}
				
			} catch (Exception ex) {
				// Any exception after the row is read returns the map filled so far; the finally
				// block closes the cursor on every path.
				ex.printStackTrace();
				return result;
			} finally {
				
				if (cursor != null)
					cursor.close();

			}
		}
		
		return result;
	}

	/**
	 * Throws when videoFilePath names a missing file or when resizing produces no file. With an
	 * empty videoFilePath no file is read, so width and height are -1 and the path is null.
	 */
	public static MediaAttachmentModel createMediaAttachment(String videoFilePath, String videoUrl, ImageUploadParams params) throws Exception {
		MediaAttachmentModel result = new MediaAttachmentModel();
		int width = params.getWidth();
		int height = params.getHeight();
		Map media = new HashMap();
		File thumbnailFile = null;
		long size = -1L;
		int size1 = -1;
		int size2 = -1;
		
		if (!TextUtils.isEmpty(videoFilePath)) {
			thumbnailFile = new File(videoFilePath);
			
			if (!thumbnailFile.exists()) {
				TraceLog.error();
				media = null;
				
			} else {
				size = thumbnailFile.length();
				CafeInitializer.initialize();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(videoFilePath, options);
				size1 = options.outWidth;
				size2 = options.outHeight;
			}
		}
		
		if (media != null) {
			Bitmap thumbnail = null;
			
			// The thumbnail comes from videoUrl when it is non-empty, otherwise from
			// videoFilePath, and is scaled to fit the params' width and height.
			if (TextUtils.isEmpty(videoUrl))
				thumbnail = decodeSampledBitmap(videoFilePath, width, height);
			else
				thumbnail = decodeSampledBitmap(videoUrl, width, height);
			
			if (thumbnail == null) {
				TraceLog.warn();
			}
			
			if (!TextUtils.isEmpty(videoFilePath)) {
				int orientation = BitmapDecoder2.getRotation(thumbnailFile.getAbsolutePath());
				
				// A rotation that is a multiple of 180 swaps the values, and they are then stored
				// crosswise. A 640x480 image at 0 therefore records width 640 and height 480, and
				// at 90 it records width 480 and height 640.
				if (orientation % 180 <= 0) {
					int tmp = size1;
					size1 = size2;
					size2 = tmp;
				}
				
				media.put("url", videoFilePath);
				media.put("width", Integer.valueOf(size2));
				media.put("height", Integer.valueOf(size1));
				media.put("fileSize", Long.valueOf(size));
				media.put("orientation", Integer.valueOf(orientation));
			}
			
			media.put("thumbnailMedia", thumbnail);
		}
		
		// A missing file surfaces as an Exception whose message is a localized string resource.
		if (media == null) {
			throw new Exception(ApplicationHolder.getApplication().getString(2131166404));
		}
		
		String resizedImageFilePath = null;
		int originWidth;
		int originHeight;
		if (!TextUtils.isEmpty(videoFilePath)) {
			String realPath = MapUtils.getString(media, "url");
			File originalImageFile = params.getFile();
			
			// A null params.getFile() leaves no resized path, which triggers the exception below.
			if (originalImageFile == null) {
				resizedImageFilePath = null;
				
			} else {
				File targetFile = new File(realPath);
				// params.getFile() serves as the directory for the temporary JPEG, which is
				// resized either by maximum dimension or by maximum pixel count at
				// params.getQuality().
				File tempImageFile = createTempJpegFile(originalImageFile);
				boolean resized = false;
				
				if (params.isLimitDimension())
					resized = ImageResizer.resizeToDimension(targetFile, tempImageFile, params.getMaxDimension(), params.getQuality());
				else
					resized = ImageResizer.resizeToPixels(targetFile, tempImageFile, params.getMaxPixels(), params.getQuality());
				
				if (resized) {
					resizedImageFilePath = tempImageFile.getAbsolutePath();
				} else {
					resizedImageFilePath = null;
				}
			}
			
			if (TextUtils.isEmpty(resizedImageFilePath)) {
				throw new Exception(ApplicationHolder.getApplication().getString(2131166409));
			}
			
			// The rotation read earlier is written into the resized file, and that file's actual
			// size is then read back.
			FileCopier.writeRotation(resizedImageFilePath, MapUtils.getNumber(media, "orientation"));
			int rImageSize[] = BitmapDecoder2.getImageSize(new File(resizedImageFilePath));
			originWidth = rImageSize[0];
			originHeight = rImageSize[1];
			
			int angle = MapUtils.getNumber(media, "orientation");
			// At 90 or 270 degrees the read size is swapped, so a 1280x720 file reports width 720
			// and height 1280; 0, 180 or other angles keep the order.
			if (isRotationAngle(angle))
				if (angle % 180 > 0) {
					originWidth = rImageSize[1];
					originHeight = rImageSize[0];
				} else {
					originWidth = rImageSize[0];
					originHeight = rImageSize[1];
				}
		} else  {
			originWidth = originHeight = -1;
			resizedImageFilePath = null;
		}
		Bitmap bitmap = (Bitmap)MapUtils.get(media, "thumbnailMedia");
		// The resized path is stored both as comment and as media.path, and the media type is
		// always IMAGE.
		result.comment = resizedImageFilePath;
		result.thumbnail = bitmap;
		result.media.width = originWidth;
		result.media.height = originHeight;
		result.media.fileSize = MapUtils.getNumber(media, "fileSize");
		result.media.path = result.comment;
		result.media.type = MediaType.IMAGE;
		return result;
	}
	
	private static boolean isRotationAngle(int angle) {
		return 90 == angle || 180 == angle || 270 == angle;
	}
	
	/**
	 * Names the file from System.nanoTime() plus ".jpg". Returns null for a null directory or when
	 * createNewFile throws IOException.
	 */
	private static File createTempJpegFile(File targetDir) {
		File createdFile = null;
		
		if (targetDir != null) {
			String fileName =
					String.format("%s.jpg", new Object[] { Long.toString(System.nanoTime()) });
			File nextTempFile = new File(targetDir, fileName);
			
			try {
				nextTempFile.createNewFile();
				createdFile = nextTempFile;
				(new StringBuilder("Created temporary file in ")).append(nextTempFile.getAbsolutePath());
				TraceLog.trace();
			} catch (IOException ex) {
				createdFile = null;
				ex.printStackTrace();
			}
		}
		
		return createdFile;
	}
	
	public static Bitmap getDefaultThumbnail() {
		return loadDefaultBitmap(2130839001);
	}

	/**
	 * The cast requires the resource to be a BitmapDrawable; ApplicationHolder.init() runs before
	 * the context is read.
	 */
	private static Bitmap loadDefaultBitmap(int id) {
		ApplicationHolder.init();
		Resources res = ApplicationHolder.getContext().getResources();
		BitmapDrawable drawable = (BitmapDrawable)res.getDrawable(id);
		return drawable.getBitmap();
	}
	
	/**
	 * Returns null for an empty path or a missing file. Otherwise it picks the smallest i for
	 * which both dimensions divided by i+1 fall below the limits. For 4000x3000 and limits of
	 * 1000x1000, i=4 gives 800x600, so inSampleSize becomes 4, which BitmapFactory rounds down to
	 * a power of two.
	 */
	private static Bitmap decodeSampledBitmap(String fullPath, int maxWidth, int maxHeight) {
		Bitmap result = null;
		
		if (!TextUtils.isEmpty(fullPath)) {
			File file = new File(fullPath);
			
			if (file.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(fullPath, options);
				for (int i = 1;; i++)
					if (options.outWidth / (i + 1) < maxWidth && options.outHeight / (i + 1) < maxHeight) {
						options.inJustDecodeBounds = false;
						options.inSampleSize = i;
						
						try {
							Bitmap bitmap = BitmapFactory.decodeFile(fullPath, options);
							
							try {
								int angle = BitmapDecoder2.getRotation(fullPath);
								
								if (isRotationAngle(angle)) {
									result = ThumbnailWriter.rotate(bitmap, angle);
									
									// rotate may return the same bitmap, so the source is recycled
									// only when a new bitmap was made.
									if (bitmap != result) {
										bitmap.recycle();
									}
								} else {
									result = bitmap;
								}
								break;
								
							} catch (OutOfMemoryError ex) {
								// Running out of memory while rotating keeps the unrotated bitmap.
								ex.printStackTrace();
								if (result == null)
									result = bitmap;
								break;
							}
							
						} catch (OutOfMemoryError ex) {
							ex.printStackTrace();
							result = null;

						} finally {
							// A null result, for example from an undecodable file or an
							// out-of-memory decode, is replaced by the default bitmap.
							if (result == null) {
								result = loadDefaultBitmap(2130839001);
							}
						}
						
						return result;
					}
				
			}
		}
		return result;
	}

}
