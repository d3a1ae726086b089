/*
 * Carries a card number, the needpwd flag and a password as strings, and is the base of
 * QueryCardForConsumeRequest. It spells the names in lowercase, cardno and cardpwd, unlike cardNo
 * in the other beans.
 */
package cn.com.pelribex.crmbus.bean.request;

public class QueryCardRequestBean {
    private String cardno;
    private String needpwd;
    private String cardpwd;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getNeedpwd() {
        return needpwd;
    }

    public void setNeedpwd(String needpwd) {
        this.needpwd = needpwd;
    }

    public String getCardpwd() {
        return cardpwd;
    }

    public void setCardpwd(String cardpwd) {
        this.cardpwd = cardpwd;
    }
}
