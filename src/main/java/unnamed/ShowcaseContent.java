package unnamed;

import java.io.Serializable;
import java.util.List;

/** The products of one showcase, as the shop server listed them. */
public final class ShowcaseContent implements Serializable {
    private static final long serialVersionUID = 1L;

    public final List items;

    public ShowcaseContent(List items) {
        this.items = items;
    }
}
