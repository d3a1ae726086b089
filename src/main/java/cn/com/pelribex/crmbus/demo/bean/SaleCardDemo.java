/*
 * Builds the card-sale answer with a fixed 16-digit card number and a fixed 32-character hex
 * password string. It extends BaseResponseBean yet returns a SaleCardResponseBean.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;

public class SaleCardDemo extends BaseResponseBean {

    public static SaleCardResponseBean getSaleCardBean() {
        SaleCardResponseBean responseBean = new SaleCardResponseBean();

        responseBean.setCardno("6216090900001818");
        responseBean.setCardpwd("96e79218965eb72c92a549dd5a330112");

        return responseBean;
    }

}
