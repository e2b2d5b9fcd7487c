package belvarix;

import media.MediaFile;

import java.util.List;

/**
 * VAST视频资源详情
 */
public final class MediaFileInfo {

    /**
     * 开始时间
     */
    public final long startTime;

    /**
     * Creates a new instance of MediaFileInfo.
     *
     * @param startTime   the start time of the media file
     * @param endTime     the end time of the media file
     * @param mediaFile   the media file
     * @param trackings   the list of trackings associated with the media file
     * @param videoClicks the list of video clicks associated with the media file
     */
    public MediaFileInfo(final long startTime, final long endTime, final MediaFile mediaFile, final List<Tracking> trackings, final List<VideoClick> videoClicks) {
        // Each object argument goes to zc.a_2.h with its parameter name before any field is set.
        // The lists are stored as given, so later changes to them show through. Nothing checks
        // endTime against startTime.
        zc.a_2.h(mediaFile, "mediaFile");
        zc.a_2.h(trackings, "trackings");
        zc.a_2.h(videoClicks, "videoClicks");
        this.startTime = startTime;
        this.endTime = endTime;
        this.trackings = trackings;
        this.videoClicks = videoClicks;
    }

    public final long endTime;
    public final List<Tracking> trackings;
    public final List<VideoClick> videoClicks;
}
