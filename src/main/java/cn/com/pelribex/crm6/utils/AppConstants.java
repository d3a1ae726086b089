package cn.com.pelribex.crm6.utils;

import cn.com.pelribex.crm6.tcslpub.pay.weipass.PayUtils;

import com.torderel.cashbox.minisdk.model.AppInfo;

/**
 * 应用常量
 */
public class AppConstants {
    /** 盒子读卡、支付签到所用的应用信息 */
    public static final AppInfo mchtConfig = PayUtils.appInfo;
}
