package model;

/**
 * A MediaStore bucket (album) of images and videos: its id, name, file count and the newest file
 * as cover.
 */
public class ImageFolder {
    public String albumId;
    public String name;
    public int imageCount;
    public String coverPath;
}
