/*
 * Gives a view the current card's detail data and a print dispatcher to print with.
 */
package cn.com.pelribex.crm6.view.activity;

import cn.com.pelribex.crm6.print.PrintDispatcher;
import cn.com.pelribex.crmbus.bean.data.CardDetailBean;

/**
 * 用户信息接口,目前包括用户信息和打印功能
 */
public interface CardInfoProvider {
    CardDetailBean getCardDetail();
    PrintDispatcher getPrintHelper();
}
