/*
 * Common receipt fields. The label strings are public with fixed defaults that subclasses or
 * callers may change. The values are private and start as empty strings, so a field that was never
 * set prints as nothing rather than as null.
 */
package cn.com.pelribex.crm6.print.bean;

/**
 * 打印凭证基类：标题、分隔线、操作员、日期和卡号
 */
public class BasePrintBean {
	public String head = "";
	public String divider = "--------------------------------";
	public String start_operator = "操作员:";
	public String start_date = "日期:";
	public String title_cardno = "会员卡号:";

	private String operator = "";
	private String date = "";
	private String cardNo = "";

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
