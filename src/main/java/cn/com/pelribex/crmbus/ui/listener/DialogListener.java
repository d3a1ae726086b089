/*
 * Shows a confirm dialog with confirm and cancel click handlers, returning true once shown.
 */
package cn.com.pelribex.crmbus.ui.listener;

import android.view.View;

/**
 * 确认对话框：显示后返回 true
 */
public interface DialogListener {
    boolean showConfirmDialog(String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener);
}
