// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): callbacks of a playback.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
