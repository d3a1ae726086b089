package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;

/**
 * 会员卡充值View
 */
public interface ChargeView {

    /**
     * 会员信息加载成功
     *
     * @param response 会员信息响应
     */
    void onCrmInfoLoaded(CrmInforResponseBean response);

    /**
     * 预充值成功
     *
     * @param response 预充值响应
     */
    void onPreChargeSuccess(PreChargeResponseBean response);

    /**
     * 扫码付款成功
     *
     * @param response 扫码响应
     */
    void onScanCodeSuccess(ScanCodeResponseBean response);

    /**
     * 充值成功
     *
     * @param response 充值响应
     */
    void onRealChargeSuccess(RealChargeResponseBean response);

    /**
     * 扫码付款重试
     */
    void onScanPayRetry();

    /**
     * 显示支付方式加载错误
     *
     * @param error 错误描述
     */
    void showPayWaysError(String error);

    /**
     * 支付方式加载重试
     */
    void onPayWaysRetry();

    /**
     * 预充值重试
     */
    void onPreChargeRetry();

    /**
     * 显示预充值错误
     *
     * @param error 错误描述
     */
    void showPreChargeError(String error);

    /**
     * 充值重试
     */
    void onRealChargeRetry();

    /**
     * 显示充值错误
     *
     * @param error 错误描述
     */
    void showRealChargeError(String error);

    /**
     * 扫码付款开始
     */
    void onScanPayLoading();

    /**
     * 显示扫码付款错误
     *
     * @param error 错误描述
     */
    void showScanPayError(String error);
}
