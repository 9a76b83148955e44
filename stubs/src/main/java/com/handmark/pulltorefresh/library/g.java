// Stand-in for the app-customised PullToRefresh library: listener for how far the header is
// pulled, a(fraction) with a fraction from 0 to 1 of the refresh threshold.
package com.handmark.pulltorefresh.library;

public interface g {
    void a(float fraction);
}
