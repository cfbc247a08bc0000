// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): state changes of the player.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
