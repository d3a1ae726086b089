/*
 * Serves the settings screen. Pay-way loading goes to a PayWayPresenter, and its SimpleView
 * callbacks are forwarded to the RefreshListener.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.presenter.PayWayPresenter;
import cn.com.pelribex.crmbus.view.SimpleView;
import cn.com.pelribex.crmbus.ui.listener.RefreshListener;

/**
 * Description: 设置界面交互管理器
 */

public class SettingPresenter implements SimpleView {

    private RefreshListener view;
    private PayWayPresenter helper;

    public SettingPresenter(RefreshListener settingListener) {
        view = settingListener;
        helper = new PayWayPresenter(this);
    }

    /**
     * Loads pay ways; success and retry reach the listener as onLoadSuccess and onLoadRetry.
     */
    public void queryPayWays(boolean showLoading) {
        helper.queryPayWays(showLoading);
    }

    @Override
    public void onLoadSuccess() {
        view.onLoadSuccess();
    }

    /**
     * The error is sent to showMessageText, the listener's error path.
     */
    @Override
    public void showSimpleError(String message) {
        view.showMessageText(message);
    }

    @Override
    public void onLoadRetry() {
        view.onLoadRetry();
    }

}
