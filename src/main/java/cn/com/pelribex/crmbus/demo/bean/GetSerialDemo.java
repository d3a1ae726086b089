/*
 * Builds the serial-number answer, holding one fixed serialNo string.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.SerialResponseBean;

public class GetSerialDemo {

    public static SerialResponseBean getSerialResponse() {
        SerialResponseBean responseBean = new SerialResponseBean();
        responseBean.setSerialNo("YY201705101600052001");
        return responseBean;
    }
}
