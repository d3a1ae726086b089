/*
 * Declares start, result and stop notifications; each result carries a PrintCardManager card type
 * and its card data string.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums;

public interface PrintCallback {
    void onStarted();

    void onResult(PrintCardManager.CardType cardType, String cardInfo);

    void onStopped();
}
