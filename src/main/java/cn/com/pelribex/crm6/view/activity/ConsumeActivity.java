/*
 * Hosts ConsumeFragment inside the card-reading base activity, in fast or full mode set by the
 * "consume_fast" extra. Fast mode shows the fragment at once, hides the read buttons, and sends
 * read card data straight to the fragment. Full mode keeps the base read flow and, when a
 * "consume_cardno" extra is present, starts a query for that card. The other hooks pass card
 * events on to the fragment.
 */
package cn.com.pelribex.crm6.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import cn.com.pelribex.crm6.R;

public class ConsumeActivity extends CrmReadCardActivity implements Refreshable {
    private ConsumeFragment consumeFragment;

    private boolean fastMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrinter();

        fastMode = getIntent().getBooleanExtra("consume_fast", false);

        if (fastMode) {
            Log.e(ConsumeActivity.class.getName(), "isFastConsume");
            setTitle(getString(R.string.crm_consume_fast));
            showFragmentContainer();
            hideReadButtons();
            ((ConsumeFragment) fragment).setFastMode(true);
        }
        else {
            setTitle(getString(R.string.crm_consume_full));

            String cardNo = getIntent().getStringExtra("consume_cardno");
            if (!TextUtils.isEmpty(cardNo)) {
                showQueryingState(cardNo);
            }
        }
    }

    @Override
    protected CrmBaseFragment createFragment() {
        consumeFragment = new ConsumeFragment();
        return consumeFragment;
    }

    @Override
    protected void onCardLoaded() {
        consumeFragment.updateCardInfo();
    }

    @Override
    protected ViewGroup createCardInfoView() {
        return consumeFragment.getChargeDetailGroup();
    }

    @Override
    protected String getEventName(int resId) {
        // Any view id not listed below is reported as "Unknown".
        String event = "Unknown";
        switch (resId) {
            case R.id.crm_charge_scan_card:
                event = "mob_crm_consume_scan";
                break;
            case R.id.crm_charge_read_card:
                event = "mob_crm_consume_read";
                break;
            case R.id.crm_charge_search:
                event = "mob_crm_consume_search";
                break;
            case R.id.crm_cardinfor_delete:
                event = "mob_crm_consume_delete";
                break;
        }
        return event;
    }

    @Override
    protected void resetCardView() {
        consumeFragment.resetCard();
    }

    @Override
    protected void onCardRead(String data) {
        // In fast mode the raw card data goes to the fragment and skips the base handling.
        if (fastMode) {
            this.consumeFragment.onCardRead(data);
        }
        else {
            super.onCardRead(data);
        }
    }

    @Override
    protected void showReadCardFail() {
        // The base failure handling always runs. In fast mode the fragment then also cancels its
        // card reading.
        super.showReadCardFail();
        if (fastMode) {
            this.consumeFragment.cancelCardReading();
        }
    }

    @Override
    public void initState() {
        resetSearch();
    }
}
