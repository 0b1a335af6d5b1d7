/*
 * This is the main activity. It stores itself in the static ygm, starts analytics and payment when
 * it is created, and ties a SoundManager to its lifecycle. Music stops on pause, restarts on
 * resume, and is released before the activity is destroyed. The volume keys are consumed to step
 * the sound manager's volume, and all other keys fall through to Activity.
 */
package zdtx.dajs.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.analytics.game.UMGameAgent;

import tangram.engine.tools.PaymentManager;
import tangram.engine.tools.SoundManager;

public class YayoGameMidlet extends Activity {
	public static YayoGameMidlet ygm;
	public SoundManager soundManager;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		ygm = this;
		UMGameAgent.init(this);
		PaymentManager.initialize();
		soundManager = new SoundManager(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		soundManager.stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundManager.restartMusic();
	}

	@Override
	protected void onDestroy() {
		soundManager.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			soundManager.volumeUp();
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			soundManager.volumeDown();
		else
			return super.onKeyDown(keyCode, event);
		// Returning true marks the volume key as handled, so the event goes no further.
		return true;
	}
}
