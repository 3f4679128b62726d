/*
 * Turns URL strings into Intents and hands a primary and a fallback Intent to ActivityTask.launch.
 * parseIntent adds the BROWSABLE category and clears any explicit component and selector from the
 * parsed URI, so the Intent can only resolve to activities that accept browsable links.
 * openUrlSafely parses both strings and returns true once launch returns without throwing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URISyntaxException;

import links.ExitListener;
import links.LaunchCallback;

import unnamed.CvcHelpers;

public final class IntentUtils {


	public static Intent parseIntent(String intentUrl, boolean launchAsNewTask) {
		Intent intent = null;

		try {
			if (!TextUtils.isEmpty(intentUrl)) {
				intent = Intent.parseUri(intentUrl, 0);
			}

			if (intent != null) {
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
			}

			if (intent != null && launchAsNewTask) {
				// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags parsed
				// from the URI rather than adding to them.
				intent.setFlags(268435456);
			}
		} catch (URISyntaxException e) {
			Log.e("i", CvcHelpers.startBuilder("url format is not correct ").append(e.getLocalizedMessage()).toString());
		}

		return intent;
	}

	public static boolean openUrlSafely(@Nullable String url, @Nullable String fallbackUrl, @NonNull Context ctx, @Nullable ExitListener listener, boolean launchAsNewTask, LaunchCallback callback) {
		// Only one string needs text; an empty or unparsable one gives a null Intent, so either
		// argument to launch may be null.
		if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(fallbackUrl)) {
			if (ctx != null) {
				try {
					Intent resolvedIntent = parseIntent(url, launchAsNewTask);
					Intent fallbackIntent = parseIntent(fallbackUrl, launchAsNewTask);
					ActivityTask.launch(ctx, resolvedIntent, fallbackIntent, listener, callback);
					return true;
				} catch (Exception e) {
					Log.e("i", CvcHelpers.startBuilder("Error while opening url").append(e.getLocalizedMessage()).toString());
					Log.d("i", "Cannot open url " + fallbackUrl);
					return false;
				}
			}
		}

		return false;
	}
}
