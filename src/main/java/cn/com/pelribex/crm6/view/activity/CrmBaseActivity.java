/*
 * Base for the app's screens: onCreate sets the layout and runs the subclass hooks in a fixed
 * order, and the class adds slide transitions, toast and dialog helpers, and launchers for the
 * barcode scanner and the card reader. Results from those launchers come back through
 * onActivityResult. It first offers each result to the print dispatcher, when a subclass has
 * called initPrinter. Otherwise it maps the request code to a hook: onScanSuccess, onCardRead or
 * showReadCardFail, or onBarcodeResult. LifecycleHelper.register is called on create, on restart,
 * and on stop unless stayAlive is set.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.PrintDispatcher;
import cn.com.pelribex.crm6.print.PrintDispatcherImpl;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.tcslpub.readcard.PutDownCard;
import cn.com.pelribex.crm6.tcslpub.readcard.PutDownCardForWangPos;
import cn.com.pelribex.crm6.tcslpub.readcard.PutDownCardHezi;
import cn.com.pelribex.crm6.tcslpub.readcard.PutDownCardUms;
import cn.com.pelribex.crm6.view.pubview.DialogHelper;
import cn.com.pelribex.crm6.view.pubview.SimpleDialog;
import cn.com.pelribex.crm6.view.setting.LifecycleHelper;
import cn.com.pelribex.crm6.zxing.Mob_Zxing_Scancode;

/**
 * Base activity type.
 *
 *
 */
public abstract class CrmBaseActivity extends TCSLFragmentActivity {
	/**
	 * When true, onStop does not register with the activity stack
	 */
	protected boolean stayAlive;
	/**
	 * Print dispatcher
	 */
	protected PrintDispatcher printController;
	private SimpleDialog mDialog;
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are created before initData and initListeners run, so subclasses can look up
		// widgets in initViews and rely on them in the later hooks.
		setContentView(getLayoutId());
		initState();
		initViews();
		initData();
		initListeners();
		LifecycleHelper.register(this);
	}
	
	/**
	 * Init layout id
	 * @return
	 */
	protected abstract int getLayoutId();
	/**
	 * Init views
	 */
	protected abstract void initViews();
	/**
	 * Init data
	 */
	protected abstract void initData();
	/**
	 * Init listeners
	 */
	protected abstract void initListeners();
	
	
	/**
	 * Private and empty, so a subclass method with the same name, such as HomeActivity.initState,
	 * is not an override and is not called from onCreate; it runs only where the subclass calls
	 * it.
	 */
	private void initState() {
	}

	/**
	 * Subclasses that print must call this; until then printController stays null, which
	 * onActivityResult, onDestroy and callers of the field must allow for.
	 */
	protected void initPrinter() {
		printController = new PrintDispatcherImpl();
		printController.initialize(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		LifecycleHelper.register(this);
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (!stayAlive) {
			LifecycleHelper.register(this);
		}
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// printController is only set by initPrinter()
		if (printController != null) {
			printController.release();
		}
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Every screen closes with the left-push animation and opens others with the right-push
		// animation, because both start overrides and finish apply them.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	protected void showToastLong(String prompt) {
		Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
	}
	
	protected void showToastShort(String prompt) {
		Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
	}
	
	protected void showDialog(String msg, View.OnClickListener listener) {
		// Only the most recent dialog is kept in mDialog, so dismissDialog closes that one and not
		// any earlier dialog opened here.
		mDialog = DialogHelper.showConfirm(this, msg, listener);
	}
	
	protected void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
	
	protected void finishDelayed() {
		// The Handler is bound to the calling thread's looper, and finish runs on it after 150 ms.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finish();
			}
		}, 150);
	}
	

	protected void launchScannerForResult() {
		Intent intent = new Intent();
		// The scanner result returns under request code 12000 and goes to onScanSuccess;
		// launchScannerForCode differs only in using 12002, which goes to onBarcodeResult.
		intent.putExtra("activity", "CrmBaseActivity");
        intent.setClass(this, Mob_Zxing_Scancode.class);
        startActivityForResult(intent, 12000);
	}

	protected void launchScannerForCode() {
		Intent intent = new Intent();
		intent.putExtra("activity", "CrmBaseActivity");
	    intent.setClass(this, Mob_Zxing_Scancode.class);
	    startActivityForResult(intent, 12002);
	}
	
	protected void startReadCard() throws ActivityNotFoundException {
		Intent intent = new Intent();
		// The reader activity is chosen by the BillState value 1, 2, 4 or 7. For any other value
		// the intent names no class, and the launch can fail with the declared
		// ActivityNotFoundException. The result returns under request code 12001.
		if(BillState.getState() == 1){
			intent.setClass(this, PutDownCard.class);
		}else if(BillState.getState() == 2){
			intent.setClass(this, PutDownCardForWangPos.class);
		}else if(BillState.getState() == 4){
			//只需要读卡
			intent.putExtra("key_only_read_card", true);
			intent.setClass(this, PutDownCardHezi.class);
		}else if(BillState.getState() == 7){
			intent.setClass(this, PutDownCardUms.class);
		}
		startActivityForResult(intent, 12001);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// give print helper a chance to dispatch messages
		if (printController == null || !printController.onActivityResult(requestCode, resultCode, data)) {
			switch (requestCode) {
			// scanner launched by launchScannerForResult
			case 12000:
				if (resultCode == RESULT_OK) {
					// The scanner and the card reader both return their value under the extra key
					// barCode.
					onScanSuccess(data.getStringExtra("barCode"));
				}
				break;
				
			// card reader launched by startReadCard
			case 12001:
				if(resultCode == RESULT_OK){
					onCardRead(data.getStringExtra("barCode"));
				}else{
					// Any result other than RESULT_OK, including the user cancelling, shows the
					// read-failure dialog.
					showReadCardFail();
				}
				break;

			// scanner launched by launchScannerForCode
			case 12002:
				if (resultCode == RESULT_OK) {
					onBarcodeResult(data.getStringExtra("barCode"));
				}
				break;

			default:
				break;
			}
		}
	}
	
	protected void showReadCardFail() {
		showDialog(getString(R.string.crm_consume_read_fail), null);
	}

	/**
	 * These hooks are empty here; subclasses override the ones their screen uses.
	 */
	protected void onCardRead(String cardNo) {
	}

	protected void onScanSuccess(String barCode) {
	}

	protected void onBarcodeResult(String code) {
	}

}
