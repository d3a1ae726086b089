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
     * Loads pay ways for the given mode; load start and end reach the listener as initState and
     * onRefresh.
     */
    public void setEnabled(boolean isScan) {
        helper.queryPayWays(isScan);
    }

    @Override
    public void onLoadStart() {
        view.initState();
    }

    @Override
    public void showSimpleError(String message) {
        view.showMessageText(message);
    }

    @Override
    public void onLoadEnd() {
        view.onRefresh();
    }

}
