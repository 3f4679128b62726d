package camera;

/*
 * Stand-in for the Annca camera library's size class (Size; named camera.Resolution and camerasize.Resolution in
 * this tree; Annca is served by no registry): a width and height in pixels.
 */
public class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
