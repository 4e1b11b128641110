/*
 * Callback that `SplashAdLoader` forwards when the splash flow moves on.
 */
package app.planting.support;

public interface PagerSkipListener {
    void skipNextPager();
}
