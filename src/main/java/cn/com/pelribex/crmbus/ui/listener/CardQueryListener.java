/*
 * Callbacks for the card lookup screen, covering two queries, by card and by mobile, each with its
 * own result and retry method.
 */
package cn.com.pelribex.crmbus.ui.listener;

import cn.com.pelribex.crmbus.bean.response.QueryCardByMobileResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardResponseBean;

/**
 * 会员卡查询界面回调
 */
public interface CardQueryListener {
    void onCardQuery(QueryCardResponseBean response);

    void showQueryError(String message);

    void onCardRetry();

    void onCardByMobile(QueryCardByMobileResponseBean response);

    void showNotice(String message);

    void onMobileRetry();
}
