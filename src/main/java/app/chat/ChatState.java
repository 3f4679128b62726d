/*
 * One static flag shared across screens; it starts false and is kept only in memory.
 */
package app.chat;

/**
 * Chat state shared between screens: whether the user shown on the profile screen (UserActivity)
 * is blocked; its block/unblock dialog sets it.
 */
public final class ChatState {
    public static boolean blocked;

    private ChatState() {
    }
}
