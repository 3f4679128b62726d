package model;

import android.net.Uri;

/**
 * One picked media item of a post: a local file (path/uri, localPath) or a remote one (url);
 * hasImage is false for the empty "add" cell at the end of the list.
 */
public class GalleryItem {
    public boolean isLocal;
    public String localPath;
    public String url;
    public String path;
    public Uri uri;
    public boolean hasImage;
}
