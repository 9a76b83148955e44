package unnamed;

/**
 * Defines an object to apply a mapping from one value to another according to custom logic.
 */
interface Transformer
{
    /**
     * Transforms an input value into another.
     *
     * @param input
     *            input value
     * @return transformed value
     */
    public Object apply(VersionCompat input);
}
