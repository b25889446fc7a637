// Stand-in for the video library's VideoPlayerManager (not served; not the real library): builds the ExoUserPlayer for a VideoPlayerView.
package chuangyuan.ycj.videolibrary.video;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {

    public static class Builder {
        private final VideoPlayerView mView;

        /** type picks the real library's player kind; there is one kind here. */
        public Builder(int type, VideoPlayerView view) {
            mView = view;
        }

        public ExoUserPlayer create() {
            return new ExoUserPlayer(mView);
        }
    }
}
