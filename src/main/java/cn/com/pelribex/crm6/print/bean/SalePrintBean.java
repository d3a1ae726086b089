/*
 * Card-sale receipt data that adds the owner name and the mobile number, each with its label, to
 * the common fields.
 */
package cn.com.pelribex.crm6.print.bean;

/**
 * 开卡凭证打印对象
 */
public class SalePrintBean extends BasePrintBean {
	public String title_owner = "会员姓名:";
	public String title_mobile = "手机号码:";

	private String owner = "";
	private String mobile = "";

	public SalePrintBean() {
		// Only the title differs from the base defaults.
		head = "CRM开卡凭证";
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
