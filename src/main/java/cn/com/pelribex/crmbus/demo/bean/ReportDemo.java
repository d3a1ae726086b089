/*
 * Builds the operator report bean for the operator URL using typed int and double values, not the
 * strings the other demo beans use. Each total is set to agree with its parts.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.ReportBean;
import cn.com.pelribex.crmbus.bean.response.ReportResponseBean;

public class ReportDemo {

    public static ReportResponseBean getReportDemo() {
        ReportResponseBean responseBean = new ReportResponseBean();

        ReportBean reportBean = new ReportBean();
        responseBean.setData(reportBean);
        // Return figures split into m and nm parts: counts 12 + 8 = 20 and amounts 600.00 + 400.00
        // = 1000.00, matching the two totals.
        reportBean.setBackcntTotal(20);
        reportBean.setBackmonTotal(1000.00);
        reportBean.setMbackcnt(12);
        reportBean.setNmbackcnt(8);
        reportBean.setMbackMoney(600.00);
        reportBean.setNmbackMoney(400.00);
        // The twelve per-method amounts sum to 39322.50.
        reportBean.setRechargemonTotal(39322.50);
        // The m-prefixed amounts sum to 18265.5 and the nm-prefixed ones to 21057.0, which
        // together make the recharge total.
        reportBean.setMqt(0.0);
        reportBean.setMsh(0.0);
        reportBean.setMwx(8895.0);
        reportBean.setMxj(3566.0);
        reportBean.setMyhk(1047.0);
        reportBean.setMzp(0.0);
        reportBean.setMzfb(4757.5);
        reportBean.setNmqt(0.0);
        reportBean.setNmsh(0.0);
        reportBean.setNmwx(7970.5);
        reportBean.setNmxj(5880.5);
        reportBean.setNmyhk(1050.0);
        reportBean.setNmzp(0.0);
        reportBean.setNmzfb(6156.0);
        reportBean.setMsalecnt(185);

        return responseBean;
    }
}
