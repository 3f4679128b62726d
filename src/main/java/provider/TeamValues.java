package provider;

import emoji.EmojiReplacer;

/**
 * The emoji provider FootBallFanApp installs at start (its categories are the sprite-sheet tables
 * set on EmojiManager). It draws emoji from those sheets itself, so it is also the manager's
 * EmojiReplacer. Not the same class as app.model.TeamValues (ContentValues for conversation rows).
 */
public final class TeamValues implements EmojiReplacer {
}
