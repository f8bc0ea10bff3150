/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves: it remembers whether it is
 * playing and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_WAV = 5;
	public static final int SOUND_PLAYING = 0;
	private static final int SOUND_STOPPED = 1;

	private boolean playing;

	/** A tone of the given frequency (Hz) and duration (ms). */
	public Sound(int freq, long duration) {
	}

	/** A clip of the given data and format. */
	public Sound(byte[] data, int type) {
	}

	public void play(int loop) {
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public int getState() {
		return playing ? SOUND_PLAYING : SOUND_STOPPED;
	}
}
