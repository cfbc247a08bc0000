// Stand-in for GSYVideoPlayer (not served; a media player, not rebuilt): the ExoPlayer engine, named only as a class.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
