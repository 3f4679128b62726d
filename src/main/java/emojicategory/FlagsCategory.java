/*
 * getEmojis builds a fresh array on each call, one flag per entry of COUNTRIES, in list order.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/** Country flags, each made of the two regional-indicator letters of its ISO country code. */
public final class FlagsCategory implements EmojiCategory {
    public static final String[] COUNTRIES = {"GB", "US", "IN", "ES", "DE", "FR", "IT", "PT", "NL", "BE", "BR", "AR",
            "MX", "NG", "GH", "ZA", "EG", "MA", "SA", "AE", "JP", "KR", "AU", "CA", "IE", "SE", "NO", "DK", "PL", "HR",
            "RS", "CH", "AT", "TR", "UY", "CO", "CL", "SN", "CM", "CI"};

    /** The regional indicator for 'A'; the one for any letter is this plus its offset from 'A'. */
    public static final int REGIONAL_INDICATOR_A = 0x1F1E6;

    @Override
    public Emoji[] getEmojis() {
        Emoji[] emojis = new Emoji[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            String code = COUNTRIES[i];
            // Each letter maps to REGIONAL_INDICATOR_A plus its distance from 'A': for "GB", 'G'
            // gives 0x1F1E6 + 6 = 0x1F1EC and 'B' gives 0x1F1E7. Codes must be two uppercase ASCII
            // letters.
            emojis[i] = new Emoji(new int[]{REGIONAL_INDICATOR_A + code.charAt(0) - 'A', REGIONAL_INDICATOR_A + code.charAt(1) - 'A'});
        }
        return emojis;
    }
}
