/*
 * Connects PrintSettingActivity's view fields and its onViewClicked handler to a view hierarchy.
 * The constructor looks up each required view by id and assigns nine views into the activity's
 * fields. It gives ten clickable views a listener that forwards each click to onViewClicked.
 * unbind undoes all of this: it clears the activity's fields, removes every listener and drops its
 * own references, so it may run at most once per instance.
 */
package cn.com.pelribex.crm6.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelribex.crm6.R;

public class PrintSettingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PrintSettingActivity target;
  
  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the target's fields. The three toggle
   * images are held both here and in the activity.
   */
  private View viewPrintSale;
  
  private View viewPrintCharge;
  
  private View viewPrintConsume;
  
  private View viewBack;
  
  private View viewDecreaseSale;
  
  private View viewIncreaseSale;
  
  private View viewDecreaseCharge;
  
  private View viewIncreaseCharge;
  
  private View viewDecreaseConsume;
  
  private View viewIncreaseConsume;
  
  /**
   * findRequiredView, findRequiredViewAsType and castView throw, naming the field or method from
   * the description string, when an id is absent from source or has the wrong type. The layout
   * must therefore contain all sixteen ids looked up below.
   */
  @UiThread
  public PrintSettingActivity_ViewBinding(final PrintSettingActivity target, View source) {
    this.target = target;
    // This view is both a field and a click source, so it is looked up once, cast to ImageView for
    // the field and kept untyped here for listener removal.
    View view = Utils.findRequiredView(source, R.id.iv_print_sale, "field 'ivPrintSale' and method 'onViewClicked'");
    target.ivPrintSale = Utils.castView(view, R.id.iv_print_sale, "field 'ivPrintSale'", ImageView.class);
    this.viewPrintSale = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset has been posted back on
    // the main thread, which damps rapid repeat taps. Each click passes its view on, so
    // onViewClicked can switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // The count labels and groups are only shown or hidden by the activity, so they get no
    // listener.
    target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
    target.groupSaleNum = Utils.findRequiredViewAsType(source, R.id.group_sale_num, "field 'groupSaleNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_print_charge, "field 'ivPrintCharge' and method 'onViewClicked'");
    target.ivPrintCharge = Utils.castView(view, R.id.iv_print_charge, "field 'ivPrintCharge'", ImageView.class);
    this.viewPrintCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvNumCharge = Utils.findRequiredViewAsType(source, R.id.tv_num_charge, "field 'tvNumCharge'", TextView.class);
    target.groupChargeNum = Utils.findRequiredViewAsType(source, R.id.group_charge_num, "field 'groupChargeNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_print_consume, "field 'ivPrintConsume' and method 'onViewClicked'");
    target.ivPrintConsume = Utils.castView(view, R.id.iv_print_consume, "field 'ivPrintConsume'", ImageView.class);
    this.viewPrintConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvNumConsume = Utils.findRequiredViewAsType(source, R.id.tv_num_consume, "field 'tvNumConsume'", TextView.class);
    target.groupConsumeNum = Utils.findRequiredViewAsType(source, R.id.group_consume_num, "field 'groupConsumeNum'", LinearLayout.class);
    // From here on the views are click-only: no activity field refers to them, so only the local
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_decrease_sale, "method 'onViewClicked'");
    this.viewDecreaseSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_increase_sale, "method 'onViewClicked'");
    this.viewIncreaseSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_decrease_charge, "method 'onViewClicked'");
    this.viewDecreaseCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_increase_charge, "method 'onViewClicked'");
    this.viewIncreaseCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_decrease_consume, "method 'onViewClicked'");
    this.viewDecreaseConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_increase_consume, "method 'onViewClicked'");
    this.viewIncreaseConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSettingActivity target = this.target;
    // A second unbind throws instead of passing silently. target is nulled before the rest of the
    // teardown runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views from the activity, and any later access from the
    // activity would hit null.
    target.ivPrintSale = null;
    target.tvNumSale = null;
    target.groupSaleNum = null;
    target.ivPrintCharge = null;
    target.tvNumCharge = null;
    target.groupChargeNum = null;
    target.ivPrintConsume = null;
    target.tvNumConsume = null;
    target.groupConsumeNum = null;

    // Each listener is removed before its reference is dropped, so a late click cannot reach
    // onViewClicked on the unbound activity.
    viewPrintSale.setOnClickListener(null);
    viewPrintSale = null;
    viewPrintCharge.setOnClickListener(null);
    viewPrintCharge = null;
    viewPrintConsume.setOnClickListener(null);
    viewPrintConsume = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDecreaseSale.setOnClickListener(null);
    viewDecreaseSale = null;
    viewIncreaseSale.setOnClickListener(null);
    viewIncreaseSale = null;
    viewDecreaseCharge.setOnClickListener(null);
    viewDecreaseCharge = null;
    viewIncreaseCharge.setOnClickListener(null);
    viewIncreaseCharge = null;
    viewDecreaseConsume.setOnClickListener(null);
    viewDecreaseConsume = null;
    viewIncreaseConsume.setOnClickListener(null);
    viewIncreaseConsume = null;
  }
}
