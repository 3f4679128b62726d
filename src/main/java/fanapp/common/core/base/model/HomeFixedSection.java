/*
 * A Serializable holder for one video id, so it can travel inside an Intent extra.
 */
package fanapp.common.core.base.model;

import java.io.Serializable;

/** A home-screen video section, passed to YouTubePlayerActivity as "homefixedsection": its YouTube video id. */
public class HomeFixedSection implements Serializable {
    public String videoId;
}
