package unnamed;

/**
 * The implementation VersionCompat picks on levels 16 to 18: like the older levels they offer
 * nothing to wrap, so the value stays null.
 */
final class ObjectType extends AbstractLoader {
}
