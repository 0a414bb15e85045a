package com.dorsara.home.page.chat.col;

import java.io.File;

import android.content.Context;

import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.platform.file.HttpDownloadUtil;

/**
 * Plays the voice messages of a chat. A local file plays at once; a remote one is fetched with
 * HttpDownloadUtil, which calls startPlayVoice when the file is on the device. The voice image
 * animates while its clip plays.
 */
public class UIRecordingPlay {

	public RecordingPlay playerControl;

	private UIVoiceImageView currentImage;

	private HttpDownloadUtil downloadUtil;

	public void play(Context ctx, String fileAddress, UIVoiceImageView voiceImage) {
		// A tap on the clip that is playing stops it; a tap on another clip stops the first one.
		boolean sameImage = currentImage != null && currentImage == voiceImage;
		stop();
		if (sameImage) {
			return;
		}
		if (fileAddress == null || fileAddress.equalsIgnoreCase("")) {
			return;
		}
		if (new File(fileAddress).exists()) {
			startPlayVoice(fileAddress, voiceImage);
		} else {
			if (downloadUtil == null) {
				downloadUtil = new HttpDownloadUtil(ctx);
			}
			if (downloadUtil.isDownLoad) {
				return;
			}
			downloadUtil.initDownloadUtil(this, fileAddress, null, voiceImage);
			downloadUtil.getDownFileResult();
		}
	}

	/**
	 * Called by HttpDownloadUtil with the local path of the downloaded clip.
	 */
	public void startPlayVoice(String fileAddress, UIVoiceImageView voiceImage) {
		stop();
		currentImage = voiceImage;
		if (currentImage != null) {
			currentImage.play();
		}
		if (playerControl == null) {
			playerControl = new RecordingPlay();
		}
		playerControl.startPlaying(this, fileAddress);
	}

	/**
	 * Called by RecordingPlay when the clip has ended.
	 */
	public void playCompletion(Integer tg) {
		if (currentImage != null) {
			currentImage.stop();
			currentImage = null;
		}
	}

	private void stop() {
		if (playerControl != null && playerControl.mPlayer != null) {
			try {
				playerControl.mPlayer.stop();
			} catch (Exception e) {
			}
			playerControl.mPlayer.release();
			playerControl.mPlayer = null;
		}
		if (currentImage != null) {
			currentImage.stop();
			currentImage = null;
		}
	}
}
