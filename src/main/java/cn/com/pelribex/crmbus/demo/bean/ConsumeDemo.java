/*
 * Builds the card-consume result: operation id, serial number, remaining balance "22050.5" and
 * remaining score "166", all as strings.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;

public class ConsumeDemo {

    public static ConsumeResponseBean getConsumeBean() {
        ConsumeResponseBean responseBean = new ConsumeResponseBean();

        responseBean.setOperationId("3590");
        responseBean.setSerialNo("YY135780001545");
        responseBean.setLeftMoney("22050.5");

        responseBean.setLeftScore("166");

        return responseBean;
    }
}
