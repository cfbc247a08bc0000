/*
 * Subclasses StandardGSYVideoPlayer and adds only the XML-inflation constructor, so it plays
 * exactly like its base class.
 */
package com.elrenix.customer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 不带控制栏的视频播放器（告警弹窗中的监控画面）
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
