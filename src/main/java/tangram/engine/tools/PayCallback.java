/*
 * Receives the outcome of a billing request started by PaymentManager.purchase. Whatever the
 * outcome, it clears the paying flag, then passes 1 for success or 0 otherwise to yayoCallback.
 */
package tangram.engine.tools;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.game.UMGameAgent;

final class PayCallback implements GameInterface.IPayCallback {
	
	@Override
	public final void onResult(int result, String paycode, Object extra) {
		// Only result 1 counts as success; every other value takes the default branch and sends no
		// pay report.
		switch(result){
			case 1:
				PaymentManager.paying = false;
				// Each paycode that purchase can send gets its own fixed UMGameAgent.pay report;
				// an unmatched paycode sends no report but still reaches yayoCallback(1).
				if(paycode.equals("001"))
					UMGameAgent.pay(6, "00", 1, 0, 5);
				else if(paycode.equals("002"))
					UMGameAgent.pay(2, "01", 1, 20, 5);
				else if(paycode.equals("003"))
					UMGameAgent.pay(4, "02", 1, 44, 5);
				else if(paycode.equals("004"))
					UMGameAgent.pay(6, "03", 1, 72, 5);
				else if(paycode.equals("005"))
					UMGameAgent.pay(8, "04", 1, 104, 5);
				else if(paycode.equals("006"))
					UMGameAgent.pay(10, "05", 1, 140, 5);
				else if(paycode.equals("007"))
					UMGameAgent.pay(20, "06", 1, 300, 5);
				else if(paycode.equals("008"))
					UMGameAgent.pay(2, "07", 1, 0, 5);
				else if(paycode.equals("009"))
					UMGameAgent.pay(6, "08", 1, 0, 5);
				else if(paycode.equals("010"))
					UMGameAgent.pay(12, "09", 1, 0, 5);
				else if(paycode.equals("011"))
					UMGameAgent.pay(20, "10", 1, 0, 5);
				systools.sstl.yayoCallback(1);
				break;
			default:
				PaymentManager.paying = false;
				systools.sstl.yayoCallback(0);
				break;
		}
	}
}
