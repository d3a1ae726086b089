/*
 * Builds the single-card detail bean returned for both card-info URLs. One CardDetailBean carries
 * balance, score, holder and validity fields, plus two coupon lists. The invalid list has two
 * coupons, each with iUseFlg "0"; the valid list has three, each with iUseFlg "1". The counts set
 * on the card agree with the lists: ticketInvalidNums 2 + ticketValidNums 3 = ticketNums 5.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.CardDetailBean;
import cn.com.pelribex.crmbus.bean.data.CouponBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardResponseBean;

import java.util.ArrayList;
import java.util.List;

public class QueryCardDemo extends BaseResponseBean {

    public static QueryCardResponseBean getQueryCardBean() {
        QueryCardResponseBean responseBean = new QueryCardResponseBean();

        List<CardDetailBean> cardList = new ArrayList<>();
        responseBean.setCardInfoList(cardList);
        CardDetailBean card = new CardDetailBean();
        cardList.add(card);
        card.setKindName("普通卡");
        // The card kind id "1961" is not among the "0" to "3" ids in CrmInforDemo's card types,
        // although the kind name is.
        card.setCardKindId("1961");
        card.setAddress("示范路100号");
        // Balance 21950.5 is the figure that PreChargeDemo's commit and ConsumeDemo both report as
        // 22050.5, that is 100 more.
        card.setBalanceMoney("21950.5");
        card.setBirthday("1991-03-29");
        card.setBalanceTimes("0");
        card.setCardScore("588");
        card.setCardNo("6216000010003120");
        card.setEmail("demo@mail.example");
        card.setIsmemberFlg("2");
        card.setLeftCapital("10.0");
        card.setOldBit("0");
        card.setEnglishName("Johnny");
        card.setRemarks("是打开过金坷垃圣诞节");
        card.setTicketInvalidNums("2");
        card.setTicketNums("5");
        card.setTicketValidNums("3");
        card.setUnableConsumeMoney("10");
        card.setEnableBalanceMoney("8000");

        // Coupon money fields (ticketMoney, buyPrice, limitMoney) and kindID are kept as strings.
        // KindID keeps its leading zeros, as in "001".
        List<CouponBean> invalidTicketList = new ArrayList<>();
        CouponBean ticket1 = new CouponBean();
        ticket1.setTicketMoney("100");
        ticket1.setBuyPrice("80");
        ticket1.setiUseFlg("0");
        ticket1.setKindID("001");
        ticket1.setLimitMoney("1000");
        ticket1.setTicketBeginTime("2016-10-19");
        ticket1.setTicketEndTime("2016-11-11");
        ticket1.setTicketName("双十一优惠券");
        ticket1.setTicketNo("10909");
        invalidTicketList.add(ticket1);
        CouponBean ticket2 = new CouponBean();
        ticket2.setTicketMoney("50");
        ticket2.setBuyPrice("30");
        ticket2.setiUseFlg("0");
        ticket2.setKindID("002");
        ticket2.setLimitMoney("300");
        ticket2.setTicketBeginTime("2016-10-29");
        ticket2.setTicketEndTime("2016-11-15");
        ticket2.setTicketName("满300减50");
        ticket2.setTicketNo("10908");
        invalidTicketList.add(ticket2);
        card.setTicketInvalidInfo(invalidTicketList);

        // The valid list holds ticketNo 10919, 10968 and 11968, in that order; the order the
        // variables are numbered does not match the order they are added.
        List<CouponBean> validTicketList = new ArrayList<>();
        CouponBean ticket4 = new CouponBean();
        ticket4.setTicketMoney("100");
        ticket4.setBuyPrice("80");
        ticket4.setiUseFlg("1");
        ticket4.setKindID("112");
        ticket4.setLimitMoney("100");
        ticket4.setTicketBeginTime("2016-10-19");
        ticket4.setTicketEndTime("2016-11-29");
        ticket4.setTicketName("80抵100优惠券");
        ticket4.setTicketNo("10919");
        validTicketList.add(ticket4);
        CouponBean ticket3 = new CouponBean();
        ticket3.setTicketMoney("150");
        ticket3.setBuyPrice("0");
        ticket3.setiUseFlg("1");
        ticket3.setKindID("006");
        ticket3.setLimitMoney("150");
        ticket3.setTicketBeginTime("2016-11-20");
        ticket3.setTicketEndTime("2016-12-15");
        ticket3.setTicketName("满150减50");
        ticket3.setTicketNo("10968");
        validTicketList.add(ticket3);
        CouponBean ticket5 = new CouponBean();
        ticket5.setTicketMoney("200");
        ticket5.setBuyPrice("0");
        ticket5.setiUseFlg("1");
        ticket5.setKindID("008");
        ticket5.setLimitMoney("800");
        ticket5.setTicketBeginTime("2016-11-20");
        ticket5.setTicketEndTime("2016-12-15");
        ticket5.setTicketName("200元代金券");
        ticket5.setTicketNo("11968");
        validTicketList.add(ticket5);
        card.setTicketValidInfo(validTicketList);

        card.setMobile("10000000005");
        card.setName("王先生");
        card.setSex("MALE");
        card.setValidBegin("2016-11-25 00:00:00");
        card.setValidEnd("2026-11-24 23:59:59");
        card.setWorkUnit("演示科技有限公司");
        // maxTicketCount "2" is less than the three coupons in the valid list.
        card.setMaxTicketCount("2");
        card.setScoreMoneyFlg("1");
        card.setScoreRule("2");
        // scoreToMoney 294 is exactly half of cardScore 588.
        card.setScoreToMoney("294");

        return responseBean;
    }
}
