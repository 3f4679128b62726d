/*
 * Holds a single static flag, shared by all screens, telling whether a media detail screen is
 * showing.
 */
package app.fan.football.core.util;

/**
 * Process-wide screen state: whether a media detail screen (MediaDetailActivity) is open; that
 * screen clears it when it is left.
 */
public final class AppState {
    public static boolean mediaOpen;

    private AppState() {
    }
}
