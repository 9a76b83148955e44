package jp.quatenex.line.barato.activity.main;

/**
 * A tab page that wants to hear about tab events (e.g. its tab tapped again).
 */
public interface MainTabListener
{
    void onTabEvent(MainEvent event, Object param);
}
