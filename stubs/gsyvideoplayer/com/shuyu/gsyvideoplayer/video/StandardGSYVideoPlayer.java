// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): a player view that goes through the play states without decoding media.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PREPAREING = 1;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_PAUSE = 5;

    private String url;
    private VideoAllCallBack callBack;
    private GSYStateUiListener stateUiListener;
    private int state = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, VideoAllCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateUiListener = listener;
    }

    /**
     * This stub moves through preparing and playing in one synchronous call and fires onPrepared
     * in between without loading any media, whereas GSYVideoPlayer prepares the source
     * asynchronously and reports onPrepared later.
     */
    public void startPlayLogic() {
        setState(CURRENT_STATE_PREPAREING);
        if (callBack != null) {
            callBack.onPrepared(url);
        }
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int newState) {
        state = newState;
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(newState);
        }
    }
}
