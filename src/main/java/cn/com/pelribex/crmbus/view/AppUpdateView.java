package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.AppUpdateResponseBean;

/**
 * APK在线升级View
 */
public interface AppUpdateView {

    /**
     * 升级信息加载成功
     *
     * @param response 包含升级详情的响应数据
     */
    void onAppUpdateLoaded(AppUpdateResponseBean response);

    /**
     * 升级信息加载失败
     *
     * @param errorCode 错误代码
     * @param errorMsg 错误信息描述
     */
    void onUpdateError(String errorCode, String errorMsg);
}
