/*
 * Binds CrashDialogActivity's info, confirm and cancel fields to the views in a source view, and
 * routes clicks on both buttons to onViewClicked. unbind clears the fields and listeners and drops
 * the target; calling it a second time throws. The view references are kept only so that unbind
 * can remove the listeners.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelribex.crm6.R;

public class CrashDialogActivity_ViewBinding implements Unbinder {
  private CrashDialogActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public CrashDialogActivity_ViewBinding(final CrashDialogActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup fail with the
    // description given here.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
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
    CrashDialogActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.confirm = null;
    target.cancel = null;

    // Removing the listeners stops the buttons from keeping the unbound activity reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
