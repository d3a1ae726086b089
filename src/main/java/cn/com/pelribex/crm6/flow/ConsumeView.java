/*
 * Adds serial-number callbacks, used by ConsumePresenter, to the consume listener.
 */
package cn.com.pelribex.crm6.flow;

import cn.com.pelribex.crmbus.ui.listener.ConsumeListener;

public interface ConsumeView extends ConsumeListener {
    void onSerialNoLoaded(String serialNo);

    void onSerialNoError(String error);
}
