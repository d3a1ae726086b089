package cn.com.pelribex.crmbus.bean.request;

/**
 * 检查更新请求
 */
public class AppUpdateRequestBean {
}
