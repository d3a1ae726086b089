/*
 * Builds the scan-code payment answer, whose data field holds one fixed success message string.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;

public class ScanCodeDemo {

    public static ScanCodeResponseBean getScanCodeResponseBean() {
        ScanCodeResponseBean responseBean = new ScanCodeResponseBean();
        responseBean.setData("调用支付请求接口成功");
        return responseBean;
    }
}
