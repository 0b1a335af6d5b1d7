package zdtx.dajs.mobile;

import android.app.Activity;
import android.os.Bundle;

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
}
