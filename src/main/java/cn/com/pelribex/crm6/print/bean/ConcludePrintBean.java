/*
 * Holds the figures printed on an end-of-shift summary. Labels sit in public fields and the values
 * in private strings that start empty. There is also an optional list of name and amount pairs,
 * built from the inner ChargeItemBean class. The constructor sets the inherited title, callers
 * fill the bean through setters, and ReceiptQueueBuilder hands it to its line builder's conclude
 * method to produce the printed lines.
 */
package cn.com.pelribex.crm6.print.bean;

import java.util.List;

/**
 * 结班单打印对象
 */
public class ConcludePrintBean extends BasePrintBean {
	
	public String start_begin = "开始时间:";
	public String start_end = "打印时间:";
	public String title_mcname = "门店名称:";
	public String start_terminal = "终端号:";
	public String start_sale_count = "售卡总数:";
	public String start_realcharge_count = "实收金额合计:";
	public String start_charge_count = "充入金额合计:";
	/**
	 * Unlike the other labels this one has no colon and no value field of its own; it sits just
	 * before the three consume amount labels.
	 */
	public String start_consume_count = "消费收款情况";
	public String start_consume_save = "储值实收金额:";
	public String start_consume_score = "积分实收金额:";
	public String start_consume_coupon = "券实收金额:";
	
	private String beginTime = "";
	private String printTime = "";
	private String mcName = "";
	private String terminalNo = "";
	private String saleCount = "";
	private String chargeMoney = "";
	private String realChargeMoney = "";
	private String saveConsume = "";
	private String scoreConsume = "";
	private String couponConsume = "";
	/**
	 * Unlike the String fields this list has no initializer, so it stays null until setChargeList
	 * is called and readers must allow for that.
	 */
	private List<ChargeItemBean> chargeList;
	
	public ConcludePrintBean() {

		// The inherited head supplies the summary's title.
		head = "CRM结班单";
	}
	
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getPrintTime() {
		return printTime;
	}
	public void setPrintTime(String printTime) {
		this.printTime = printTime;
	}
	public String getMcName() {
		return mcName;
	}
	public void setMcName(String mcName) {
		this.mcName = mcName;
	}
	public String getTerminalNo() {
		return terminalNo;
	}
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	public String getSaleCount() {
		return saleCount;
	}
	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}
	public String getChargeMoney() {
		return chargeMoney;
	}
	public void setChargeMoney(String chargeMoney) {
		this.chargeMoney = chargeMoney;
	}
	public String getRealChargeMoney() {
		return realChargeMoney;
	}
	public void setRealChargeMoney(String realChargeMoney) {
		this.realChargeMoney = realChargeMoney;
	}
	public String getSaveConsume() {
		return saveConsume;
	}
	public void setSaveConsume(String saveConsume) {
		this.saveConsume = saveConsume;
	}
	public String getScoreConsume() {
		return scoreConsume;
	}
	public void setScoreConsume(String scoreConsume) {
		this.scoreConsume = scoreConsume;
	}
	public String getCouponConsume() {
		return couponConsume;
	}
	public void setCouponConsume(String couponConsume) {
		this.couponConsume = couponConsume;
	}

	public List<ChargeItemBean> getChargeList() {
		return chargeList;
	}

	/**
	 * Keeps the caller's list reference itself, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setChargeList(List<ChargeItemBean> chargeList) {
		this.chargeList = chargeList;
	}

	/**
	 * ChargeItemBean is a non-static inner class, so creating one needs an enclosing instance, for
	 * example bean.new ChargeItemBean(). Its name and money also default to empty strings.
	 */
	public class ChargeItemBean {
		private String name = "";
		private String money = "";
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
	}
	
}
