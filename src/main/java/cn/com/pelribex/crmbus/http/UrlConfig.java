/*
 * Derives every CRM endpoint URL from one base address and stores them in static fields that
 * request code reads directly. setBaseUrl rebuilds the whole set only when the base actually
 * changes. normalizeUrl prepares user input by adding a scheme and a trailing slash. The payment
 * and update endpoints use a sibling base in which "/crm/" is swapped for "/tcsl/".
 */
package cn.com.pelribex.crmbus.http;

import android.text.TextUtils;

/**
 * @description Url配置
 */
public class UrlConfig {

    /**
     * Null until the first setBaseUrl call, and the endpoint fields stay null until then as well.
     */
    private static String baseUrl;//配置的http基本地址

    public static String userLoginVerifyUrl;//用户登录验证
    public static String applyCardUrl; //线下申请卡

    public static String shopInfoUrl; //获取商家信息
    public static String cardInfoUrl; //获取用户卡信息
    public static String cardInfoForConsumeUrl; //获取用户卡信息ForConsume
    public static String cardInfoByOpenidUrl; //获取用户卡信息ByOpenid
    public static String commonAddMoneyUrl; //常用充值
    public static String commonAddMoneyCommitUrl; //常用充值提交
    public static String endWordDataUrl; //日结汇总数据
    public static String cardConsumeUrl;//会员卡消费
    public static String clearCardMoneyUrl; //清除余额

    public static String crmUndoUrl; //CRM交易撤销
    public static String transactionInfoUrl; //交易信息流水号获取
    public static String operatorUrl; //操作员查寻

    public static String crmSerialNoUrl; //获取流水号
    public static String payBarCodeUrl; //扫码支付
    public static String payOrderQueryUrl; //扫码·支付查询
    public static String payCancelUrl; //扫码·取消支付

    public static String appUpdateInfoUrl; //app更新信息

    /**
     * Uses plain concatenation, so baseUrl must end with "/" or the endpoint names run into the
     * last path segment. normalizeUrl ensures the trailing slash.
     */
    private static void buildUrls(String baseUrl) {
        UrlConfig.baseUrl = baseUrl;
        userLoginVerifyUrl = UrlConfig.baseUrl + "UserLoginVerify.htm"; //用户登录验证
        applyCardUrl = UrlConfig.baseUrl + "ApplyCardForOffLine.htm"; //线下申请卡

        shopInfoUrl = UrlConfig.baseUrl + "QueryCrmShopInfo.htm";
        cardInfoUrl = UrlConfig.baseUrl + "QueryCardInfo.htm";
        cardInfoForConsumeUrl = UrlConfig.baseUrl + "QueryCardInfoForConsume.htm";
        cardInfoByOpenidUrl = UrlConfig.baseUrl + "QueryCardInfoByOpenid.htm"; //用微信id获取用户卡信息
        commonAddMoneyUrl = UrlConfig.baseUrl + "CommonAddMoneyAction.htm"; //充值
        commonAddMoneyCommitUrl = UrlConfig.baseUrl + "CommonAddMoneyCommitAction.htm";
        endWordDataUrl = UrlConfig.baseUrl + "GetEndWordDataAction.htm";
        cardConsumeUrl = UrlConfig.baseUrl + "CardConsumeAction.htm";
        clearCardMoneyUrl = UrlConfig.baseUrl + "ClearCardMoneyInfo.htm"; //清除余额

        crmUndoUrl = UrlConfig.baseUrl + "CrmUndoOperation.htm";
        operatorUrl = UrlConfig.baseUrl + "GetOperatorOperation.htm"; //操作员查寻
        transactionInfoUrl = UrlConfig.baseUrl + "GetTransactionInfoBySerialNo.htm";

        crmSerialNoUrl = UrlConfig.baseUrl + "OtherGetCrmSerialNo.htm"; //流水号

        //支付接口地址"/crm/"替换成"/tcsl/"
        String payBaseUrl = UrlConfig.baseUrl;
        if (baseUrl.endsWith("/crm/")) {
            payBaseUrl = baseUrl.replace("/crm/", "/tcsl/");
        }
        payBarCodeUrl = payBaseUrl + "CommPayBarCode.htm";
        payOrderQueryUrl = payBaseUrl + "CommPayOrderQuery.htm";
        payCancelUrl = payBaseUrl + "CommPayCancel.htm";

        appUpdateInfoUrl = payBaseUrl + "GetAppUpdateInfo.htm"; //app更新信息
    }

    /**
     * 设置基本地址，地址变化时重建所有url
     */
    public static void setBaseUrl(String baseUrl) {
        // The argument must not be null. The first call always builds, because the stored base
        // starts as null.
        if (!baseUrl.equals(UrlConfig.baseUrl)) { //地址不变时不重建
            buildUrls(baseUrl);
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 有效的URL地址，http头，结尾加/
     */
    public static String normalizeUrl(String url) {

        // Empty input stays empty. setBaseUrl("") then builds relative names such as
        // "UserLoginVerify.htm", which OkHttp rejects when a request is sent.
        if (TextUtils.isEmpty(url)) { //为空时返回空串
            url = "";
        } else {
            if (!(url.startsWith("http://") || url.startsWith("https://"))) { //不以http(s)://为开头
                url = "http://" + url;
            }

            if (!url.endsWith("/")) { //不以"/"为结尾
                url = url + "/";
            }
        }

        return url;
    }

}
