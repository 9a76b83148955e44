package stubs.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host stand-in (not the app): the device's media store, as the system's media provider answers it, for the
 * pictures and videos in the public folders of the device's external storage. A row is one file (its id is its place among the files
 * found, by path), its folder is its bucket; rows come newest first and a selection "column=?" keeps the rows
 * whose column holds the argument. Thumbnails are not made: their tables are empty. A row's uri opens its file.
 */
public final class DeviceMedia extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT, MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.MediaColumns.DISPLAY_NAME};
    private static final Pattern EQUALS = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        List<String> columns = Arrays.asList(COLUMNS);
        List<String> path = uri.getPathSegments();
        if (path.size() < 3 || !"media".equals(path.get(2))) {
            return cursor;
        }
        boolean video = "video".equals(path.get(1));
        List<File> files = files(video);
        files.sort(Comparator.comparingLong(File::lastModified).reversed());
        Matcher equals = selection == null ? null : EQUALS.matcher(selection);
        int column = equals != null && equals.matches() ? columns.indexOf(equals.group(1)) : -1;
        for (File file : files) {
            Object[] row = row(file, video);
            String id = path.size() > 3 ? path.get(3) : null;
            if ((id == null || id.equals(String.valueOf(row[0])))
                    && (column < 0 || String.valueOf(row[column]).equals(args[0]))) {
                Object[] answer = new Object[cursor.getColumnCount()];
                for (int i = 0; i < answer.length; i++) {
                    answer[i] = columns.indexOf(cursor.getColumnName(i)) < 0 ? null : row[columns.indexOf(cursor.getColumnName(i))];
                }
                cursor.addRow(answer);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        List<File> files = files("video".equals(path.get(1)));
        int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
        if (index < 0 || index >= files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** The device's pictures (or videos) in its camera, pictures and movies folders, in the order of their paths. */
    private static List<File> files(boolean video) {
        List<File> found = new ArrayList<>();
        for (String folder : new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder), video, found);
        }
        found.sort(Comparator.comparing(File::getPath));
        return found;
    }

    private static void collect(File dir, boolean video, List<File> found) {
        File[] list = dir.listFiles();
        for (File file : list == null ? new File[0] : list) {
            if (file.isDirectory()) {
                collect(file, video, found);
            } else if (mime(file).startsWith(video ? "video/" : "image/")) {
                found.add(file);
            }
        }
    }

    private static Object[] row(File file, boolean video) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        if (!video) {
            BitmapFactory.decodeFile(file.getPath(), size);
        }
        File folder = file.getParentFile();
        return new Object[] {files(video).indexOf(file) + 1, file.getPath(), folder.getPath().hashCode(),
                folder.getName(), mime(file), file.length(), size.outWidth, size.outHeight, file.lastModified(), 0, file.getName()};
    }

    private static String mime(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "";
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
