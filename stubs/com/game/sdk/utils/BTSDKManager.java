package com.game.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;

/** Stand-in for the channel's billing service: it logs the order and answers unpaid. */
public class BTSDKManager {
	private static final BTSDKManager instance = new BTSDKManager();

	public interface OnPaymentListener {
		void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

		void paymentError(PaymentErrorMsg paymentErrorMsg);
	}

	public static BTSDKManager getInstance() {
		return instance;
	}

	public void showPay(Context context, String roleId, String price, int serverId, String productName,
			String productDesc, String orderID, OnPaymentListener listener) {
		Log.d("BTSDKManager", "showPay " + orderID + " " + productName + " " + price + " role " + roleId + " server " + serverId);
		listener.paymentError(new PaymentErrorMsg("unpaid"));
	}
}
