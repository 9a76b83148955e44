package unnamed;

/**
 * Whether a post can be written now: posts go straight to the server, so only while online.
 */
public final class PostWriteConfig {

    private static final PostWriteConfig instance = new PostWriteConfig();

    private PostWriteConfig() {
    }

    public static PostWriteConfig getInstance() {
        return instance;
    }

    public boolean isAvailable() {
        return HttpUtils.isNetworkAvailable();
    }
}
