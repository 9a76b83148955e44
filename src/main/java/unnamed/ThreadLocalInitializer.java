package unnamed;

/** A per-thread builder for the request bodies of ContactApi. */
final class ThreadLocalInitializer extends ThreadLocal<StringBuilder> {

    @Override
    protected StringBuilder initialValue() {
        return new StringBuilder();
    }
}
