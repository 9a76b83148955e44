package unnamed;

public class ThemeZipInputStream {
}
