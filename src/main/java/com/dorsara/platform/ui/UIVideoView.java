/*
 * Wraps VideoView so that start, pause, stopPlayback and natural completion each notify one
 * PlayPauseListener after the platform call. Completion is caught by one internal listener
 * installed at construction. A caller's completion listener is stored and called through it
 * instead of replacing it.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 公共VideoView控件: tells a PlayPauseListener when playing starts (start), pauses (pause) and
 * stops (end of the video or stopPlayback).
 */
public class UIVideoView extends VideoView {

	public interface PlayPauseListener {
		void onPlay();

		void onPause();

		void onStop();
	}

	private PlayPauseListener playPauseListener;

	/**
	 * Kept here because the overridden setter never passes the listener on to VideoView.
	 */
	private MediaPlayer.OnCompletionListener completionListener;

	public UIVideoView(Context context) {
		super(context);
		this.initCompletion();
	}

	public UIVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initCompletion();
	}

	private void initCompletion() {
		// super is needed, because this class's own setter only stores the listener; this call is
		// the one that registers with VideoView.
		super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (UIVideoView.this.completionListener != null) {
					UIVideoView.this.completionListener.onCompletion(mp);
				}
				if (UIVideoView.this.playPauseListener != null) {
					UIVideoView.this.playPauseListener.onStop();
				}
			}
		});
	}

	/**
	 * A caller's completion listener runs before the stop notice.
	 */
	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		this.completionListener = l;
	}

	@Override
	public void start() {
		// Notices come after the platform call returns, so the listener observes the player
		// already in its new state.
		super.start();
		if (this.playPauseListener != null) {
			this.playPauseListener.onPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (this.playPauseListener != null) {
			this.playPauseListener.onPause();
		}
	}

	@Override
	public void stopPlayback() {
		// Stopping from code sends the same onStop as reaching the end, so the listener cannot
		// tell the two apart.
		super.stopPlayback();
		if (this.playPauseListener != null) {
			this.playPauseListener.onStop();
		}
	}

	public PlayPauseListener getPlayPauseListener() {
		return playPauseListener;
	}

	public void setPlayPauseListener(PlayPauseListener playPauseListener) {
		this.playPauseListener = playPauseListener;
	}
}
