/*
 * Lets the user turn receipt printing on or off for three kinds of bill (sale, charge, consume)
 * and set how many copies each one prints. Every value lives in AppSettings. onCreate reads all
 * six values into the views, and each click in onViewClicked changes one value and writes it
 * straight back, so nothing waits for the screen to close. A row's copy-count group is shown only
 * while its toggle image is selected, and that selected state is also the enabled flag that gets
 * saved.
 */
package cn.com.pelribex.crm6.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;

/**
 * @Description: 打印设置界面
 */
public class PrintSettingActivity extends TCSLFragmentActivity {

    /**
     * The selected state of each print image is its on/off flag. Each tv_num view shows the copy
     * count, and each group_*_num layout holds that count's controls.
     */
    @BindView(R.id.iv_print_sale)
    ImageView ivPrintSale;
    @BindView(R.id.tv_num_sale)
    TextView tvNumSale;
    @BindView(R.id.group_sale_num)
    LinearLayout groupSaleNum;
    @BindView(R.id.iv_print_charge)
    ImageView ivPrintCharge;
    @BindView(R.id.tv_num_charge)
    TextView tvNumCharge;
    @BindView(R.id.group_charge_num)
    LinearLayout groupChargeNum;
    @BindView(R.id.iv_print_consume)
    ImageView ivPrintConsume;
    @BindView(R.id.tv_num_consume)
    TextView tvNumConsume;
    @BindView(R.id.group_consume_num)
    LinearLayout groupConsumeNum;

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_setting_print );
        // The fields are null until bind runs, so every view access below must come after it.
        ButterKnife.bind( this );
        ivPrintSale.setSelected( AppSettings.isPrintEnableSale() );
        ivPrintCharge.setSelected( AppSettings.isPrintEnableCharge() );
        ivPrintConsume.setSelected( AppSettings.isPrintEnableConsume() );
        tvNumSale.setText( String.valueOf( AppSettings.getPrintSaleNumber() ) );
        tvNumCharge.setText( String.valueOf( AppSettings.getPrintChargeNumber() ) );
        tvNumConsume.setText( String.valueOf( AppSettings.getPrintConsumeNumber() ) );
        // Visibility comes from the selected state set just above, so a row whose printing is off
        // starts with its count hidden.
        groupSaleNum.setVisibility( ivPrintSale.isSelected() ? View.VISIBLE : View.GONE );
        groupChargeNum.setVisibility( ivPrintCharge.isSelected() ? View.VISIBLE : View.GONE );
        groupConsumeNum.setVisibility( ivPrintConsume.isSelected() ? View.VISIBLE : View.GONE );
    }

    /**
     * One handler serves all ten clickable views, and the switch on the view id picks the action.
     */
    @OnClick( {R.id.iv_back, R.id.iv_print_sale, R.id.iv_print_charge, R.id.iv_print_consume, R.id.iv_decrease_sale, R.id.iv_increase_sale,
            R.id.iv_decrease_charge, R.id.iv_increase_charge, R.id.iv_decrease_consume, R.id.iv_increase_consume} )
    public void onViewClicked( final View view ) {
        int num;
        switch ( view.getId() ) {
            case R.id.iv_back:
                finish();
                // This must follow finish() so it replaces the default closing animation.
                overridePendingTransition( R.anim.push_left_in, R.anim.push_left_out );
                break;
            case R.id.iv_print_sale:
                // Flipping the toggle hides or shows the count group but leaves the stored count
                // untouched, so turning a row back on shows its old count.
                ivPrintSale.setSelected( !ivPrintSale.isSelected() );
                groupSaleNum.setVisibility( ivPrintSale.isSelected() ? View.VISIBLE : View.GONE );
                AppSettings.setPrintEnableSale( ivPrintSale.isSelected() );
                break;
            case R.id.iv_decrease_sale:
                // The count is re-read from AppSettings rather than parsed from the TextView. It
                // is saved only when it changes, which keeps it at least 1: at 2 a tap stores and
                // shows 1, and at 1 nothing happens.
                num = AppSettings.getPrintSaleNumber();
                if ( num > 1 ) {
                    --num;
                    AppSettings.setPrintSaleNumber( num );
                    tvNumSale.setText( String.valueOf( num ) );
                }
                break;
            case R.id.iv_increase_sale:
                num = AppSettings.getPrintSaleNumber();
                // The upper bound is 3 copies: from 2 a tap stores and shows 3, and from 3 the tap
                // is ignored. A stored value already above 3 cannot be raised but can still be
                // lowered.
                if ( num < 3 ) {
                    ++num;
                    AppSettings.setPrintSaleNumber( num );
                    tvNumSale.setText( String.valueOf( num ) );
                }
                break;
            case R.id.iv_print_charge:
                ivPrintCharge.setSelected( !ivPrintCharge.isSelected() );
                groupChargeNum.setVisibility( ivPrintCharge.isSelected() ? View.VISIBLE : View.GONE );
                AppSettings.setPrintEnableCharge( ivPrintCharge.isSelected() );
                break;
            case R.id.iv_decrease_charge:
                num = AppSettings.getPrintChargeNumber();
                if ( num > 1 ) {
                    --num;
                    AppSettings.setPrintChargeNumber( num );
                    tvNumCharge.setText( String.valueOf( num ) );
                }
                break;
            case R.id.iv_increase_charge:
                num = AppSettings.getPrintChargeNumber();
                if ( num < 3 ) {
                    ++num;
                    AppSettings.setPrintChargeNumber( num );
                    tvNumCharge.setText( String.valueOf( num ) );
                }
                break;
            case R.id.iv_print_consume:
                ivPrintConsume.setSelected( !ivPrintConsume.isSelected() );
                groupConsumeNum.setVisibility( ivPrintConsume.isSelected() ? View.VISIBLE : View.GONE );
                AppSettings.setPrintEnableConsume( ivPrintConsume.isSelected() );
                break;
            case R.id.iv_decrease_consume:
                num = AppSettings.getPrintConsumeNumber();
                if ( num > 1 ) {
                    --num;
                    AppSettings.setPrintConsumeNumber( num );
                    tvNumConsume.setText( String.valueOf( num ) );
                }
                break;
            case R.id.iv_increase_consume:
                num = AppSettings.getPrintConsumeNumber();
                if ( num < 3 ) {
                    ++num;
                    AppSettings.setPrintConsumeNumber( num );
                    tvNumConsume.setText( String.valueOf( num ) );
                }
                break;
        }
    }
}
