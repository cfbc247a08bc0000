// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): the choice of player engine, which the stand-in only records.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManagerClass) {
        playManager = playManagerClass;
    }
}
