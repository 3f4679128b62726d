/*
 * Groups small static helpers: a square spacer for a composable layout, a call that joins a label
 * with an index, a three-part StringBuilder append, and a lookup from integer codes 1 to 17 to
 * address component type names.
 */
package androidx.media3.exoplayer.audio;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.applovin.exoplayer2.l.q_2;

public final class h_2 
{
	/**
	 * Wraps the given modifier in a square size of sizeondp dp and passes composer and n unchanged
	 * to Spacer.
	 */
	public static void b(final float sizeondp, Modifier.Companion modifier, Composer composer, final int n)
    {
		SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(sizeondp)), composer, n);
		
    }
	
	/**
	 * reason is passed first and the joined text second, e.g. label "slot" with index 2 becomes
	 * "slot2".
	 */
	public static void c(String label, int mIndex, String reason)
    {
       	q_2.c(reason,label+ mIndex);
    }
	
	/**
	 * Appends in fixed order with no separators, so key "k", places 3 and types "t" yield "k3t".
	 */
	public static void d(StringBuilder place_content, String key,
			long places, String place_types) {

		place_content.append(key);
		place_content.append(places);
		place_content.append(place_types);
	}

	/**
	 * Codes outside 1 to 17, including 0 and negatives, fall through to throw null, which raises a
	 * NullPointerException.
	 */
	public static String a(int ID) {
		switch (ID) {
		case 1:
			return "administrative_area_level_1";
		case 2:
			return "administrative_area_level_2";
		case 3:
			return "administrative_area_level_3";
		case 4:
			return "administrative_area_level_4";
		case 5:
			return "country";
		case 6:
			return "locality";
		case 7:
			return "neighborhood";
		case 8:
			return "postal_town";
		case 9:
			return "postal_code";
		case 10:
			return "premise";
		case 11:
			return "route";
		case 12:
			return "street_number";
		case 13:
			return "sublocality";
		case 14:
			return "sublocality_level_1";
		case 15:
			return "sublocality_level_2";
		case 16:
			return "sublocality_level_3";
		case 17:
			return "sublocality_level_4";
		}
		throw null;
	}
}
