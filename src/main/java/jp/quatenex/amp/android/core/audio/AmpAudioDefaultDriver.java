/*
 * Wraps an Android AudioRecord and AudioTrack pair for 16-bit mono PCM voice capture and playback,
 * and reports the chosen sampling rates to native code through AmpJNIWrapper. ready() builds both
 * objects, open() starts them, and close() stops, releases and nulls them, so ready() must run
 * again before a later open(). readRecordData and writePlayData move PCM bytes and return error
 * codes instead of throwing. Each raises the calling thread's priority on its first call after
 * each open().
 */
package jp.quatenex.amp.android.core.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import jp.quatenex.amp.android.core.AmpLogManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;

public class AmpAudioDefaultDriver {

	private static final String TAG						= "[AUDIO_DEFAULT::JAVA]";					// Log Tag

	/**
	 * Candidate rates are tried in order, and the first one that yields an initialized object is
	 * kept and reported to native code.
	 */
	private static final int[] AUDIO_SAMPLE_RATES 		= new int[] { 16000 };
	/**
	 * Milliseconds of audio used as a floor for buffer sizes: 16000 Hz × 2 bytes × 1 channel × 40
	 * / 1000 gives 1280 bytes.
	 */
	private static final int AUDIO_MINBUFFER_FRAME_UNIT = 40;
	/**
	 * Negative values raise the calling thread's scheduling priority when passed to
	 * Process.setThreadPriority.
	 */
	private static final int AUDIO_DEFAULT_PLAY_PRIORITY = -19;
	private static final int AUDIO_DEFAULT_REC_PRIORITY = -19;
	
	private int minRecBufferSize;											// AudioRecord Min buffer 크기
	private int minPlayBufferSize;											// AudioTrack Min buffer 크기
	
	private AudioRecord audioRecord;										// AudioRecord 객체
	private AudioTrack audioTrack;											// AudioTrack 객체
	/**
	 * Audio source used for the AudioRecord. createAudioRecord sets it and switches it to MIC for
	 * the fallback attempt.
	 */
	private int recType;
	/**
	 * Set once the playback thread's priority has been raised. open() clears both flags so that
	 * the threads reading and writing after each open are raised again.
	 */
	private boolean playThreadPriority = false;
	private boolean recThreadPriority = false;
	
	//////////////////////////////////////////////////////////////////////////
	//		기능 함수															//
	//////////////////////////////////////////////////////////////////////////	
	public boolean create() {
		return true;
	}
	
	public void release() {		
	}
	
	/**
	 * Must precede open(). Each creator leaves its field null when no rate initializes, and open()
	 * then rejects the pair.
	 */
	public void ready() {
		this.createAudioRecord();
		this.createAudioTrack();
	}
	
	public boolean open() {
		boolean isOpend = false;
		this.playThreadPriority = false;
		this.recThreadPriority = false;
		// If either object failed to build, close() releases the other one, and false is returned.
		if (this.audioRecord == null || this.audioTrack == null) {
			this.close();
			return isOpend;
		}
		
		try {
			if(this.audioRecord != null) {
				this.audioRecord.startRecording();
			}
			
			// play
			if(this.audioTrack != null) {
				this.audioTrack.play();
			}

			// Reached only when both start calls returned without throwing. Exceptions and Errors
			// are logged and leave the result false.
			isOpend = true;
		}
        catch (Exception e) {
        	AmpLogManager.debug(TAG, "open() exception : " + e.getMessage());
        }
        catch (Error err) {
        	AmpLogManager.debug(TAG, "open() error : " + err.getMessage());
        }

        AmpLogManager.debug(TAG, "open() : " + isOpend + " : minRecBufferSize[" + this.minRecBufferSize + "], [" + this.minPlayBufferSize + "]");
		return isOpend;
	}
	
	@SuppressWarnings("unused")
	private void startMIO() {	
		try {			
			byte audioRecData[];			
			
			// 마이크 읽기 (MINBUFFER SIZE를 기준으로 날린다.)
			if(this.audioRecord != null) {
				audioRecData = new byte[this.minRecBufferSize];
				this.audioRecord.read(audioRecData, 0, this.minRecBufferSize);
			}
		}
        catch (Exception e) {
        	AmpLogManager.debug(TAG, "start() exception : " + e.getMessage());
        }
        catch (Error err) {
        	AmpLogManager.debug(TAG, "start() error : " + err.getMessage());
        }	
	}
		
	public void close() { 
		try {
			// record
			if (this.audioRecord != null) {
				this.audioRecord.stop();
				this.audioRecord.release();
				// Nulling the field lets a repeated close() skip this block and forces ready()
				// before the next open().
				this.audioRecord = null;
			}

			// play
			if(this.audioTrack != null) {
				// Volume is muted and pending data flushed before stop, so queued samples are not
				// played while the track is torn down.
				this.audioTrack.setStereoVolume(0.0f, 0.0f);
				this.audioTrack.flush();
				this.audioTrack.stop();
				this.audioTrack.release();
				this.audioTrack = null;
			}
		}
		catch (Exception e) {
			AmpLogManager.debug(TAG, "close() error : " + e.getMessage());
		}
		catch (Error err) {
			AmpLogManager.debug(TAG, "open() error : " + err.getMessage());
		}
		
		AmpLogManager.debug(TAG, "close() complete");
	}
	
	/**
	 * Returns the byte count from AudioRecord.read, or a negative code: ERROR_INVALID_OPERATION
	 * when no recorder exists, or -3 when read throws.
	 */
	private int readRecordData(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		int readsize = AudioRecord.ERROR_INVALID_OPERATION;
		try {
			// Priority is raised on whichever thread makes the first call after open(), because
			// setThreadPriority with one argument affects the calling thread.
			if (!this.recThreadPriority) {
				android.os.Process.setThreadPriority(AUDIO_DEFAULT_REC_PRIORITY);
				this.recThreadPriority = true;
			}
			if (this.audioRecord != null) {
				readsize = this.audioRecord.read(audioData, offsetInBytes, sizeInBytes);
			}
		} 
		catch (Exception e) {
            readsize = -3;
		}
		catch (Error err) {
			readsize = -3;
		}
		return readsize;
	}
	
	/**
	 * Mirrors readRecordData for playback: returns AudioTrack.write's result, or
	 * AudioRecord.ERROR_INVALID_OPERATION when no track exists or write throws.
	 */
	private int writePlayData(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		int writeSize = AudioRecord.ERROR_INVALID_OPERATION;
		try {
			if (!this.playThreadPriority) {
		        android.os.Process.setThreadPriority(AUDIO_DEFAULT_PLAY_PRIORITY);
		        this.playThreadPriority = true;
			}
			if (this.audioTrack != null) {
				writeSize = this.audioTrack.write(audioData, offsetInBytes, sizeInBytes);
			}
		} 
		catch (Exception e) {
			writeSize = AudioRecord.ERROR_INVALID_OPERATION;
		}
		catch (Error err) {
			writeSize = AudioRecord.ERROR_INVALID_OPERATION;
		}
		return writeSize;
	}
	
	//////////////////////////////////////////////////////////////////////////
	//		음성 함수															//
	//////////////////////////////////////////////////////////////////////////

	private void createAudioRecord() {
		try {
			// Android 3.0이상 디바이스에서는 voice communication으로 한다.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				this.recType = MediaRecorder.AudioSource.VOICE_COMMUNICATION; 
			} else {
				this.recType = MediaRecorder.AudioSource.MIC;
			}

			// Mic를 생성한다.
			for (int rate : AUDIO_SAMPLE_RATES) {
				// getMinBufferSize may return a negative error code, and the comparison below then
				// replaces it with the 40 ms floor.
				this.minRecBufferSize = AudioRecord.getMinBufferSize(rate,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
				
				int minBuffSize = (rate * 2 * 1 * AUDIO_MINBUFFER_FRAME_UNIT) / 1000;
				// Example: a reported minimum of 640 bytes is raised to 1280, while 3584 is kept.
				if (this.minRecBufferSize <= minBuffSize) {
					this.minRecBufferSize = minBuffSize;
				}				

				this.audioRecord = new AudioRecord(this.recType, rate,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, this.minRecBufferSize);

				// Construction can finish without initializing, so the state is checked. An
				// uninitialized recorder is released before the next rate is tried.
				if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
					AmpJNIWrapper.ampKitMioAudioSetRecordSamplingRate(rate);
					AmpLogManager.debug(TAG, "AudioRecord 1st rate : " + rate + ", minBuff : " + this.minRecBufferSize);
					break;
				} else {
					this.audioRecord.release();
					this.audioRecord = null;
				}
			}
	                  	
			// VOICE_COMMUNICATION 방법으로 AudioRecord 생성이 실패하면 MIC 방식으로 다시 시도한다.			
			if (this.audioRecord == null && this.recType != MediaRecorder.AudioSource.MIC) {
				this.recType = MediaRecorder.AudioSource.MIC;

				for (int rate : AUDIO_SAMPLE_RATES) {
					this.minRecBufferSize = AudioRecord.getMinBufferSize(rate,
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.ENCODING_PCM_16BIT);
					
					int minBuffSize = (rate * 2 * 1 * AUDIO_MINBUFFER_FRAME_UNIT) / 1000;
					if (this.minRecBufferSize <= minBuffSize) {
						this.minRecBufferSize = minBuffSize;
					}				
					
					this.audioRecord = new AudioRecord(this.recType, rate,
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.ENCODING_PCM_16BIT, this.minRecBufferSize);
					
					if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
						AmpJNIWrapper.ampKitMioAudioSetRecordSamplingRate(rate);
						AmpLogManager.debug(TAG, "AudioRecord 2st rate : " + rate + ", minBuff : " + minRecBufferSize);
						break;
					} else {
						this.audioRecord.release();
						this.audioRecord = null;
					}
				}
			}
		}
		catch (Exception e) {
			AmpLogManager.debug(TAG, "fail to load AudioRecord craete : " + e.getMessage());
		}
	}
	
	private void createAudioTrack() {
		try {
			// Audio Track생성
			boolean needLargeBufferSize = false;
			// Huawei Glory와 같은 디바이스는 getMinBufferSize 가 게산된 size보다 크게 설정
			if(Build.BRAND.equalsIgnoreCase("HUAWEI") == true) {
				needLargeBufferSize = true;
			}
						
			for (int rate : AUDIO_SAMPLE_RATES) {
				this.minPlayBufferSize = AudioTrack.getMinBufferSize(rate,
																	AudioFormat.CHANNEL_OUT_MONO,
																	AudioFormat.ENCODING_PCM_16BIT);
				
				int minBuffSize = (rate * 2 * 1 * AUDIO_MINBUFFER_FRAME_UNIT) / 1000;
				if (this.minPlayBufferSize <= minBuffSize) {
					this.minPlayBufferSize = minBuffSize;
				}
				
				if(needLargeBufferSize) {
					this.minPlayBufferSize = this.minPlayBufferSize + this.minPlayBufferSize; 
				}
				
				// STREAM_VOICE_CALL plays the output as call audio, and MODE_STREAM means data
				// arrives through repeated write calls.
				this.audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
						rate, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, minPlayBufferSize,
						AudioTrack.MODE_STREAM);

				// On success the rate is reported to native code and the loop stops. Otherwise the
				// track is released and the field nulled, so open() detects the failure.
				if (this.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
					AmpJNIWrapper.ampKitMioAudioSetPlaySamplingRate(rate);
					AmpLogManager.debug(TAG, "AudioTrack rate : " + rate + ", minBuff : " + minPlayBufferSize);
					break;
				} else {
					this.audioTrack.release();
					this.audioTrack = null;
				}
			}
		}
		 catch (Exception e) {
			 AmpLogManager.debug(TAG, "fail to load AudioTrack craete : " + e.getMessage());
		}
	}
}
