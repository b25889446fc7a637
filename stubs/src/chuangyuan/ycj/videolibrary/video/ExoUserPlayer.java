// Stand-in for the video library's ExoUserPlayer (not served; not the real library): plays one address with ExoPlayer's SimpleExoPlayer into the view's surface and passes its events on.
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer {
    private final VideoPlayerView mView;
    private final List<VideoInfoListener> mListeners = new ArrayList<>();
    private SimpleExoPlayer mPlayer;
    private String mUri;
    private boolean mStartReported;
    private boolean mResumePlay;

    ExoUserPlayer(VideoPlayerView view) {
        mView = view;
    }

    public void setPlayUri(String uri) {
        mUri = uri;
    }

    public void addVideoInfoListener(VideoInfoListener listener) {
        mListeners.add(listener);
    }

    /** Builds the player on first use, then prepares the address set by setPlayUri and plays it. */
    public void startPlayer() {
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(mView.getContext()).build();
            mPlayer.setVideoSurfaceView(mView.getSurfaceView());
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    for (VideoInfoListener listener : mListeners) {
                        listener.onLoadingChanged();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    for (VideoInfoListener listener : mListeners) {
                        listener.onPlayerError(error);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    for (VideoInfoListener listener : mListeners) {
                        if (state == Player.STATE_READY && !mStartReported) {
                            listener.onPlayStart(mPlayer.getCurrentPosition());
                        } else if (state == Player.STATE_ENDED) {
                            listener.onPlayEnd();
                        }
                    }
                    if (state == Player.STATE_READY) {
                        mStartReported = true;
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    for (VideoInfoListener listener : mListeners) {
                        listener.isPlaying(isPlaying);
                    }
                }
            });
        }
        mStartReported = false;
        mPlayer.setMediaItem(MediaItem.fromUri(mUri));
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
    }

    /** Goes on playing if it was playing when paused. */
    public void onResume() {
        if (mPlayer != null && mResumePlay) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    public void onPause() {
        if (mPlayer != null) {
            mResumePlay = mPlayer.getPlayWhenReady();
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** The view keeps its layout: this stand-in has no full-screen mode. */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** true: with no full-screen mode to leave, back is the activity's. */
    public boolean onBackPressed() {
        return true;
    }
}
