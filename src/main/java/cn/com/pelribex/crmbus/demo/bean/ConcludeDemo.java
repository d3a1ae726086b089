/*
 * Builds the end-of-shift summary bean returned for the work-count URL. A ConcludeBean holds fixed
 * totals as numeric strings, plus a list of per-payment-method charge sums. Each call creates new
 * beans and a new list.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.ChargePayBean;
import cn.com.pelribex.crmbus.bean.data.ConcludeBean;
import cn.com.pelribex.crmbus.bean.response.ConcludeResponseBean;

import java.util.ArrayList;
import java.util.List;

public class ConcludeDemo {

    public static ConcludeResponseBean getWorkCountBean() {
        ConcludeResponseBean responseBean = new ConcludeResponseBean();
        ConcludeBean concludeBean = new ConcludeBean();
        responseBean.setData(concludeBean);

        // All amounts and counts here are whole-number strings; none is computed from another
        // field.
        concludeBean.setAllScore("1823");

        concludeBean.setBillMoney("284");
        concludeBean.setCanChargeCount("5");
        concludeBean.setCanChargeMoney("66");
        concludeBean.setCanConsumeCount("10");
        concludeBean.setCanConsumeMoney("108");
        concludeBean.setChargeCount("18");
        concludeBean.setChargeMoney("550");
        concludeBean.setConsumeTime("55");
        concludeBean.setExchangeCount("5");
        concludeBean.setKPMoney("100");
        concludeBean.setOperationMoney("108");
        concludeBean.setPerMoney("124");
        concludeBean.setRealMoney("522");
        concludeBean.setRealChargeMoney("1220");
        concludeBean.setSaleCardCount("66");
        concludeBean.setTicketMoney("88");
        concludeBean.setTrueMoney("199");
        concludeBean.setTKMoney("20");
        concludeBean.setUseScore("682");
        concludeBean.setYEQLMoney("64");
        concludeBean.setExchangeMoney("126");

        // The five sumMoney values add up to 100+200+50+120+80 = 550, the value set as chargeMoney
        // above.
        List<ChargePayBean> payList = new ArrayList<>();
        concludeBean.setChargePay(payList);
        ChargePayBean pay1 = new ChargePayBean();
        payList.add(pay1);
        // Ids and names reuse entries from CrmInforDemo's pay-way list, for example 10401 with the
        // same name as there.
        pay1.setId("10401");
        pay1.setName("现金");
        pay1.setSumCount("15");
        pay1.setSumMoney("100");

        ChargePayBean pay2 = new ChargePayBean();
        payList.add(pay2);
        pay2.setId("10405");
        pay2.setName("银行卡");
        pay2.setSumCount("7");
        pay2.setSumMoney("200");

        ChargePayBean pay3 = new ChargePayBean();
        payList.add(pay3);
        pay3.setId("10410");
        pay3.setName("支票");
        pay3.setSumCount("1");
        pay3.setSumMoney("50");

        ChargePayBean pay4 = new ChargePayBean();
        payList.add(pay4);
        pay4.setId("10415");
        pay4.setName("其他");
        pay4.setSumCount("6");
        pay4.setSumMoney("120");

        ChargePayBean pay5 = new ChargePayBean();
        payList.add(pay5);
        pay5.setId("10430");
        pay5.setName("闪惠");
        pay5.setSumCount("10");
        pay5.setSumMoney("80");

        return responseBean;
    }
}
