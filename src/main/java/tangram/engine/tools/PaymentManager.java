/*
 * Starts a billing request for one of eleven numbered items. A static paying flag allows only one
 * request at a time, and PayCallback clears it when the result arrives.
 */
package tangram.engine.tools;

import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import zdtx.dajs.mobile.YayoGameMidlet;

public final class PaymentManager {
	private static PaymentManager instance;
	private static int payIndex;
	// set while a billing request is waiting for its callback
	public static boolean paying = false;
	
	public static Handler handler;
	
	
	static{
		handler = new BillingHandler();
	}

	public static void initialize() {
		GameInterface.initializeApp(YayoGameMidlet.ygm);
		paying = false;
		instance = new PaymentManager();
	}
	
	/**
	 * Does nothing while paying is set, so if a callback never arrives, every later purchase is
	 * ignored.
	 */
	public static void purchase(int index){
		if(paying)
			return ;
		paying = true;
		payIndex = index;
		String paycode="001";
		// Index 0 to 10 maps to paycodes "001" to "011"; for example, 3 gives "004". Any other
		// index keeps the default "001".
		switch(index){
		case 0:
			paycode = "001";
			break;
		case 1:
			paycode= "002";
			break;
		case 2:
			paycode = "003";
			break;
		case 3:
			paycode = "004";
			break;
		case 4:
			paycode = "005";
			break;
		case 5:
			paycode = "006";
			break;
		case 6:
			paycode = "007";
			break;
		case 7:
			paycode = "008";
			break;
		case 8:
			paycode = "009";
			break;
		case 9:
			paycode = "010";
			break;
		case 10:
			paycode = "011";
			break;
		}
		GameInterface.doBilling(YayoGameMidlet.ygm, true, true, paycode, null, new PayCallback());
		
	}
}
