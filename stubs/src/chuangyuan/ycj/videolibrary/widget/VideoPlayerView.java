// Stand-in for the video library's VideoPlayerView (not served; not the real library): a black frame holding the SurfaceView the player draws into.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    private final SurfaceView mSurfaceView;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /** Nothing to set: this stand-in has no full-screen mode. */
    public void setVerticalFullScreen(boolean verticalFullScreen) {
    }
}
