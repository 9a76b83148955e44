package unnamed;

/**
 * A popular search category was chosen; its name becomes the search text, searched near the user
 * when the category needs a position.
 */
public final class PopularCategoryEvent {

    /** A popular search category. */
    public interface Category {

        boolean needsLocation();

        int getNameResId();
    }

    private final Category category;

    public PopularCategoryEvent(Category category) {
        this.category = category;
    }

    public final Category getCategory() {
        return category;
    }
}
