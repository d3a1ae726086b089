/*
 * Drives the consume screen. It holds the chosen card and a running set of amounts: the order
 * total, the coupon discount, the money taken from points, and what is left to pay. Each setter
 * and each point-applying method recomputes the remaining amount and pushes all four figures to
 * the ConsumeListener. The card-detail readers need setCardDetail to have been called first. The
 * consume request itself and the fetching of the serial number are passed to a helper presenter,
 * whose callbacks come back through the ConsumeView methods.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.bean.data.CardDetailBean;
import cn.com.pelribex.crmbus.bean.data.CouponBean;
import cn.com.pelribex.crmbus.bean.request.ConsumeRequestBean;
import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;
import cn.com.pelribex.crmbus.util.AmountFormatter;
import cn.com.pelribex.crmbus.view.ConsumeView;
import cn.com.pelribex.crmbus.ui.listener.ConsumeListener;
import cn.com.pelribex.crmbus.ui.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费界面交互管理器
 */

public class ConsumePresenter implements ConsumeView {

    protected ConsumeListener view;
    private CardDetailBean cardDetail;
    private Amounts amounts;
    private cn.com.pelribex.crmbus.presenter.ConsumePresenter consumeHelper;

    public ConsumePresenter(ConsumeListener view) {
        this.view = view;
        amounts = new Amounts();
        consumeHelper = new cn.com.pelribex.crmbus.presenter.ConsumePresenter(this);
    }

    public void setCardDetail(CardDetailBean cardDetail) {
        this.cardDetail = cardDetail;
    }

    public CardDetailBean getCardDetail() {
        return cardDetail;
    }

    /**
     * 获取优惠券列表
     */
    public List<CouponBean> getCouponList() {
        // Valid coupons come first, then invalid ones. Both lists are copied into a new list, so
        // the card's own lists are not changed.
        List<CouponBean> couponList = new ArrayList<>(cardDetail.getTicketValidInfo());
        couponList.addAll(cardDetail.getTicketInvalidInfo());
        return couponList;
    }

    /**
     * 申请消费
     */
    public void consume(ConsumeRequestBean consumeRequestBean) {
        consumeHelper.consume(consumeRequestBean);
    }

    @Override
    public void onConsumeSuccess(ConsumeResponseBean consumeResponseBean) {
        view.onConsumeResult(consumeResponseBean);
    }

    @Override
    public void showConsumeError(String message) {
        view.onConsumeError(message);
    }

    @Override
    public void onConsumeRetry() {
        view.onConsumeRetry();
    }

    public int getMaxTicketCount() {
        // Throws if the card's max-ticket string is not an integer.
        return Integer.parseInt(cardDetail.getMaxTicketCount());
    }

    /**
     * Holds the running amounts; scoreMoney is money already converted from points.
     */
    private class Amounts {

        /**
         * Whole-yuan ints for the points money and coupon amount, floats for the total and the
         * remainder; remaining is written only by refresh.
         */
        float total;
        int scoreMoney, couponAmount;
        float remaining;

    }

    public String getRemainText() {
        return AmountFormatter.formatAmount(amounts.remaining);
    }

    public String getDiscountText() {
        return amounts.couponAmount + "";
    }

    public String getScoreText() {
        return amounts.scoreMoney + "";
    }

    public void resetAmounts() {
        // Only replaces the amounts with zeros; nothing is sent to the view until the next setter
        // or apply call runs refresh.
        amounts = new Amounts();
    }

    public String getPayableText() {
        // Unlike the remaining amount, this value is not clamped and can go negative; it is a
        // float string, so 100 - 20 - 30 gives "50.0".
        return amounts.total - amounts.scoreMoney - amounts.couponAmount + "";
    }

    public void setTotal(float total) {
        amounts.total = total;
        refresh();
    }

    public void setDiscount(int couponAmount) {
        amounts.couponAmount = couponAmount;
        refresh();
    }

    /**
     * 设置会员积分为余额，计算兑换积分抵扣金额
     */
    public void applyScore() {
        int scoreToMoney = (int) Double.parseDouble(cardDetail.getScoreToMoney());
        int cardScore = Integer.parseInt(cardDetail.getCardScore());
        float scoreRule = Float.parseFloat(cardDetail.getScoreRule());
        // Money the card's points could buy. Example: 3000 points at rule 100 give 30, so a card
        // limit of 50 is cut to 30, that is, 3000 points.
        int limitScoreToMoney = (int) (cardScore / scoreRule);
        scoreToMoney = scoreToMoney <= limitScoreToMoney ? scoreToMoney : limitScoreToMoney;
        int cardScoreNew = (int) (scoreToMoney * scoreRule);
        //修改当前积分和金额
        int totalLimit = (int) (amounts.total - amounts.couponAmount);
        // If that exceeds the total less the coupon, the points are cut to what that difference
        // allows. With a total of 20 and no coupon, 30 > 20, so 2000 points are used.
        if (scoreToMoney > amounts.total - amounts.couponAmount) {
            cardScoreNew = (int) (totalLimit * scoreRule);
        }
        // Becomes negative when the coupon exceeds the total.
        if (cardScoreNew < 0) {
            cardScoreNew = 0;
        }
        // Points are turned back into whole money by truncation, so 2000 / 100 gives 20. The
        // points actually used are shown to the view.
        amounts.scoreMoney = (int) (cardScoreNew / scoreRule);
        view.showScoreAmount(cardScoreNew);
        refresh();
    }

    /**
     * 设置会员输入积分，计算兑换积分抵扣金额
     */
    public void applyScoreAmount(int score) {
        int scoreToMoney = (int) Double.parseDouble(cardDetail.getScoreToMoney());
        //当前积分
        int cardScore = Integer.parseInt(cardDetail.getCardScore());
        float scoreRule = Float.parseFloat(cardDetail.getScoreRule());
        // The points allowed are the smallest of four values: the card's money limit times the
        // rule, the card's points, the entered score, and the total times the rule. This last cap
        // does not take off the coupon. Example: entered 5000, card 3000, limit 50, rule 100,
        // total 20 gives 5000, then 3000, then 3000, then 2000.
        int limitScore = (int) (scoreToMoney * scoreRule);
        limitScore = limitScore > cardScore ? cardScore : limitScore;
        limitScore = limitScore <= score ? limitScore : score;
        limitScore = limitScore <= (int) (amounts.total * scoreRule) ? limitScore : (int) (amounts.total * scoreRule);
        //返回实际输入积分值
        if (limitScore != score) {
            view.showScoreAmount(limitScore);
        }
        //修改当前积分和金额
        amounts.scoreMoney = (int) (limitScore / scoreRule);
        refresh();
    }

    /**
     * 是否已经支付完毕
     */
    public boolean isFullyCovered() {
        // Compares the raw sum with the total, not the clamped remaining amount.
        return amounts.couponAmount + amounts.scoreMoney >= amounts.total;
    }

    /**
     * 可用余额是否足够支付剩余金额
     */
    public boolean hasEnoughBalance() {
        // Uses the remaining amount from the last refresh; throws if the balance string does not
        // parse.
        return Float.parseFloat(cardDetail.getEnableBalanceMoney()) - amounts.remaining >= 0;
    }

    public boolean canCoverAmount(float amount) {
        return amount >= amounts.remaining;
    }

    public String getBalanceText() {
        return AmountFormatter.formatText(cardDetail.getEnableBalanceMoney());
    }

    /**
     * 刷新剩余支付金额
     */
    private void refresh() {
        //剩余支付金额
        amounts.remaining = amounts.total - amounts.couponAmount - amounts.scoreMoney;
        if (amounts.remaining < 0) {
            amounts.remaining = 0;
        }
        view.onConsumeProgress(amounts.total, amounts.scoreMoney, amounts.couponAmount, amounts.remaining);
    }

    /**
     * Fetches a serial number and reports it through the given callback.
     */
    public void fetchSerialNo(DataListener callback) {
        consumeHelper.fetchSerialNo(callback);
    }
}
