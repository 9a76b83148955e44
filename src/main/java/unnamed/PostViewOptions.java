/*
 * Layout settings for list post views, with four shared presets. columnCount is always 2 and
 * enabled always true. Only showActions can change after construction, and since the presets are
 * shared static instances, changing one affects every user of it.
 */
package unnamed;

/**
 * 리스트형 PostView를 구성할때 사용하는 설정값 클래스.
 */
public final class PostViewOptions {

    public static final PostViewOptions STANDARD = new PostViewOptions(true, false, false, true);
    public static final PostViewOptions EMPHASIZED = new PostViewOptions(true, true, false, false);
    public static final PostViewOptions MINIMAL = new PostViewOptions(true, false, false, false);
    public static final PostViewOptions COMPACT = new PostViewOptions(false, false, true, false);

    public final boolean showHeader;

    public final boolean showFooter;

    public final int columnCount;

    /**
     * Read by PostListManager.getItemPosition, so changing it changes the view types reported.
     */
    public boolean showActions;

    public final boolean showDivider;

    public final boolean enabled;

    public PostViewOptions(boolean showHeader, boolean showFooter, boolean showActions, boolean showDivider) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.columnCount = 2;
        this.showActions = showActions;
        this.showDivider = showDivider;
        this.enabled = true;
    }


}
