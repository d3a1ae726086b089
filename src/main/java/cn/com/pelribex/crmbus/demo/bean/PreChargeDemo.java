/*
 * Builds the two answers of the charge flow: the pre-charge reply for commonAddMoneyUrl and the
 * commit reply for commonAddMoneyCommitUrl.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;

public class PreChargeDemo extends BaseResponseBean {

    public static PreChargeResponseBean getPreChargeBean() {
        PreChargeResponseBean responseBean = new PreChargeResponseBean();

        responseBean.setMcId("1002");
        responseBean.setSerino("M201606271621C");
        responseBean.setOperationMoney("100");
        return responseBean;
    }

    /**
     * The commit reports the same operationMoney "100" as the pre-charge step. Its leftMoney
     * 22050.5 equals QueryCardDemo's balance 21950.5 plus 100.
     */
    public static RealChargeResponseBean getRealChargeBean() {
        RealChargeResponseBean responseBean = new RealChargeResponseBean();

        responseBean.setLeftMoney("22050.5");
        responseBean.setOperationMoney("100");

        return responseBean;
    }
}
