package cn.com.pelribex.crm6.view.activity;

import cn.com.pelribex.crm6.tcslpub.pay.PayManager;

/**
 * 有权限访问收银流程的View
 */
public interface CashierView extends CardInfoProvider {
    /**
     * 获取该View持有的PayManager对象
     */
    PayManager getPayManager();
}
