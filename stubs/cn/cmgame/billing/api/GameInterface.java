// Stand-in for the operator's billing SDK, which no registry serves: it answers every request unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class GameInterface {
	public interface IPayCallback {
		void onResult(int result, String paycode, Object extra);
	}

	public static void initializeApp(Activity a) {
	}

	public static void doBilling(Activity a, boolean sms, boolean repeat, String paycode, String data, IPayCallback cb) {
		new Handler(Looper.getMainLooper()).post(() -> cb.onResult(2, paycode, null));
	}
}
