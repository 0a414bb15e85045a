/*
 * Records microphone audio as 16-bit stereo PCM at 8000 Hz and saves it as a WAV file.
 * startRecording picks a timestamped raw path, builds an AudioRecord and starts a background
 * thread that copies raw buffers to that file while isRecord is set. stopRecording clears the flag
 * and releases the recorder under the object lock that the reading loop also takes, so a read
 * never runs on a released recorder. The thread then writes a 44-byte WAV header followed by the
 * raw data to fileName and deletes the raw file.
 */
package com.dorsara.home.page.chat.col;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：语音录制对象
 */
public class AudioRecordCol {
	private static int sampleRateInHz = 8000; // 采样率，PCM的采样率一般 为8000、11025、22050、44100
	private static int channelConfig = AudioFormat.CHANNEL_IN_STEREO; // 指定音频是单声道还是立体声
	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 采样数据位宽
	private int audioSource = MediaRecorder.AudioSource.MIC; // 设置音频采集的输入源
	/**
	 * Set from getMinBufferSize in startRecording; it also sizes the copy buffer in copyWaveFile.
	 */
	private int bufferSizeInBytes = 0; // 音频数据写入文件的缓存大小
	private AudioRecord audioRecord;
	/**
	 * Volatile so the recording thread sees the change that stopRecording makes from another
	 * thread.
	 */
	private volatile boolean isRecord = false;
	public String fileName; // wav文件名
	public String oldFileName; // 原始数据文件名

	/**
	 * 开始录音
	 * 
	 * @param fileName
	 */
	public void startRecording(String fileName) { 
		// The call also assigns oldFileName, so both the raw path and the WAV path are fixed
		// before the thread starts.
		this.oldFileName = getFileAddressGetRaw();
		this.fileName = fileName;
		// 配置录音的一些参数并初始化各项数据状态
		// 获取音频文件录音数据大小
		bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
				channelConfig, audioFormat);
		audioRecord = new AudioRecord(audioSource, sampleRateInHz,
				channelConfig, audioFormat, bufferSizeInBytes);

		startRecord();// 开始录音
	}

	private void startRecord() { 
		audioRecord.startRecording();
		isRecord = true;
		// isRecord is set before the thread starts; otherwise the write loop could see false and
		// end at once.
		new Thread(new AudioRecordThread()).start(); 
	}

	/**
	 * 录音线程：写入裸数据并转换为wav文件
	 */
	class AudioRecordThread implements Runnable { 
		@Override
		public void run() {
			// The WAV copy runs only after writeDateTOFile returns, that is after stopRecording
			// has cleared isRecord; an exception skips the remaining steps and leaves the raw file
			// in place.
			try { 
				writeDateTOFile();// 往文件中写入裸数据
				copyWaveFile(oldFileName, fileName);// 给裸数据加上头文件
				// 删除旧文件
				File file = new File(oldFileName);
				if (file.exists())
					file.delete();
			} catch (Exception e) { 
			}
		}
	}

	/**
	 * 结束录音
	 */
	public void stopRecording() { 
		close();
	}

	/**
	 * 释放对象
	 */
	private synchronized void close() {
		if (audioRecord != null) {
			// A second call finds isRecord false and does nothing, so stop and release run once
			// per recording.
			if (isRecord) {
				isRecord = false;
				audioRecord.stop();
				audioRecord.release();
				audioRecord = null;
			}
		}
	}

	/**
	 * 将音频信息写入文件 
	 */
	private void writeDateTOFile() {
		// new一个byte数组用来存一些字节数据，大小为缓冲区大小
		byte[] audiodata = new byte[bufferSizeInBytes];
		FileOutputStream fos = null; 
		try {
			// An existing file with the same name is removed so the raw data starts empty.
			File file = new File(oldFileName);
			if (file.exists()) {
				file.delete();
			}
			fos = new FileOutputStream(file);// 建立一个可存取字节的文件

			while (isRecord) {
				int readsize;
				synchronized (this) {
					// Checked again inside the lock because close may have released the recorder
					// between the loop test and this point.
					if (!isRecord || audioRecord == null) {
						break;
					}
					readsize = audioRecord.read(audiodata, 0,
							bufferSizeInBytes);
				}
				// A read that reports ERROR_INVALID_OPERATION writes nothing, and the loop simply
				// tries again.
				if (AudioRecord.ERROR_INVALID_OPERATION != readsize) {
					try { 
						fos.write(audiodata);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			fos.close();// 关闭写入流
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 取得文件系统路径
	 * 
	 * @return
	 */
	public String getFileAddressGetRaw() {
		String real_path = null; // 真实目录
		// Creates the base, chat and recordingdir folders one level at a time, since mkdir needs
		// the parent to exist; without mounted external storage it uses a fixed internal folder
		// instead. The file name is the current time in milliseconds plus ".raw".
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 有SD卡并且可读写
			real_path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/tbbbs"; // 主目录
			File file = new File(real_path);
			if (!file.exists()) {
				file.mkdir();
			}

			real_path = real_path + "/chat"; // 子目录
			file = new File(real_path);
			if (!file.exists()) {
				file.mkdir();
			}

			real_path = real_path + "/recordingdir"; // 子目录
			file = new File(real_path);
			if (!file.exists()) {
				file.mkdir();
			}
		} else {
			real_path = "/data/data/com.fenlarix.liugong.main/recordingdir";
			File file = new File(real_path);
			if (!file.exists()) {
				file.mkdir();
			}
		}

		oldFileName = real_path + "/" + System.currentTimeMillis() + ".raw";
		return oldFileName;
	}

	/**
	 * 给裸数据加上44字节的wav头信息，得到可以播放的文件。
	 */
	private void copyWaveFile(String inFilename, String outFilename) {
		FileInputStream in = null;
		FileOutputStream out = null;
		long totalAudioLen = 0;
		// The RIFF size counts everything after its own 8 bytes, which is the 36 remaining header
		// bytes plus the audio, so 64000 raw bytes give 64036. byteRate is 16 × 8000 × 2 / 8 =
		// 32000 bytes per second.
		long totalDataLen = totalAudioLen + 36;
		long longSampleRate = sampleRateInHz;
		int channels = 2;
		long byteRate = 16 * sampleRateInHz * channels / 8;
		byte[] data = new byte[bufferSizeInBytes];
		try {
			in = new FileInputStream(inFilename);
			out = new FileOutputStream(outFilename);
			totalAudioLen = in.getChannel().size();
			totalDataLen = totalAudioLen + 36;
			WriteWaveFileHeader(out, totalAudioLen, totalDataLen,
					longSampleRate, channels, byteRate);
			int len;
			while ((len = in.read(data)) != -1) {
				out.write(data, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void WriteWaveFileHeader(FileOutputStream out, long totalAudioLen,
			long totalDataLen, long longSampleRate, int channels, long byteRate)
			throws IOException {
		// Multi-byte fields are stored little-endian, lowest byte first, as the WAV format
		// requires; for example, a sample rate of 8000 (0x1F40) is stored as 0x40, 0x1F, 0, 0.
		byte[] header = new byte[44];
		header[0] = 'R'; // 'RIFF'
		header[1] = 'I';
		header[2] = 'F';
		header[3] = 'F';
		header[4] = (byte) (totalDataLen & 0xff);// 数据大小
		header[5] = (byte) ((totalDataLen >> 8) & 0xff);
		header[6] = (byte) ((totalDataLen >> 16) & 0xff);
		header[7] = (byte) ((totalDataLen >> 24) & 0xff);
		header[8] = 'W';// WAVE
		header[9] = 'A';
		header[10] = 'V';
		header[11] = 'E';
		// FMT Chunk
		header[12] = 'f'; // 'fmt '
		header[13] = 'm';
		header[14] = 't';
		header[15] = ' ';// 过渡字节
		// 数据大小
		header[16] = 16; // 4 bytes: size of 'fmt ' chunk
		header[17] = 0;
		header[18] = 0;
		header[19] = 0;
		// 编码方式 1为PCM编码格式
		header[20] = 1; // format = 1
		header[21] = 0;
		// 通道数
		header[22] = (byte) channels;
		header[23] = 0;
		// 采样率，每个通道的播放速度
		header[24] = (byte) (longSampleRate & 0xff);
		header[25] = (byte) ((longSampleRate >> 8) & 0xff);
		header[26] = (byte) ((longSampleRate >> 16) & 0xff);
		header[27] = (byte) ((longSampleRate >> 24) & 0xff);
		// 音频数据传送速率,采样率*通道数*采样深度/8
		header[28] = (byte) (byteRate & 0xff);
		header[29] = (byte) ((byteRate >> 8) & 0xff);
		header[30] = (byte) ((byteRate >> 16) & 0xff);
		header[31] = (byte) ((byteRate >> 24) & 0xff);
		// 每个采样帧的字节数，通道数*采样位数/8
		header[32] = (byte) (2 * 16 / 8);
		header[33] = 0;
		// 每个样本的数据位数
		header[34] = 16;
		header[35] = 0;
		// Data chunk
		header[36] = 'd';// data
		header[37] = 'a';
		header[38] = 't';
		header[39] = 'a';
		header[40] = (byte) (totalAudioLen & 0xff);
		header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
		header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
		header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
		out.write(header, 0, 44);
	}
}
