// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): the options of one playback, handed to the player by build().
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;
    private VideoAllCallBack callBack;

    /**
     * Every option setter here except setUrl and setVideoAllCallBack ignores its argument, unlike
     * GSYVideoPlayer, whose builder keeps each option and applies it to the player in build().
     */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedOrientationUtils(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, callBack);
    }
}
