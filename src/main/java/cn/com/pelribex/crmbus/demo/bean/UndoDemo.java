/*
 * Supplies canned responses for the undo flow and the deal query, for demos and tests. Each static
 * factory builds and fills new beans with fixed literal values on every call, so callers never
 * share an instance.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.DealBean;
import cn.com.pelribex.crmbus.bean.response.QueryDealResponseBean;
import cn.com.pelribex.crmbus.bean.response.UndoResponseBean;

/**
 * 撤销交易响应Bean测试用例
 */

public class UndoDemo {

    /**
     * Only the left-money field is filled, as a decimal string.
     */
    public static UndoResponseBean getUndoBean(){
        UndoResponseBean undoResponseBean = new UndoResponseBean();
        undoResponseBean.setLeftMoney("867944.22");
        return undoResponseBean;
    }

    /**
     * Amounts are kept as strings, as the bean's setters take them; the deal is built first and
     * then wrapped as the response's only set field.
     */
    public static QueryDealResponseBean getDealBean(){
        DealBean dealBean = new DealBean();
        dealBean.setCardNo("1060412246554111");
        dealBean.setBillMoney("30");
        dealBean.setOperationKind("1");
        dealBean.setOperationMoney("40");
        dealBean.setRealMoney("30");
        dealBean.setScore("188");
        dealBean.setMobile("13012345678");
        dealBean.setName("Mr. Sample");
        dealBean.setPayWay("现金支付");
        dealBean.setConsumeUsePreMoney("10");
        dealBean.setOperationResult("10210");

        QueryDealResponseBean queryDealBean = new QueryDealResponseBean();
        queryDealBean.setDealBean(dealBean);

        return queryDealBean;
    }

}
