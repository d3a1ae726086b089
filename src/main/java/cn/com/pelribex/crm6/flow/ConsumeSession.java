/*
 * Holds the state of one consume run in a process-wide instance: whether it is running, and the
 * serial and card numbers captured during it. create replaces the instance and must come before
 * getInstance, which returns null until then. start and finish both clear the numbers and differ
 * only in the running flag. Every call logs at error level.
 */
package cn.com.pelribex.crm6.flow;

import android.util.Log;

public class ConsumeSession {
	private static ConsumeSession instance;
	private boolean consuming;
	private String serialNo;
	private String cardNo;
	
	private ConsumeSession(){
	}
	
	public static ConsumeSession create(){
		Log.e("ConsumeSession", "create");
		instance = new ConsumeSession();
		return instance;
	}
	
	public static ConsumeSession getInstance(){
		return instance;
	}
	
	public void start(){
		Log.e("ConsumeSession", "start");
		consuming = true;
		serialNo = null;
		cardNo = null;
	}
	
	public void finish(){
		Log.e("ConsumeSession", "finish");
		consuming = false;
		serialNo = null;
		cardNo = null;
	}
	
	public boolean isConsuming(){
		Log.e("ConsumeSession", "isConsuming " + consuming);
		return consuming;
	}
	
	public String getSerialNo(){
		Log.e("ConsumeSession", "getSerialNo " + serialNo);
		return serialNo;
	}
	
	public void setSerialNo(String serialNo){
		Log.e("ConsumeSession", "setSerialNo " + serialNo);
		this.serialNo = serialNo;
	}
	
	public String getCardNo(){
		Log.e("ConsumeSession", "getCardNo " + cardNo);
		return cardNo;
	}
	
	public void setCardNo(String cardNo){
		Log.e("ConsumeSession", "setCardNo " + cardNo);
		this.cardNo = cardNo;
	}
}
