/*
 * Plain enum whose three constants name a banner's refresh behaviour, in declaration order.
 */
package app.remoteconfig

/**
 * How a RAMP ad unit's banner refreshes: by itself (Auto), when the app asks (Manual), or both
 * (Hybrid), each at the unit's refresh rate.
 */
enum class AdRefreshType {
    Auto,
    Manual,
    Hybrid
}
