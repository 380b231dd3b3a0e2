/*
 * Plays the video whose URL arrives in the VIDEO intent extra, in a full-screen VideoView with a
 * MediaController. A progress bar shows until the player is prepared, and the activity closes
 * itself when playback completes. Pausing pauses the video, resuming resumes it and hides the
 * status bar again, and destruction stops playback.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;

public class PlayVideoActivity extends AppCompatActivity {

    @BindView(R.id.videoView_play_video)
    VideoView mVideoView;

    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    private Uri uri;
    private MediaController mediacontroller;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);

        mediacontroller = new MediaController(this);
        mediacontroller.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediacontroller);
        mProgressbar.setVisibility(View.VISIBLE);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("VIDEO");
            // With a null or empty URL no video is set, so the progress bar stays visible.
            if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
                mVideoView.setVideoURI(uri);
                mVideoView.requestFocus();
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        finish();
                    }
                });
                // Playback starts only once the media is prepared; at that point the progress bar
                // and the status bar are hidden.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mProgressbar.setVisibility(View.GONE);
                        hideStatusBar();
                        mVideoView.start();
                    }
                });
            }
        }
    }

    private void hideStatusBar() {
        View decorView = getWindow().getDecorView();
        // onResume applies this flag again, so the status bar is hidden whenever the activity
        // comes back.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideStatusBar();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // The field is set to null here, which is why onResume and onPause check it for null.
            mVideoView = null;
        }
        mediacontroller = null;
    }
}
