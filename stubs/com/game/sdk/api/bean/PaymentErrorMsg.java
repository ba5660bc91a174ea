package com.game.sdk.api.bean;

/** Stand-in for the channel SDK's payment error. */
public class PaymentErrorMsg {
	public final String msg;

	public PaymentErrorMsg(String msg) {
		this.msg = msg;
	}
}
