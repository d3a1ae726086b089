/*
 * Builds the login-verify result for operator "3590"/"demouser", the second login in CrmInforDemo,
 * plus a demo shop name and a fixed mac string.
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;

public class LoginDemo {

    public static LoginResponseBean getLoginBean() {
        LoginResponseBean responseBean = new LoginResponseBean();

        responseBean.setLoginId("3590");
        responseBean.setLoginName("demouser");

        responseBean.setSubShopName("示例测试门店");
        responseBean.setMac("1797266");

        return responseBean;
    }
}
