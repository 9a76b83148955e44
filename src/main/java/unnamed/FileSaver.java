/*
 * Static helpers that write byte arrays, bitmaps and file copies to storage after first checking
 * free space through reserveSpace. Checked exceptions are rethrown via sneakyThrow without throws
 * clauses. As a result, callers of saveBytes, reserveSpace and saveBitmap can receive
 * StorageSpaceException, MovieException, IOException and others without warning.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.StreamUtils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * ファイルを保存するためのユーティリティです。
 */
@Deprecated
public final class FileSaver {

    /**
     * byte[]データをファイルに保存します。
     */
    public static final void saveBytes(byte[] data, File dst){
    	// nullだとreserveSpace()の処理が無駄になってしまうので、重複で判定します。
    	if ((data == null) || (data.length <= 0)) {
    		// Null or empty data returns silently and nothing is written.
    		return;
    	}
    	
    	try {
    		reserveSpace(data.length);
    	} catch (Exception e) {
    		// The StorageSpaceException or MovieException from reserveSpace reaches callers as an
    		// IOException carrying only its message.
    		throw sneakyThrow(new IOException(e.getMessage()));
    	}
    	
    	if ((dst == null) || (data == null)) {
    		return;
		}
		
		// Paths containing /data/data count as internal, so they skip the external storage check.
		boolean internal = dst.getAbsolutePath().indexOf("/data/data") >= 0;
		if (!internal && !StorageDirs2.isExternalStorageAvailable()) {
			throw sneakyThrow(new FileOperationException("Unable to save " + data.length + " bytes on " + dst.getAbsolutePath()));
		}
		
		Uri uri = Uri.parse(dst.getAbsolutePath());
		long totalSpace = FileUtils.getFreeSpace(dst.getAbsoluteFile().getParent(), false);
		// Free space of the parent directory must strictly exceed the data length. For example,
		// 1000 bytes free with 1000 bytes of data fails.
		boolean hasSpace  = totalSpace > data.length;
		if (!hasSpace) {
			String err = "Unable to save " + data.length + " bytes on " + dst.getAbsolutePath() + " (" + totalSpace + " bytes)";
			if (internal) {
				throw sneakyThrow(new CapacityShortageInternalStorageException(err));
			}
			throw sneakyThrow(new InsufficientSpaceException(err));
		}
        
		OutputStream outputStream = null;
		try {
			// 既にファイルを保存済みの場合は上書きして保存します
			outputStream = new FileOutputStream(dst, false);
			outputStream.write(data);
		} catch (IOException e) {
			// The IOException leaves undeclared; the finally block still closes the stream.
			throw sneakyThrow(e);// throws宣言なしで呼び出し元へ投げ直します。
		}finally{
			StreamUtils.closeQuietly(outputStream);
		}
    }
    
    /**
     * srcからdstへコピーします。  
     */
    public static final void copyFile(File src, File dst) throws IOException{
        
        // Free space
        long size;
        // A missing source or a directory reserves 0 bytes, but FileUtils.copy is still attempted.
        if (src.exists() && src.isFile()) {
        	size = src.length();
        } else {
        	size = 0;
        }

        reserveSpace(size);
        
        FileUtils.copy(src, dst);
    }
    
    /**
     * 指定されたバイト数の領域をストレージに確保します。
     * @throws StorageSpaceException ストレージにbytesバイト以上の空きがない場合
     * @throws MovieException ストレージにアクセスすることができない場合
     */
    public static final void reserveSpace(long bytes){
        try {
            // Each of the two library exceptions is mapped to this package's type, keeping only
            // its message.
            StorageDirs2.checkFreeSpace(bytes);
        } catch (InsufficientSpaceException e) {
			throw sneakyThrow(new StorageSpaceException(e.getMessage()));
		} catch (SpaceReservationException e) {
			throw sneakyThrow(new MovieException(e.getMessage()));
		}
    }
    
    /**
     * Bitmapを指定されたFileに保存します。
     * @throws StorageSpaceException ストレージに幅×高さバイト以上の空きがない場合
     */
    public static final void saveBitmap(Bitmap bitmap, File dst) {
        if (bitmap != null) {
	        // Estimates one byte per pixel, so a 100×50 bitmap reserves 5000 bytes. A null bitmap
	        // or one with zero area writes nothing.
	        long totalBytes = bitmap.getWidth() * bitmap.getHeight();
	        if (totalBytes > 0) {
	        	reserveSpace(totalBytes);
	        	// Writes with quality 90.
	        	BitmapWriter.write(dst, bitmap, 90);
	        }
        }
    }

    /**
     * 検査例外をthrows宣言なしで投げます。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so a checked exception passes through undeclared.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)", but the
        // method never returns.
        throw (T) thrown;
    }
}
