/*
 * Sets a card on ConsumePresenter, then a total, a discount and points, and reads back the
 * formatted amounts and the points the presenter reports through showScoreAmount. The presenter
 * keeps its amounts between calls, so card() resets them before each scenario.
 */
package cn.com.pelribex.crmbus.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.pelribex.crmbus.bean.data.CardDetailBean;
import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;
import cn.com.pelribex.crmbus.ui.listener.ConsumeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consume screen's amount rules: points to money, coupons, remaining amount and balance. */
@RunWith(RobolectricTestRunner.class)
public class ConsumePresenterTest {
    /**
     * Stays null until showScoreAmount is called, so null means nothing was reported.
     */
    private Integer reportedPoints;
    private final ConsumePresenter presenter = new ConsumePresenter(new ConsumeListener() {
        @Override public void onConsumeResult(ConsumeResponseBean response) { }
        @Override public void onConsumeError(String message) { }
        @Override public void onConsumeRetry() { }
        @Override public void showScoreAmount(int score) { reportedPoints = score; }
        @Override public void onConsumeProgress(double total, int scoreMoney, int couponMoney, float remaining) { }
    });

    /** Points are bought at rule points a yuan, at most maxMoney yuan; the balance is 100. */
    private void card(int points, int rule, int maxMoney) {
        CardDetailBean card = new CardDetailBean();
        card.setCardScore(String.valueOf(points));
        card.setScoreRule(String.valueOf(rule));
        card.setScoreToMoney(String.valueOf(maxMoney));
        card.setEnableBalanceMoney("100");
        presenter.setCardDetail(card);
        presenter.resetAmounts();
        reportedPoints = null;
    }

    @Test
    public void usingAllPointsIsCappedByTheCardLimitThePointsAndWhatIsLeftToPay() {
        // The points are capped at the smallest of the card limit of 30 yuan, 588 / 10 = 58 yuan
        // of points, and 250 - 70 = 180 left to pay. That gives 30 yuan, or 300 points, and leaves
        // 150.00.
        card(588, 10, 30);
        presenter.setTotal(250);
        presenter.setDiscount(70);
        presenter.applyScore();
        assertEquals(Integer.valueOf(300), reportedPoints);
        assertEquals("30", presenter.getScoreText());
        assertEquals("150.00", presenter.getRemainText());

        // Only 25 yuan of points are available, so 250 points are used.
        card(255, 10, 30);
        presenter.setTotal(250);
        presenter.applyScore();
        assertEquals(Integer.valueOf(250), reportedPoints);
        assertEquals("25", presenter.getScoreText());

        card(588, 10, 30);
        // Only 20 - 5 = 15 yuan is left, so 150 points are used and nothing remains.
        presenter.setTotal(20);
        presenter.setDiscount(5);
        presenter.applyScore();
        assertEquals(Integer.valueOf(150), reportedPoints);
        assertEquals("0.00", presenter.getRemainText());

        card(588, 10, 30);
        presenter.setTotal(20);
        // A discount above the total leaves nothing for points to pay, so the payable amount goes
        // negative and is shown with one decimal.
        presenter.setDiscount(50);
        presenter.applyScore();
        assertEquals(Integer.valueOf(0), reportedPoints);
        assertEquals("-30.0", presenter.getPayableText());
    }

    @Test
    public void enteredPointsAreClampedAndOnlyAClampIsReported() {
        card(588, 10, 30);
        presenter.setTotal(250);
        // 120 points is within every limit, so it is used as 12 yuan and nothing is reported.
        presenter.applyScoreAmount(120);
        assertEquals(null, reportedPoints);
        assertEquals("12", presenter.getScoreText());

        presenter.applyScoreAmount(1000);
        assertEquals(Integer.valueOf(300), reportedPoints);

        card(200, 10, 30);
        presenter.setTotal(250);
        presenter.applyScoreAmount(1000);
        assertEquals(Integer.valueOf(200), reportedPoints);

        card(588, 10, 30);
        // A total of 5 yuan clamps 100 entered points to 50.
        presenter.setTotal(5);
        presenter.applyScoreAmount(100);
        assertEquals(Integer.valueOf(50), reportedPoints);
        assertEquals("5", presenter.getScoreText());
    }

    @Test
    public void coverageAndBalanceFollowTheRemainingAmount() {
        card(0, 10, 0);
        presenter.setTotal(120);
        // Remaining is 120 - 30 = 90, which is within the balance of 100; canCoverAmount needs at
        // least 90.
        presenter.setDiscount(30);
        assertFalse(presenter.isFullyCovered());
        assertTrue(presenter.hasEnoughBalance());
        assertTrue(presenter.canCoverAmount(90));
        assertFalse(presenter.canCoverAmount(89.5f));

        presenter.setTotal(200);
        // 170 remaining exceeds the balance; the discount of 30 stays set across setTotal calls.
        assertFalse(presenter.hasEnoughBalance());
        assertEquals("100.00", presenter.getBalanceText());

        // A total of 30 is cleared entirely by the kept discount of 30.
        presenter.setTotal(30);
        assertTrue(presenter.isFullyCovered());
    }
}
