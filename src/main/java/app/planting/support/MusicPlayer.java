package app.planting.support;

import android.media.MediaPlayer;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/**
 * The app's one background-music player.
 */
public class MusicPlayer {

    public static MediaPlayer player;
    public static String playUrl;
    /**
     * Set by a caller to make the next play of playUrl load it afresh instead of toggling it.
     */
    public static boolean loaded;
    /**
     * Told the url of a track that has ended; the focus screen plays it again.
     */
    public static PlayListener playListener;
    /**
     * Told when a track has ended and no playListener is set.
     */
    public static PlayerCallback listener;
    public static MediaPlayer.OnPreparedListener preparedListener;

    /**
     * The listener gets the prepared event of every track loaded from now on.
     */
    public MusicPlayer(MediaPlayer.OnPreparedListener onPreparedListener) {
        preparedListener = onPreparedListener;
    }

    /**
     * Loads a new url and starts it when prepared; the url already loaded toggles between playing
     * and paused.
     */
    public static void play(String url) {
        if (player != null && url.equals(playUrl) && !loaded) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            return;
        }
        stop();
        loaded = false;
        playUrl = url;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (playListener != null) {
                playListener.onEnd(playUrl);
            } else if (listener != null) {
                listener.onReplay();
            }
        });
        try {
            player.setDataSource(Utils.getApp(), Uri.parse(url));
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public static void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public static void start() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Stops the music and forgets the listeners.
     */
    public static void release() {
        stop();
        playListener = null;
        listener = null;
        preparedListener = null;
    }

    public interface PlayListener {
        void onEnd(String url);
    }

    public interface PlayerCallback {
        void onReplay();
    }
}
