/*
 * Adapts static VersionCompat data to the Selectable interface. Availability comes from
 * VersionCompat.isEnabled. getItems unwraps each ValueHolder from VersionCompat.getItems into a
 * new list in the same order, so callers get a fresh list they may change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ProxyDataSource implements Selectable
{
    final ExecutorLoader loader;
    final VersionCompat versionCompat;
    
    ProxyDataSource(final ExecutorLoader loader, final VersionCompat versionCompat) {
        super();
        this.loader = loader;
        this.versionCompat = versionCompat;
    }
    
    @Override
    public final boolean isAvailable() {
        return VersionCompat.isEnabled();
    }
    
    @Override
    public final List getItems() {
        final List items = (List)VersionCompat.getItems();
        final ArrayList list = new ArrayList();
        for (int size = items.size(), i = 0; i < size; ++i) {
            list.add(((ValueHolder)items.get(i)).getValue());
        }
        return (List)list;
    }
    
    @Override
    public final Object getSelected() {
        VersionCompat.getHelper();
        return null;
    }
    
    @Override
    public final Object getDefault() {
        VersionCompat.getCurrent();
        return null;
    }
}
