package cn.com.pelribex.crmbus.ui.listener;

/**
 * 首页权限加载回调
 */
public interface CardListener {
    void onCardInserted();

    void showCardError(String message);

    void onCardRemoved();
}
