/*
 * Passes each message's what value to PaymentManager.purchase on the thread of this handler's
 * looper.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

public final class BillingHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		PaymentManager.purchase(msg.what);
	}
}
