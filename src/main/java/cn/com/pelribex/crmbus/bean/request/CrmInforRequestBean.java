/*
 * Request body naming which parts of the merchant information to return.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 商家信息请求，searchType 指定要返回的部分
 */
public class CrmInforRequestBean {
    /**
     * Left null, Gson omits searchType from the JSON by default.
     */
    @SerializedName("searchType")
    private List<String> searchType;

    public List<String> getSearchType() {
        return searchType;
    }

    public void setSearchType(List<String> searchType) {
        this.searchType = searchType;
    }
}
