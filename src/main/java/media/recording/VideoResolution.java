/*
 * Holds a width value next to a "width x height" label built from a Resolution, and serves that
 * label as a CharSequence for list or spinner text.
 */
package media.recording;

import camera.Resolution;

public final class VideoResolution implements CharSequence {
  public int width;
  public String label;

  public VideoResolution(int width, Resolution resolution) {
      this.width = width;
      label = resolution.width + " x " + resolution.height;
  }

  @Override
  public char charAt(int index) {
    return label.charAt(index);
  }

  @Override
  public int length() {
      return label.length();
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    return label.subSequence(start, end);
  }

  @Override
  public String toString() {
    return label;
  }
}
