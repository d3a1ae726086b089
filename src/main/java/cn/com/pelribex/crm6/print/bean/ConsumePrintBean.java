/*
 * Holds the text for one consumption receipt. It carries store and terminal details, the
 * transaction number and the total spent. It also holds how that total splits across stored value,
 * points and coupons, plus the remaining money and points balances. Labels are public fields and
 * values are private strings that start empty. A boolean marks a fast consume, and
 * ReceiptQueueBuilder passes the filled bean to its line builder's consume method.
 */
package cn.com.pelribex.crm6.print.bean;

/**
 * 消费凭证打印对象
 */
public class ConsumePrintBean extends BasePrintBean {
	
	public String title_mcname = "门店名称:";
	public String start_terminal = "终端号:";
	public String start_seriano = "交易序号:";
	public String start_leftmoney = "余额:";
	
	/**
	 * Labels for the amount, its type and the split of the amount across stored value, points and
	 * coupons.
	 */
	public String start_money = "消费金额:";
	public String start_type = "消费类型:";
	public String start_remain_cost = "储值消费:";
	public String start_score_cost = "积分消费:";
	public String start_coupon_cost = "券消费:";
	public String start_leftscore = "积分余额:";
	
	private String terminalNo = "";
	private String mcName = "";
	private String serialNo = "";
	private String leftMoney = "";
	
	private String consume = "";
	private String consumeType = "";
	private String remainCost = "";
	private String scoreCost = "";
	private String couponCost = "";
	
	private String leftScore = "";

	/**
	 * Defaults to false, so a bean counts as a normal consume unless setFastConsume(true) is
	 * called.
	 */
	private boolean isFastConsume;
	
	public ConsumePrintBean() {
		// The inherited head supplies the receipt title.
		head = "CRM消费凭证";
	}

	/**
	 * Uses the JavaBeans "is" getter form, so tools that read bean properties see this as a
	 * boolean property named fastConsume.
	 */
	public boolean isFastConsume() {
		return isFastConsume;
	}

	public void setFastConsume(boolean fastConsume) {
		isFastConsume = fastConsume;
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

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getLeftMoney() {
		return leftMoney;
	}

	public void setLeftMoney(String leftMoney) {
		this.leftMoney = leftMoney;
	}

	public String getConsume() {
		return consume;
	}

	public void setConsume(String consume) {
		this.consume = consume;
	}

	public String getConsumeType() {
		return consumeType;
	}

	public void setConsumeType(String consumeType) {
		this.consumeType = consumeType;
	}

	public String getRemainCost() {
		return remainCost;
	}

	public void setRemainCost(String remainCost) {
		this.remainCost = remainCost;
	}

	public String getScoreCost() {
		return scoreCost;
	}

	public void setScoreCost(String scoreCost) {
		this.scoreCost = scoreCost;
	}

	public String getCouponCost() {
		return couponCost;
	}

	public void setCouponCost(String couponCost) {
		this.couponCost = couponCost;
	}

	public String getLeftScore() {
		return leftScore;
	}

	public void setLeftScore(String leftScore) {
		this.leftScore = leftScore;
	}
	
	

}
