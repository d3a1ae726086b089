/*
 * Holds the text for one charge receipt. Public fields carry the label wording and private String
 * fields carry the matching values. Every value starts as an empty string rather than null. The
 * constructor sets the inherited title, setters fill in the values, and ReceiptQueueBuilder passes
 * the bean to its line builder when the receipt is queued for printing.
 */
package cn.com.pelribex.crm6.print.bean;

/**
 * 充值凭证打印对象
 */
public class ChargePrintBean extends BasePrintBean {
	
	/**
	 * Label text paired with the value fields below; being public and non-final, each instance's
	 * wording can be changed directly.
	 */
	public String title_mcname = "门店名称:";
	public String start_terminal = "终端号:";
	public String start_seriano = "交易序号:";
	public String start_owner = "会员姓名:";
	public String start_chargemoney = "充值金额:";
	public String start_chargetype = "充值方式:";
	public String start_leftmoney = "余额:";
	public String start_giftmoney = "赠送金额:";
	
	/**
	 * Values are held as already formatted strings, so amounts must be turned into text before
	 * they are set.
	 */
	private String terminalNo = "";
	private String mcName = "";
	private String chargeType = "";
	private String serialNo = "";
	private String chargeMoney = "";
	private String giftMoney = "";
	private String leftMoney = "";
	private String customName = "";
	
	public ChargePrintBean() {
		// head is inherited from BasePrintBean, and setting it here gives every charge receipt its
		// title.
		head = "CRM充值凭证";
	}
	
	public String getChargeType() {
		return chargeType;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getChargeMoney() {
		return chargeMoney;
	}
	public void setChargeMoney(String chargeMoney) {
		this.chargeMoney = chargeMoney;
	}
	public String getLeftMoney() {
		return leftMoney;
	}
	public void setLeftMoney(String leftMoney) {
		this.leftMoney = leftMoney;
	}
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public String getMcName() {
		return mcName;
	}

	public void setMcName(String mcName) {
		this.mcName = mcName;
	}

	public String getGiftMoney() {
		return giftMoney;
	}

	public void setGiftMoney(String giftMoney) {
		this.giftMoney = giftMoney;
	}

}
