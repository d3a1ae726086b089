/*
 * Base for screens that first find a member card and then work on it in a fragment the subclass
 * supplies. A card number comes from typing, the card reader or the scanner. searchCard sends it
 * to QueryCardPresenter, whose answers arrive through the CardQueryListener callbacks. A card
 * result fills cardDetail, calls onCardLoaded and shows the summary and fragment; a mobile lookup
 * shows a list whose items start a query for one card. The fragment reads the current card and
 * print dispatcher through CardInfoProvider, and showView keeps only one of the hint, the list and
 * the fragment container visible.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.PrintDispatcher;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.pubview.CardNoAdapter;
import cn.com.pelribex.crmbus.bean.data.CardBean;
import cn.com.pelribex.crmbus.bean.data.CardDetailBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardByMobileResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardResponseBean;
import cn.com.pelribex.crmbus.presenter2.QueryCardPresenter;
import cn.com.pelribex.crmbus.ui.listener.CardQueryListener;

import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class CrmReadCardActivity extends CrmBaseActivity implements View.OnClickListener, CardInfoProvider, CardQueryListener {
	
	private EditText searchInput;
	private ListView cardList;
	private TextView noSearchHint;
	private ViewGroup fragmentContainer;
	private QueryCardPresenter queryPresenter;
	private CardNoAdapter cardListAdapter;
	/**
	 * Null until onCardQuery receives at least one card, and set back to null when the user
	 * removes the card.
	 */
	protected CardDetailBean cardDetail;
	
	// Card info
	private TextView cardNameView;
	private TextView cardNoView;
	private TextView ownerView;
	private TextView scoreView;
	private TextView mobileView;
	private TextView moneyView;
	private ImageView deleteButton;
	private ViewGroup cardInfoView;
	
	protected CrmBaseFragment fragment;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_readcard;
	}

	@Override
	protected void initViews() {
		searchInput = (EditText)findViewById(R.id.crm_charge_search_input);
		cardList = (ListView) findViewById(R.id.crm_charge_list);
		noSearchHint = (TextView) findViewById(R.id.crm_charge_no_search);
		fragmentContainer = (ViewGroup) findViewById(R.id.crm_fragment_container);
		// The fragment is added straight away, but its container stays hidden until a card is
		// loaded.
		fragmentContainer.setVisibility(View.GONE);
		addFragment();
       // Card reading is offered only on a device that reads cards.
       if(!BillState.canReadCard()){
    	   findViewById(R.id.crm_charge_read_card).setVisibility(View.GONE);
       }
	}
	
	@Override
	protected void initData() {
		queryPresenter = new QueryCardPresenter(this);
	}
	
	@Override
	protected void initListeners() {
		findViewById(R.id.crm_charge_search).setOnClickListener(this);
		findViewById(R.id.crm_charge_search_clear).setOnClickListener(this);
		findViewById(R.id.crm_charge_read_card).setOnClickListener(this);
		findViewById(R.id.crm_charge_scan_card).setOnClickListener(this);
		findViewById(R.id.crm_charge_back).setOnClickListener(this);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEARCH:
					searchCard();
					break;

				default:
					break;
				}
				// Returning false lets the default editor-action handling continue after the
				// search.
				return false;
			}
		});
		cardList.setOnItemClickListener(itemClickListener);
	}
	
	private void queryCard(String cardNo){
		// A consume screen uses the consume-specific lookup; every other screen queries by card
		// number.
		if(this instanceof ConsumeActivity){
			queryPresenter.queryForConsume(cardNo);
		}else{
			queryPresenter.queryByCardNo(cardNo);
		}
		
	}
	
	private void addFragment(){
	    // Runs once from initViews, so each activity instance adds exactly one subclass fragment.
	    fragment = createFragment();
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.crm_fragment_container, fragment, "unique");
        ft.commit();
	}
	
	protected void setTitle(String title) {
		((TextView)findViewById(R.id.crm_readcard_title)).setText(title);
	}
	
	protected void showFragmentContainer() {
		showView(fragmentContainer);
		findViewById(R.id.crm_charge_search_group).setVisibility(View.GONE);
	}
	
	protected void hideReadButtons() {
		findViewById(R.id.crm_charge_read_card).setVisibility(View.GONE);
		findViewById(R.id.crm_charge_scan_card).setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crm_charge_search:
			MobclickAgent.onEvent(this, getEventName(v.getId()));
			StatService.trackCustomEvent(this, "search_card", "");
			searchCard();
			break;

		case R.id.crm_charge_search_clear:
			// Clears only the text; a loaded card and its fragment stay as they are.
			searchInput.setText("");
			break;

		case R.id.crm_charge_read_card:
			MobclickAgent.onEvent(this, getEventName(v.getId()));
			StatService.trackCustomEvent(this, "swipe_card", "");
			startReadCard();
			break;

		case R.id.crm_charge_scan_card:
			MobclickAgent.onEvent(this, getEventName(v.getId()));
			StatService.trackCustomEvent(this, "scan_code", "");
			launchScannerForResult();
			break;
			
		case R.id.crm_charge_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void clearCardInfo() {
		cardDetail = null;
		searchInput.setText("");
		fragmentContainer.setVisibility(View.GONE);
		resetCardView();
	}
	
	@Override
	protected void onScanSuccess(String barCode) {
		// Scanned and read card numbers are put into the search box and searched as if the user
		// had typed them.
		searchInput.setText(barCode);
		searchCard();
	}
	
	@Override
	protected void onBarcodeResult(String code) {
	}
	

	@Override
	protected void onCardRead(String cardNo) {
		searchInput.setText(cardNo);
		searchCard();
	}
	
	private void searchCard() {
		hideKeyboard();
		String searchString = searchInput.getText().toString();
		// Empty input shows an inline error on the field and sends no query.
		if (TextUtils.isEmpty(searchString)) {
			searchInput.setError(getString(R.string.crm_error_null_cardsearch));
		} else {
			queryPresenter.queryCard(searchString, this instanceof ConsumeActivity);
		}
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
	
	protected void showQueryingState(String cardNo) {
		// The fragment container is shown and the hint and list are hidden before the query is
		// sent.
		fragmentContainer.setVisibility(View.VISIBLE);
		noSearchHint.setVisibility(View.GONE);
		cardList.setVisibility(View.GONE);
		queryCard(cardNo);
	}

	private void showView(View view) {
		// Exactly one of the three views ends up visible; passing any other view hides all three.
		noSearchHint.setVisibility(view == noSearchHint ? View.VISIBLE : View.GONE);
		fragmentContainer.setVisibility(view == fragmentContainer ? View.VISIBLE : View.GONE);
		cardList.setVisibility(view == cardList ? View.VISIBLE : View.GONE);
	}
	
	protected void resetSearch() {
		fragmentContainer.setVisibility(View.GONE);
		searchInput.setText("");
	}
	
	private void showCardList(List<CardBean> cardInfoList) {
		// The adapter is created for the first list and reused after that, with its items
		// replaced.
		if (cardListAdapter == null) {
			cardListAdapter = new CardNoAdapter(cardInfoList);
			cardList.setAdapter(cardListAdapter);
		} else {
			cardListAdapter.setItems(cardInfoList);
			cardListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCardQuery(QueryCardResponseBean response) {
		// Only the first card in the response is used; a null or empty list shows the no-record
		// hint instead.
		if (response.getCardInfoList() != null && response.getCardInfoList().size() > 0) {
			// 显示卡信息
			cardDetail = response.getCardInfoList().get(0);
			// onCardLoaded runs before showCardInfo, so subclass code sees the new cardDetail
			// while the summary still shows the previous card or has not been built yet.
			onCardLoaded();
			showCardInfo();
			showView(fragmentContainer);
		} else {
			// 显示无记录
			showView(noSearchHint);
		}
	}
	
	protected abstract void onCardLoaded();
	
	@Override
	public void showQueryError(String error) {
		// The dialog's button only dismisses it; the search input is kept so the user can search
		// again.
		showDialog(error, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
	}
	
	@Override
	public void onCardRetry() {
		// onCardRetry and onMobileRetry both rerun searchCard, which re-reads the input and queries
		// again.
		searchCard();
	}
	
	@Override
	public void onCardByMobile(QueryCardByMobileResponseBean response) {
		// A non-empty list switches to the card list; a null or empty one shows the no-record
		// hint.
		if (response.getCardsimInfo() != null && response.getCardsimInfo().size() > 0) {
			showView(cardList);
			showCardList(response.getCardsimInfo());
		} else {
			showView(noSearchHint);
		}
	}
	
	@Override
	public void showNotice(String msg) {
		showDialog(msg, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
	}
	
	private void showCardInfo() {
		// The card summary view is created and wired only once; later calls just refresh its
		// texts.
		if (cardInfoView == null) {
			cardInfoView = createCardInfoView();
			cardNameView = (TextView) cardInfoView.findViewById(R.id.crm_card_name);
			cardNoView = (TextView) cardInfoView.findViewById(R.id.crm_card_no);
			mobileView = (TextView) cardInfoView.findViewById(R.id.crm_card_mobile);
			moneyView = (TextView) cardInfoView.findViewById(R.id.crm_card_money);
			ownerView = (TextView) cardInfoView.findViewById(R.id.crm_card_owner);
			scoreView = (TextView) cardInfoView.findViewById(R.id.crm_card_score);
			deleteButton = (ImageView) cardInfoView.findViewById(R.id.crm_cardinfor_delete);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(CrmReadCardActivity.this, getEventName(v.getId()));
					StatService.trackCustomEvent(CrmReadCardActivity.this, "remove_card", "");
					// Removing the card clears cardDetail and the input, hides the fragment
					// container, and lets the subclass reset its card view.
					clearCardInfo();
				}
			});
		}
		cardNameView.setText(cardDetail.getKindName());
		ownerView.setText(cardDetail.getName());
		mobileView.setText(cardDetail.getMobile());
		scoreView.setText(cardDetail.getCardScore());
		moneyView.setText("¥ " + cardDetail.getBalanceMoney());
		StringBuffer formattedCardString = new StringBuffer();
		String cardNo = cardDetail.getCardNo();
		// Splits the card number into blocks of four separated by two spaces, with nothing after
		// the last character. For example, 1234567890 becomes "1234  5678  90" and 12345678
		// becomes "1234  5678".
		for (int i=0; i<cardNo.length(); i++) {
			if (i % 4 == 3) {
				if (i != cardNo.length() -1 ) {
					formattedCardString.append(cardNo.charAt(i)).append("  ");
				} else {
					formattedCardString.append(cardNo.charAt(i));
				}
			} else {
				formattedCardString.append(cardNo.charAt(i));
			}
		}
		cardNoView.setText(formattedCardString.toString());
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position indexes the adapter's current items; the list can only be clicked after
			// showCardList has created the adapter.
			String cardNo = cardListAdapter.getItems().get(position).getCardNo();
			// A selected card is queried directly without going through the search box, so the
			// input keeps whatever the user typed.
			queryCard(cardNo);
		}
	};

	@Override
	public void onMobileRetry() {
		searchCard();
	}
	
	@Override
	public CardDetailBean getCardDetail() {
		return cardDetail;
	}
	
	@Override
	public PrintDispatcher getPrintHelper() {
		// Null unless the subclass has called initPrinter.
		return printController;
	}
	
	protected abstract CrmBaseFragment createFragment();
	
	protected abstract ViewGroup createCardInfoView();
	
	protected abstract void resetCardView();
	
	protected abstract String getEventName(int id);
}
