/*
 * Exercises SoundManager through the activity that owns it. Effects (type 0 in loadSound) go
 * through a SoundPool, and the test reads that pool's played list by reflection. Music (type 1)
 * goes through the single MediaPlayer held in player. Each new play releases the previous player,
 * and pausing or destroying the activity releases the current one.
 */
package tangram.engine.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import zdtx.dajs.mobile.YayoGameMidlet;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	ActivityController<YayoGameMidlet> ac;
	SoundManager sm;

	@Before
	public void start() {
		// Gives every data source default media info, so the shadow player can prepare and play
		// the dummy file without failing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ac = Robolectric.buildActivity(YayoGameMidlet.class).setup();
		sm = ac.get().soundManager;
	}

	@Test
	public void effectLoadedPlayedPausedResumed() {
		sm.loadSound("s.ogg", (byte) 0, (short) 3);
		sm.playSound(3, 0);
		List<?> played = ReflectionHelpers.getField(shadowOf((SoundPool) ReflectionHelpers.getField(sm, "soundPool")), "playedSounds");
		assertEquals(1, played.size());
		sm.stopSound(3);
		// After stopSound(3), playing id 3 again adds nothing to the played list, so the count
		// stays at 1.
		sm.playSound(3, 1);
		assertEquals(1, played.size());
	}

	@Test
	public void musicLoopsFollowsActivitySwitchesAndIsReleased() {
		sm.loadSound("s.ogg", (byte) 1, (short) 1);
		sm.loadSound("s.ogg", (byte) 1, (short) 2);
		// A second argument of -1 makes the track loop, while the later call with 0 gives a player
		// that does not loop.
		sm.playSound(1, -1);
		MediaPlayer p = sm.player;
		assertTrue(p.isPlaying() && p.isLooping());
		// Pausing the activity releases the player outright (state END), and resuming builds a new
		// one that loops again.
		ac.pause();
		assertEquals(State.END, shadowOf(p).getState());
		ac.resume();
		p = sm.player;
		assertTrue(p.isPlaying() && p.isLooping());
		// Starting another track releases the player that was playing before the new one starts.
		sm.playSound(2, 0);
		assertEquals(State.END, shadowOf(p).getState());
		p = sm.player;
		assertTrue(p.isPlaying() && !p.isLooping());
		sm.stopSound(2);
		assertEquals(State.END, shadowOf(p).getState());
		sm.playSound(2, 0);
		p = sm.player;
		// Destroying the activity releases whichever player is current at that moment.
		ac.pause().stop().destroy();
		assertEquals(State.END, shadowOf(p).getState());
	}

	@Test
	public void volumeKeysStepMusicStream() {
		AudioManager am = (AudioManager) ac.get().getSystemService(Context.AUDIO_SERVICE);
		int v = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		assertTrue(ac.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Each key press moves the music stream by exactly one step, and the key event is reported
		// as handled.
		assertEquals(v + 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(ac.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(v, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
