/*
 * The view owns a plain MediaPlayer, shows only start, back and fullscreen icons, and releases the
 * player when detached; the library plays through its shared video manager and draws progress,
 * loading and error states, none of which appear here.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stands in for GSYVideoPlayer's GSYSampleADVideoPlayer, which no registry serves: a FrameLayout
 * that plays a URL with android.media.MediaPlayer on a SurfaceView, with the start, back and
 * fullscreen buttons the screens reach.
 */
public class GSYSampleADVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean looping;
    /**
     * Set when onVideoPause stopped a playing video, so onVideoResume only restarts that one.
     */
    private boolean pausedByOwner;

    public GSYSampleADVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYSampleADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = addButton(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        backButton = addButton(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        startButton.setOnClickListener(v -> startPlay());
    }

    private ImageView addButton(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /**
     * Takes the URL to play when the start button is clicked; stops what played before. The
     * cache flag and the title are not used by this player.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        startButton.setVisibility(View.VISIBLE);
        return true;
    }

    private void startPlay() {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            // A URL that MediaPlayer rejects just leaves the start button showing, with no error
            // view such as the library shows.
            release();
            return;
        }
        mediaPlayer.setLooping(looping);
        if (surfaceView.getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.prepareAsync();
        startButton.setVisibility(View.GONE);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        pausedByOwner = false;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void onVideoPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedByOwner = true;
        }
    }

    public void onVideoResume() {
        if (mediaPlayer != null && pausedByOwner) {
            mediaPlayer.start();
            pausedByOwner = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
