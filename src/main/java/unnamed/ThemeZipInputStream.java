package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads a theme package. Entries whose names would leave the folder they are unpacked into
 * ("..", absolute paths) are refused.
 */
public final class ThemeZipInputStream extends ZipInputStream {

    public ThemeZipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public ZipEntry getNextEntry() throws IOException {
        ZipEntry entry = super.getNextEntry();
        if (entry != null) {
            String name = entry.getName();
            if (name.startsWith("/") || name.startsWith("\\") || name.contains("..")) {
                throw new IOException("illegal entry in theme package: " + name);
            }
        }
        return entry;
    }
}
