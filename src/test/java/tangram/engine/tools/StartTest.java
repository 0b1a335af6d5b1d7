/*
 * Starts the activity from the launcher intent of the package zdtx.dajs.mobile. It then checks
 * that the intent resolves to YayoGameMidlet and that the activity stores itself in the static
 * ygm. It also checks that no payment is pending and that SoundManager starts at the system's
 * current music stream volume.
 */
package tangram.engine.tools;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zdtx.dajs.mobile.YayoGameMidlet;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsGame() {
		Context c = RuntimeEnvironment.getApplication();
		Intent i = c.getPackageManager().getLaunchIntentForPackage("zdtx.dajs.mobile");
		YayoGameMidlet a = Robolectric.buildActivity(YayoGameMidlet.class, i).setup().get();
		assertEquals(YayoGameMidlet.class.getName(), i.getComponent().getClassName());
		assertSame(a, YayoGameMidlet.ygm);
		assertFalse(PaymentManager.paying);
		AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(am.getStreamVolume(AudioManager.STREAM_MUSIC), a.soundManager.volume);
	}
}
