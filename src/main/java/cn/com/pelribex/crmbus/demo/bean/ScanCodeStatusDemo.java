/*
 * Supplies a canned scan-code status response for demos and tests. One static factory fills a
 * PayResultBean with fixed literal values and sets it as the response's data, creating new objects
 * on every call.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.PayResultBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeStatusResponseBean;

/**
 * 扫码交易状态查询响应Bean测试用例
 */

public class ScanCodeStatusDemo {

    public static ScanCodeStatusResponseBean getScanCodeStatusResponseBean() {
        ScanCodeStatusResponseBean scanCodeStatusResponseBean = new ScanCodeStatusResponseBean();
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setAttach("15800000000");
        payResultBean.setMdiscount("1");
        payResultBean.setRet_code("0");
        payResultBean.setTime_end("20170217");
        payResultBean.setRet_msg("");
        payResultBean.setTotal_money("12");
        payResultBean.setTrade_state("0");
        payResultBean.setTransaction_id("983215712587638911561");
        // Only the data field of the response is set here; every other field of the response keeps
        // whatever default its constructor gives it.
        scanCodeStatusResponseBean.setData(payResultBean);
        return scanCodeStatusResponseBean;
    }
}
