/*
 * Only declares the callback a profile request answers through: one result, one failure.
 */
package app.api;

/** The profile request's reply interface: the profile on success, the error otherwise. */
public final class ProfileRequest {
    public interface ProfileCallback {
        void onProfileResponse(Object object);

        void onRoomError(Exception ex);
    }
}
