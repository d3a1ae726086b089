package com.sellato.printlib;

public enum PrintType {
	/**
	 * 不支持打印
	 */
	PRINT_TYPE_NONE(0),
	/**
	 * 蓝牙打印
	 */
	PRINT_TYPE_BT(1),
	PRINT_TYPE_SP(2),
	PRINT_TYPE_SPN(3);
	
	
	/**
	 * The numeric code passed to the constructor; no method reads it.
	 */
	private int value=0;

	private PrintType(int value) {
        this.value = value;
    }
}
