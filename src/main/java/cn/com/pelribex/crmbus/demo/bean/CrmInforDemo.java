/*
 * Builds the shop-information bean for the shop-info URL. It holds a shop code, four card kinds,
 * two operator logins and seven payment methods. Each list is a new ArrayList of beans, in the
 * order they are added, with ids as numeric strings. The class extends BaseResponseBean, but its
 * one method is static and returns a CrmInforResponseBean, not an instance of this class.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.AuthBean;
import cn.com.pelribex.crmbus.bean.data.CardTypeBean;
import cn.com.pelribex.crmbus.bean.data.LoginInfoBean;
import cn.com.pelribex.crmbus.bean.data.PaywayBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;

import java.util.ArrayList;
import java.util.List;

public class CrmInforDemo extends BaseResponseBean {

    public static CrmInforResponseBean getCrmInforBean() {
        CrmInforResponseBean responseBean = new CrmInforResponseBean();

        responseBean.setShopcode("1001");

        List<CardTypeBean> cardList = new ArrayList<>();
        responseBean.setCardtype(cardList);
        // Card kind ids run "0" to "3" in list order; the names are the display text for each
        // kind.
        CardTypeBean card1 = new CardTypeBean();
        card1.setKindName("普通卡");
        card1.setCardKindId("0");
        cardList.add(card1);

        CardTypeBean card2 = new CardTypeBean();
        card2.setKindName("金卡");
        card2.setCardKindId("1");
        cardList.add(card2);

        CardTypeBean card3 = new CardTypeBean();
        card3.setKindName("钻石卡");
        card3.setCardKindId("2");
        cardList.add(card3);

        CardTypeBean card4 = new CardTypeBean();
        card4.setKindName("VIP卡");
        card4.setCardKindId("3");
        cardList.add(card4);

        List<LoginInfoBean> loginList = new ArrayList<>();
        responseBean.setLoginInfoList(loginList);
        // The first login gets a fresh AuthBean with no setter called, so its permissions are
        // whatever AuthBean defaults to.
        LoginInfoBean login1 = new LoginInfoBean();
        login1.setLoginCode("aaaa");
        login1.setLoginId("2121");
        login1.setLoginName("testuser");
        login1.setOperationAuths(new AuthBean());
        loginList.add(login1);

        // Id "3590" and name "demouser" match what LoginDemo returns, so the demo login
        // corresponds to this second entry. Its consume, recharge and sale-card permissions are
        // each set to "1".
        LoginInfoBean login2 = new LoginInfoBean();
        login2.setLoginCode("bbbb");
        login2.setLoginId("3590");
        login2.setLoginName("demouser");
        AuthBean authBean2 = new AuthBean();
        authBean2.setConsume("1");
        authBean2.setRecharge("1");
        authBean2.setSaleCard("1");
        login2.setOperationAuths(authBean2);
        loginList.add(login2);

        // Entries are added in the order shown, not sorted by id; 10425 is added before 10420.
        // Those two ids appear only here. The other five match ConcludeDemo's charge-sum ids.
        List<PaywayBean> paywayList = new ArrayList<>();
        responseBean.setShopPayWayList(paywayList);
        PaywayBean payway1 = new PaywayBean();
        payway1.setDicName("现金");
        payway1.setDictId("10401");
        paywayList.add(payway1);

        PaywayBean payway2 = new PaywayBean();
        payway2.setDicName("银行卡");
        payway2.setDictId("10405");
        paywayList.add(payway2);

        PaywayBean payway3 = new PaywayBean();
        payway3.setDicName("支付宝");
        payway3.setDictId("10425");
        paywayList.add(payway3);

        PaywayBean payway4 = new PaywayBean();
        payway4.setDicName("微信");
        payway4.setDictId("10420");
        paywayList.add(payway4);

        PaywayBean payway5 = new PaywayBean();
        payway5.setDicName("支票");
        payway5.setDictId("10410");
        paywayList.add(payway5);

        PaywayBean payway6 = new PaywayBean();
        payway6.setDicName("其他");
        payway6.setDictId("10415");
        paywayList.add(payway6);

        PaywayBean payway7 = new PaywayBean();
        payway7.setDicName("闪惠");
        payway7.setDictId("10430");
        paywayList.add(payway7);

        return responseBean;
    }
}
