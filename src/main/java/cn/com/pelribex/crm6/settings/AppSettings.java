/*
 * Stores app-wide settings as static accessors over one private SharedPreferences file named
 * app_setting: a device id string, print on/off flags, and print copy counts for sale, charge and
 * consume. setApplication must run before any getter or setter, since each one opens the
 * preferences through the stored Application. Unset flags read as true, unset counts as 1, and an
 * unset device id as an empty string.
 */
package cn.com.pelribex.crm6.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppSettings {
	/**
	 * Null until setApplication runs; every accessor dereferences it.
	 */
	private static Application mApplication;
	
	/**
	 * Holding the Application rather than an Activity keeps the context valid for the life of the
	 * process.
	 */
	public static void setApplication(Application application){
		mApplication = application;
	}
	
	private static String getString(String key){
		SharedPreferences sp = mApplication.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	
	private static void putString(String key, String value){
		SharedPreferences sp = mApplication.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}
	
	private static boolean getBoolean(String key, boolean defaultValue){
		SharedPreferences sp = mApplication.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}
	
	private static void putBoolean(String key, boolean value){
		SharedPreferences sp = mApplication.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	private static int getInt(String key, int defaultValue){
		SharedPreferences sp = mApplication.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}
	
	private static void putInt(String key, int value){
		SharedPreferences sp = mApplication.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static String getDeviceUuid(){
		return getString("device_uuid");
	}
	
	public static void setDeviceUuid(String uuid){
		putString("device_uuid", uuid);
	}
	
	public static boolean isPrintEnableSale(){
		return getBoolean("print_enable_sale", true);
	}
	
	public static void setPrintEnableSale(boolean enable){
		putBoolean("print_enable_sale", enable);
	}
	
	public static boolean isPrintEnableCharge(){
		return getBoolean("print_enable_charge", true);
	}
	
	public static void setPrintEnableCharge(boolean enable){
		putBoolean("print_enable_charge", enable);
	}
	
	public static boolean isPrintEnableConsume(){
		return getBoolean("print_enable_consume", true);
	}
	
	public static void setPrintEnableConsume(boolean enable){
		putBoolean("print_enable_consume", enable);
	}
	
	/**
	 * Counts are stored as given; nothing here rejects zero or negative numbers.
	 */
	public static int getPrintSaleNumber(){
		return getInt("print_sale_number", 1);
	}
	
	public static void setPrintSaleNumber(int number){
		putInt("print_sale_number", number);
	}
	
	public static int getPrintChargeNumber(){
		return getInt("print_charge_number", 1);
	}
	
	public static void setPrintChargeNumber(int number){
		putInt("print_charge_number", number);
	}
	
	public static int getPrintConsumeNumber(){
		return getInt("print_consume_number", 1);
	}
	
	public static void setPrintConsumeNumber(int number){
		putInt("print_consume_number", number);
	}
}
