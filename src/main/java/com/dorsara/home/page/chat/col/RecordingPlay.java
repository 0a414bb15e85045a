package com.dorsara.home.page.chat.col;

import java.lang.reflect.Method;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one sound at a time with a MediaPlayer. When playback ends, or cannot start, the delegate's
 * public playCompletion(Integer) is called if it has one.
 */
public class RecordingPlay {

	public MediaPlayer mPlayer;

	/**
	 * Plays fileName. An empty name plays the system's notification sound (the "sent" tone).
	 */
	public void startPlaying(Object delegate, String fileName) {
		if (fileName == null || fileName.equalsIgnoreCase("")) {
			Context ctx = getContext(delegate);
			if (ctx != null) {
				play(delegate, ctx, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
			} else {
				postCompletion(delegate);
			}
			return;
		}
		play(delegate, null, null, fileName);
	}

	/**
	 * Plays the success tone (the system's notification sound).
	 */
	public void successPlay(Context ctx, Object delegate) {
		play(delegate, ctx, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
	}

	private void play(final Object delegate, Context ctx, Uri uri, String fileName) {
		stopPlaying();
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlaying();
					playCompletion(delegate);
				}
			});
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					stopPlaying();
					playCompletion(delegate);
					return true;
				}
			});
			if (uri != null) {
				mPlayer.setDataSource(ctx, uri);
			} else {
				mPlayer.setDataSource(fileName);
			}
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			// Nothing to play: the delegate goes on as if the sound had ended.
			stopPlaying();
			postCompletion(delegate);
		}
	}

	/**
	 * Stops and releases the current player, if any.
	 */
	private void stopPlaying() {
		if (mPlayer != null) {
			try {
				mPlayer.release();
			} catch (Exception e) {
			}
			mPlayer = null;
		}
	}

	private Context getContext(Object delegate) {
		if (delegate instanceof Context) {
			return (Context) delegate;
		}
		if (delegate instanceof ChatViewControlCenter) {
			return ((ChatViewControlCenter) delegate).ctx;
		}
		try {
			return (Context) delegate.getClass().getField("ctx").get(delegate);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Ends a sound that could not play the way a played one ends: after the caller's own code has
	 * run (callers set their results after starting the sound).
	 */
	private void postCompletion(final Object delegate) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				playCompletion(delegate);
			}
		});
	}

	private void playCompletion(Object delegate) {
		if (delegate == null) {
			return;
		}
		try {
			Method method = delegate.getClass().getMethod("playCompletion", Integer.class);
			method.invoke(delegate, 0);
		} catch (Exception e) {
			// Delegates without playCompletion only wanted the sound.
		}
	}
}
