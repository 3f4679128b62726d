/*
 * An empty callback: ThumbnailDownloadTask only checks that it is non-null before logging the
 * result.
 */
package app.xmpp;

public final class ThumbnailCallbackImpl implements ThumbnailDownloadTask.ThumbnailCallback {}
