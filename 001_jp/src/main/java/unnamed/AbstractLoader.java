package unnamed;

/**
 * The implementation VersionCompat picks on old platforms: they offer nothing to wrap, so the
 * value is null. Newer levels extend it and build the value in execute.
 */
class AbstractLoader implements Transformer {

    @Override
    public Object apply(VersionCompat input) {
        return execute((VersionCompat) (Object) input);
    }

    public Object execute(VersionCompat task) {
        return null;
    }
}
