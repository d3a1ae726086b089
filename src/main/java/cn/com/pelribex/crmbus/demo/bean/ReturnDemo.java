/*
 * Builds the clear-card answer, with backCardMoney "350" against cardBalanceMoney "400", both as
 * strings.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.ReturnResponseBean;

public class ReturnDemo {

    public static ReturnResponseBean getClearCardBean() {
        ReturnResponseBean responseBean = new ReturnResponseBean();

        responseBean.setBackCardMoney("350");
        responseBean.setCardBalanceMoney("400");

        return responseBean;
    }
}
