/*
 * Returns the device's Android build product name, which PrintUtils matches to pick a printer
 * type.
 */
package com.sellato.printlib;

import android.os.Build;

public class DeviceInfo {

	public static String getProduct() {
		return Build.PRODUCT;
	}
}
