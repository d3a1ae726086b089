/*
 * Keeps one process-wide int state, 0 until set, and answers fixed membership questions about it.
 * isKnownState accepts 1 to 7; card reading excludes 3, 5 and 6, and card payment excludes 3 and
 * 5.
 */
package cn.com.pelribex.crm6.settings;

public class BillState {
	private static int state;
	
	public static void setState(int state){
		BillState.state = state;
	}
	
	public static int getState(){
		return state;
	}
	
	public static boolean isKnownState(){
		return state == 1 || state == 2 || state == 3 || state == 4 || state == 5
				|| state == 6 || state == 7;
	}
	
	public static boolean canReadCard(){
		return state == 1 || state == 2 || state == 4 || state == 7;
	}
	
	public static boolean canPayByCard(){
		return state == 1 || state == 2 || state == 4 || state == 6 || state == 7;
	}
	
	public static boolean isWangPos(){
		return state == 2;
	}
	
	public static boolean isSunmi(){
		return state == 5;
	}
}
