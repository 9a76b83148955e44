// Stand-in for the app-customised PullToRefresh library: listener b() for the header's reset.
package com.handmark.pulltorefresh.library.internal;

public interface d {
    void b();
}
