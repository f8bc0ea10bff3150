/*
 * Loads two WAV clips from resources into Nokia Sound objects and plays either clip once on
 * request, first stopping a clip that is playing.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;

class SoundPlayer {
  private Sound winPlayer;
  private byte [] soundDataArray;
	private InputStream is;
  int volume = 1;

  SoundPlayer() {
    // Each clip is read by one call into a buffer of 10000 bytes, so at most that many bytes are
    // read.
    int sSize = 10000 ;
    soundDataArray = new byte[sSize];

    try {
      is = this.getClass().getResourceAsStream("/s1.wav");
      is.read(soundDataArray, 0, soundDataArray.length);
      is.close();
      winPlayer = new Sound(soundDataArray, Sound.FORMAT_WAV);
    } catch (OutOfMemoryError me) {
      me.printStackTrace();
      winPlayer = null;
    } catch (Exception ex) {
      ex.printStackTrace();
      winPlayer = null;
    }

    // A new buffer keeps the second read from overwriting the win clip's bytes.
    soundDataArray = new byte[sSize];
    try {
      is = this.getClass().getResourceAsStream("/s2.wav");
      is.read(soundDataArray, 0, soundDataArray.length);
      is.close();
      tickPlayer = new Sound(soundDataArray, Sound.FORMAT_WAV);
    } catch (OutOfMemoryError me) {
      me.printStackTrace();
      tickPlayer = null;
    } catch (Exception ex) {
      ex.printStackTrace();
      tickPlayer = null;
    }
  }

  /**
   * If a clip failed to load, its field is null and that clip is not played.
   */
  void playWinSound() {
    stopSounds();
    if (winPlayer != null) winPlayer.play(1);
  }
  
  void playTickSound() {
    stopSounds();
    if (tickPlayer != null) tickPlayer.play(1);
  }
 
  /**
   * Stops at most one clip: the win clip if it is playing, otherwise the tick clip.
   */
  void stopSounds() {
    if (winPlayer != null && winPlayer.getState() == Sound.SOUND_PLAYING) {
      winPlayer.stop();
    } else if (tickPlayer != null && tickPlayer.getState() == Sound.SOUND_PLAYING) {
      tickPlayer.stop();
    }
  }
 
  private Sound tickPlayer;
}
