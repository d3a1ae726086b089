package cn.com.pelribex.crmbus.ui;

/**
 * Holds the screen's loading indicator, shown and hidden around requests.
 */
public class ConfirmListenerHolder {
    /**
     * A single static slot that starts null. The screen resumed last replaces the previous one.
     */
    private static ConfirmListener confirmListener;

    public static ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public static void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public interface ConfirmListener {
        void showLoading();

        void hideLoading();
    }
}
