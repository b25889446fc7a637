// Stand-in for the video library's VideoInfoListener (not served; not the real library): ExoPlayer's events as the player reports them.
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    void onLoadingChanged();

    void onPlayerError(ExoPlaybackException error);

    void onPlayEnd();

    /** The first time the prepared media is ready, with the position it starts from. */
    void onPlayStart(long position);

    void isPlaying(boolean isPlaying);
}
