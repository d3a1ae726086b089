/*
 * Collects the inputs of a consume request as plain strings: card number and password, two money
 * amounts, pay and business serial numbers, the amount that earns points, a ticket list, an
 * operation-area code with its content, and a prepare flag. It has no Gson annotations, so a
 * serializer that works from fields uses the names as spelled, operationeareaType included, and
 * renaming a field changes its key. The accessors only read and write, with no checks.
 */
package cn.com.pelribex.crmbus.bean.request;

public class ConsumeRequestBean {
    /**
     * moneyforscore ： 可以积积分的买单金额
     */
    private String cardNo;
    /**
     * trueMoney and money are two distinct text amounts; this class never derives one from the
     * other, so the caller must set both.
     */
    private String trueMoney;
    private String money;
    /**
     * paySerialNo and businessNo are independent identifiers, and each stays null unless set.
     */
    private String paySerialNo;
    private String businessNo;

    /**
     * 积分设置计算类型：特殊
     **/
    private String cardPwd;
    private String moneyforscore;
    /**
     * 优惠券设置计算类型：特殊
     **/
    private String ticketNoLst;
    /**
     * 优惠券设置计算类型：特殊:买单去除优惠券金额后可用余额
     **/
    private String canscoreMoney;
    /***
     操作区域编码：主码（0转1：0  主码（刷卡），1  专营码，一维码，2  optcode扫描-二维码，3  optcode  识别-二维码，
     4   小程序码，5   固定二维码，6   货道串码
     10   固定二维码，不存在，用户未注册,11  活动码消费，12  无卡优惠券，13  无卡消费，14  菜折上折，15  快速记账，16  无卡充值）
     */
    private String operationeareaType;
    /**
     * Pairs with operationeareaType. Its code list above is numeric but stored as text, so a code
     * such as 12 is carried as "12" and must be compared as a string.
     */
    private String operationeareaContent;
    /***
     * y:主码预定单，n小码
     */
    private String isprepareFlg;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(String trueMoney) {
        this.trueMoney = trueMoney;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getMoneyforscore() {
        return moneyforscore;
    }

    public void setMoneyforscore(String moneyforscore) {
        this.moneyforscore = moneyforscore;
    }

    /**
     * The ticket list is a single string; this class does no splitting or counting of ticket
     * numbers.
     */
    public String getTicketNoLst() {
        return ticketNoLst;
    }

    public void setTicketNoLst(String ticketNoLst) {
        this.ticketNoLst = ticketNoLst;
    }

    public String getCanscoreMoney() {
        return canscoreMoney;
    }

    public void setCanscoreMoney(String canscoreMoney) {
        this.canscoreMoney = canscoreMoney;
    }

    public String getOperationeareaType() {
        return operationeareaType;
    }

    public void setOperationeareaType(String operationeareaType) {
        this.operationeareaType = operationeareaType;
    }

    public String getOperationeareaContent() {
        return operationeareaContent;
    }

    public void setOperationeareaContent(String operationeareaContent) {
        this.operationeareaContent = operationeareaContent;
    }

    public String getIsprepareFlg() {
        return isprepareFlg;
    }

    public void setIsprepareFlg(String isprepareFlg) {
        this.isprepareFlg = isprepareFlg;
    }
}
