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
     * 充值流程完成
     */
    void onChargeComplete();

    /**
     * 显示错误信息
     *
     * @param error 错误描述
     */
    void showChargeError(String error);

    /**
     * 加载超时
     */
    void onChargeTimeout();

    /**
     * 重试
     */
    void onChargeRetry();

    /**
     * 显示支付失败错误
     *
     * @param error 错误描述
     */
    void showPayError(String error);

    /**
     * 取消
     */
    void onChargeCancel();

    /**
     * 显示取消失败错误
     *
     * @param error 错误描述
     */
    void showCancelError(String error);

    /**
     * 关闭
     */
    void onChargeClose();

    /**
     * 显示关闭失败错误
     *
     * @param error 错误描述
     */
    void showCloseError(String error);
}
