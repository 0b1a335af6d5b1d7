/*
 * Checks the payment path under Robolectric with the stub billing SDK, which posts result code 2
 * to the main looper. A purchase sets PaymentManager.paying, and once the looper idles that answer
 * clears paying and leaves 0 in systools.sstl.payResult.
 */
package tangram.engine.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zdtx.dajs.mobile.YayoGameMidlet;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	@Before
	public void start() {
		Robolectric.buildActivity(YayoGameMidlet.class).setup();
		// Neither answer ever writes -1, so a value still at -1 later shows that no answer
		// arrived.
		systools.sstl.payResult = -1;
	}

	@Test
	public void unpaidAnswerAndPurchaseIgnoredWhilePaying() {
		PaymentManager.purchase(0);
		assertTrue(PaymentManager.paying);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PaymentManager.paying);
		assertEquals(0, systools.sstl.payResult);
		// Forcing paying true stands for a purchase already in progress, so purchase(10) must post
		// nothing: paying stays set and payResult stays -1.
		PaymentManager.paying = true;
		systools.sstl.payResult = -1;
		PaymentManager.purchase(10);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PaymentManager.paying);
		assertEquals(-1, systools.sstl.payResult);
	}

	@Test
	public void paidAnswerReportedAndReachesGame() {
		UMGameAgent.setDebugMode(true);
		PaymentManager.paying = true;
		// A direct paid answer with code 1 must clear paying and pass 1 straight through to the
		// game.
		new PayCallback().onResult(1, "007", null);
		assertFalse(PaymentManager.paying);
		assertEquals(1, systools.sstl.payResult);
		for(ShadowLog.LogItem li : ShadowLog.getLogsForTag("MobclickAgent"))
			assertTrue(li.msg, li.msg.contains("network"));
	}

	@Test
	public void purchaseFromGameThreadRunsOnUiThread() throws Exception {
		// A message sent from another thread is only queued on the handler's looper, so nothing
		// changes until the main looper idles.
		Thread t = new Thread(() -> PaymentManager.handler.sendEmptyMessage(4));
		t.start();
		t.join();
		assertFalse(PaymentManager.paying);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PaymentManager.paying);
		assertEquals(0, systools.sstl.payResult);
	}
}
