/*
 * Builds the text shown for one recording-quality choice and carries its quality code alongside
 * it. The constructor fixes the label once, and charAt, length, subSequence and toString all read
 * that same string, so an instance can be passed wherever text is expected.
 */
package media.recording;

import android.media.CamcorderProfile;

import java.util.concurrent.TimeUnit;

public final class VideoQualityLabel implements CharSequence {
  public int quality;
  public String label;

  public VideoQualityLabel(int quality, CamcorderProfile profile, double sec) {
    this.quality = quality;

    TimeUnit timeUnit = TimeUnit.SECONDS;
    // The fraction of sec is dropped before the split, so 125.9 becomes 125, which gives 2 minutes
    // and 5 seconds, printed as 02:05. Minutes are not wrapped into hours, so 4500 seconds prints
    // as 75:00.
    long second = (long) sec;
    long minutes = timeUnit.toMinutes(second);
    second -= TimeUnit.MINUTES.toSeconds(minutes);
    // quality 10 is the automatic mode: only the duration is shown
    if(quality==10){
      label = "Auto , (" + (minutes >= 10 ? minutes : ("0" + minutes)) + ":" + (second >= 10 ? second : "0" + second) + " min)";
    }else {
      // A sec of zero or less leaves out the duration and shows only width x height, for example
      // 1280 x 720.
      label = profile
              .videoFrameWidth + " x " + profile.videoFrameHeight + (sec <= 0 ? "" : ", (" + (minutes >= 10 ? minutes : ("0" + minutes)) + ":" + (second >= 10 ? second : "0" + second) + " min)");
    }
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
