/*
 * Static storage helpers that check whether shared external storage is mounted, resolve storage
 * directories, create directories, and delegate delete and size queries to FileUtils. The
 * directory lookup and creation helpers turn FileOperationException into MovieException and throw
 * it via sneakyThrow. Callers therefore receive a checked MovieException that is not declared.
 */
package unnamed;

import java.io.File;

/**
 * ストレージを利用するためのUtility
 *
 */
@Deprecated
public final class StorageUtils {

    /** True when the shared external storage is mounted for writing. */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /**
     * externalのフォルダを返します。
     */
    /** External storage is mounted for reading and writing. */
    public static final boolean isExternalAvailable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** The root of the shared external storage; StorageException when it is not mounted. */
    public static final File getStorageDirectory() throws StorageException {
        if (!isExternalAvailable()) {
            throw new StorageException("external storage is not mounted");
        }
        return android.os.Environment.getExternalStorageDirectory();
    }

    public static final File getExternalDir() {
		try {
			// getExternalDir and getDataDir both return this same StorageDirs2 directory.
			return StorageDirs2.getStorageDir();
		} catch (FileOperationException e) {
			throw sneakyThrow(new MovieException(e.getMessage()));
		}

    }
    
    /**
     * ファイルを保存するためのディレクトリを返します。
     * @return 保存先のディレクトリのFileオブジェクト
     */
    public static final File getDataDir() {
		try {
			return StorageDirs2.getStorageDir();
		} catch (FileOperationException e) {
			throw sneakyThrow(new MovieException(e.getMessage()));
		}
    }
    
    
    /**
     * 指定したPathのディレクトリを作成します。<br>
     * 既にディレクトリがある場合は何もしません。
     * @throws MovieException ディレクトリを作成できない場合
     */
    public static final void createDirectory(File path, boolean isForce) {
    	try {
	        // mkdir creates only the last path element, so the parent must already exist. An
	        // existing directory passes both checks untouched.
	        if(!path.exists() && !path.mkdir()) {
	        	throw new FileOperationException("mkdirToExternalStorage failure.(path = " + path.getAbsolutePath() + ")");
	        }
	        // The path exists as a plain file: with isForce it is deleted and recreated as a
	        // directory; otherwise creation fails.
	        if(!path.isDirectory()){
	        	if (isForce) {
	        		//存在するファイルは削除して、置換
		        	if (!path.delete() || !path.mkdir()) {
		        		throw new FileOperationException("mkdirToExternalStorage failure. File already exists.(path = " + path.getAbsolutePath() + ")");
		        	}
	        	} else {
	        		throw new FileOperationException("mkdirToExternalStorage failure. File already exists.(path = " + path.getAbsolutePath() + ")");
		        }
	        }
    	} catch (FileOperationException e) {
    		throw sneakyThrow(new MovieException(e.getMessage()));
    	}
    }
    
    /**
     * 指定されたファイルを削除します。
     */
    public static void deleteFile(File target, boolean recursive) {
    	FileUtils.delete(target, null, recursive);
    }
    
    /**
     * 指定されたファイルのサイズを取得します
     */
    public static long getFileSize(File target) {
    	return FileUtils.getSize(target);
    }

    /**
     * 検査例外をthrows宣言なしで投げます。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
