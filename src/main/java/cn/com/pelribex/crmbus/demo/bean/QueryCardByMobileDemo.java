/*
 * Builds the card list returned for the lookup by openid. It holds four CardBean entries, each
 * with a 16-digit card number, a kind name and a placeholder mobile. Each name is the kind name
 * followed by an underscore, and sex is "MALE" or "FEMALE".
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.data.CardBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardByMobileResponseBean;

import java.util.ArrayList;
import java.util.List;

public class QueryCardByMobileDemo extends BaseResponseBean {

    public static QueryCardByMobileResponseBean getQueryCardByMobileBean() {
        QueryCardByMobileResponseBean responseBean = new QueryCardByMobileResponseBean();

        List<CardBean> cardList = new ArrayList<>();
        responseBean.setCardsimInfo(cardList);
        // Entries one, two and four use kind names found in CrmInforDemo's card-type list; the
        // third entry's kind name is not in that list.
        CardBean card1 = new CardBean();
        cardList.add(card1);
        card1.setCardNo("6216000048541205");
        card1.setKindName("普通卡");
        card1.setMobile("10000000001");
        card1.setName("普通卡_");
        card1.setSex("MALE");

        CardBean card2 = new CardBean();
        cardList.add(card2);
        card2.setCardNo("6216003247215445");
        card2.setKindName("金卡");
        card2.setMobile("10000000002");
        card2.setName("金卡_");
        card2.setSex("MALE");

        CardBean card3 = new CardBean();
        cardList.add(card3);
        card3.setCardNo("6216000344420007");
        card3.setKindName("至尊卡");
        card3.setMobile("10000000003");
        card3.setName("至尊卡_");
        card3.setSex("FEMALE");

        CardBean card4 = new CardBean();
        cardList.add(card4);
        card4.setCardNo("6216140300000008");
        card4.setKindName("普通卡");
        card4.setMobile("10000000004");
        card4.setName("普通卡_");
        card4.setSex("FEMALE");

        return responseBean;
    }
}
