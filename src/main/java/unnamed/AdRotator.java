package unnamed;

import java.util.List;

/**
 * Hands out the given items in turn, starting again from the first after the last. getIndex tells
 * which one next() returned last.
 */
public final class AdRotator
{
    private final List items;
    private int index = -1;

    public AdRotator(List items)
    {
        this.items = items;
    }

    public Object next()
    {
        if (items.isEmpty())
            return null;
        index = (index + 1) % items.size();
        return items.get(index);
    }

    public int getIndex()
    {
        return index;
    }
}
