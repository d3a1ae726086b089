/*
 * Holds report totals that Gson binds from JSON, split by the existing note into a swiped-card
 * group prefixed m and a no-swipe group prefixed nm. Three shared totals cover refund count,
 * refund amount and recharge sales. Each group carries one amount per payment way, seven in all,
 * plus its own refund amount and count; only the swiped group also has a sale count. Two derived
 * getters add up the seven payment-way amounts of a group, so those fields must be filled first,
 * by Gson or by the setters.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

public class ReportBean {
    //备注:[m]代表刷卡(卡扣款),[nm]代表无刷卡(现金扣款)

    /*
    1.backcntTotal   退款总笔数
    2.backmonTotal   退款总金额
    3.rechargemonTotal  备用金报表课销量
     */


    @SerializedName("backcntTotal")
    private int backcntTotal;
    /**
     * Counts are int and amounts are double, so a key missing from the JSON leaves 0 rather than
     * null, and an absent value can't be told apart from a real zero.
     */
    @SerializedName("backmonTotal")
    private double backmonTotal;
    @SerializedName("rechargemonTotal")
    private double rechargemonTotal;

    /**
     * 刷卡 mbackMoney   退款金额
     * 刷卡 mbackcnt     退款笔数
     * 刷卡 msalecnt     销量
     */

    @SerializedName(value = "mbackMoney")
    private double mbackMoney;
    /**
     * Swiped-group refund count; its no-swipe counterpart is nmbackcnt, and no code here ties
     * either one to backcntTotal, so that total is whatever the JSON supplies.
     */
    @SerializedName("mbackcnt")
    private int mbackcnt;

    /**
     * The sale count exists only for the swiped group; this class has no nm version of it.
     */
    @SerializedName("msalecnt")
    private int msalecnt;


    /**
     * The seven swiped amounts from here down to mzp are exactly the terms that getmChargeTotal
     * adds, so a new payment way must be added to that sum as well.
     */
    @SerializedName("mqt")
    private double mqt;//      其他  刷卡  付款
    @SerializedName("msh")
    private double msh;//      闪惠  刷卡   付款
    @SerializedName("mwx")
    private double mwx;//      口碑  刷卡   付款
    @SerializedName("mxj")
    private double mxj;//      现金  刷卡   付款
    @SerializedName("myhk")
    private double myhk;//     银行卡 刷卡 付款
    @SerializedName("mzfb")
    private double mzfb;//     支付宝 刷卡 付款
    @SerializedName("mzp")
    private double mzp;//      赠品  刷卡 付款
    /***********************************/

    @SerializedName(value = "nmbackMoney")
    private double nmbackMoney;
    @SerializedName("nmbackcnt")
    private int nmbackcnt;


    /**
     * The seven no-swipe amounts from here down to nmzp mirror the swiped ones and feed
     * getNmChargeTotal.
     */
    @SerializedName(value = "nmqt")
    private double nmqt;//     其他 无刷卡  付款
    @SerializedName(value = "nmsh")
    private double nmsh;//      闪惠 无刷卡  付款
    @SerializedName(value = "nmwx")
    private double nmwx;//      口碑 无刷卡  付款
    @SerializedName(value = "nmxj")
    private double nmxj;//      现金 无刷卡  付款
    @SerializedName(value = "nmyhk")
    private double nmyhk;//      银行卡 无刷卡 付款
    @SerializedName(value = "nmzfb")
    private double nmzfb;//      支付宝 无刷卡 付款
    @SerializedName(value = "nmzp")
    private double nmzp;//       赠品 无刷卡  付款

    public int getBackcntTotal() {
        return backcntTotal;
    }

    public void setBackcntTotal(int backcntTotal) {
        this.backcntTotal = backcntTotal;
    }

    public double getBackmonTotal() {
        return backmonTotal;
    }

    public void setBackmonTotal(double backmonTotal) {
        this.backmonTotal = backmonTotal;
    }

    public double getRechargemonTotal() {
        return rechargemonTotal;
    }

    public void setRechargemonTotal(double rechargemonTotal) {
        this.rechargemonTotal = rechargemonTotal;
    }

    public double getMbackMoney() {
        return mbackMoney;
    }

    public void setMbackMoney(double mbackMoney) {
        this.mbackMoney = mbackMoney;
    }

    public int getMbackcnt() {
        return mbackcnt;
    }

    public void setMbackcnt(int mbackcnt) {
        this.mbackcnt = mbackcnt;
    }

    public double getMqt() {
        return mqt;
    }

    public void setMqt(double mqt) {
        this.mqt = mqt;
    }

    public int getMsalecnt() {
        return msalecnt;
    }

    public void setMsalecnt(int msalecnt) {
        this.msalecnt = msalecnt;
    }

    public double getMsh() {
        return msh;
    }

    public void setMsh(double msh) {
        this.msh = msh;
    }

    public double getMwx() {
        return mwx;
    }

    public void setMwx(double mwx) {
        this.mwx = mwx;
    }

    public double getMxj() {
        return mxj;
    }

    public void setMxj(double mxj) {
        this.mxj = mxj;
    }

    public double getMyhk() {
        return myhk;
    }

    public void setMyhk(double myhk) {
        this.myhk = myhk;
    }

    public double getMzfb() {
        return mzfb;
    }

    public void setMzfb(double mzfb) {
        this.mzfb = mzfb;
    }

    public double getMzp() {
        return mzp;
    }

    public void setMzp(double mzp) {
        this.mzp = mzp;
    }

    public double getNmbackMoney() {
        return nmbackMoney;
    }

    public void setNmbackMoney(double nmbackMoney) {
        this.nmbackMoney = nmbackMoney;
    }

    public int getNmbackcnt() {
        return nmbackcnt;
    }

    public void setNmbackcnt(int nmbackcnt) {
        this.nmbackcnt = nmbackcnt;
    }

    public double getNmqt() {
        return nmqt;
    }

    public void setNmqt(double nmqt) {
        this.nmqt = nmqt;
    }

    public double getNmsh() {
        return nmsh;
    }

    public void setNmsh(double nmsh) {
        this.nmsh = nmsh;
    }

    public double getNmwx() {
        return nmwx;
    }

    public void setNmwx(double nmwx) {
        this.nmwx = nmwx;
    }

    public double getNmxj() {
        return nmxj;
    }

    public void setNmxj(double nmxj) {
        this.nmxj = nmxj;
    }

    public double getNmyhk() {
        return nmyhk;
    }

    public void setNmyhk(double nmyhk) {
        this.nmyhk = nmyhk;
    }

    public double getNmzfb() {
        return nmzfb;
    }

    public void setNmzfb(double nmzfb) {
        this.nmzfb = nmzfb;
    }

    public double getNmzp() {
        return nmzp;
    }

    public void setNmzp(double nmzp) {
        this.nmzp = nmzp;
    }

    /**
     * Recomputes the sum on every call and stores it before returning; e.g. mqt 1.5, mwx 20, mxj
     * 10, mzfb 8.5 and the rest 0 give 40.0. Refunds in mbackMoney are not subtracted. Sums of
     * doubles can carry small rounding error, so round the value before showing it.
     */
    public double getmChargeTotal() {
        mChargeTotal = mqt + msh + mwx + mxj + myhk + mzfb + mzp;
        return mChargeTotal;
    }

    /**
     * Same sum for the no-swipe group; nmbackMoney is likewise left out of it.
     */
    public double getNmChargeTotal() {
        nmChargeTotal = nmqt + nmsh + nmwx + nmxj + nmyhk + nmzfb + nmzp;
        return nmChargeTotal;
    }

    private double mChargeTotal;
    private double nmChargeTotal;
}
