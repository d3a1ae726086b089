/*
 * Receives a payment outcome: success with tip and trace number, a plain failure, or an error
 * message.
 */
package cn.com.pelribex.crm6.tcslpub.pay;

public interface PayListener {
	/**
	 * 支付成功
	 */
	void onSuccess(String paySuccessTip, String payTraceNo);

	/**
	 * 支付失败
	 */
	void onFailure();
	
	/**
	 * 支付错误信息
	 */
	void onError(String msg);
}
