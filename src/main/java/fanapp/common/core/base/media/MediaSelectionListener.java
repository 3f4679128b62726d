package fanapp.common.core.base.media;

/** Told by MediaGridAdapter when the picked items of a media grid changed. */
public interface MediaSelectionListener {
    void onSelectionChanged();
}
