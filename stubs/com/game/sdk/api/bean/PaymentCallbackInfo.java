package com.game.sdk.api.bean;

/** Stand-in for the channel SDK's payment result; the billing stand-in never pays, so it is empty. */
public class PaymentCallbackInfo {
}
