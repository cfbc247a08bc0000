// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): a callback base that ignores every event.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
