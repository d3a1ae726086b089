/*
 * Drives the terminal SDK's printer and card reader through one shared singleton, where every job
 * waits for a device service login to report its status. print and startCardRead store their
 * listener and a pending action, sleep, then log in with this object as the status listener.
 * onStatus sets up the printer and card slots on a good status, then runs and clears the pending
 * job; on any other status it reports failure instead. Printing wraps each PrintItem by GBK byte
 * count, draws the rows onto a 384-pixel-wide bitmap and hands that bitmap to the printer. Card
 * reads arrive in onCardInfo, which passes an M1 block as hex or magnetic track 2 data to the
 * CardListener.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintItem;

import com.ums.upos.sdk.card.m1.AuthEntity;
import com.ums.upos.sdk.card.m1.BlockEntity;
import com.ums.upos.sdk.card.m1.KeyTypeEnum;
import com.ums.upos.sdk.card.m1.M1CardManager;
import com.ums.upos.sdk.cardslot.CardInfoEntity;
import com.ums.upos.sdk.cardslot.CardSlotManager;
import com.ums.upos.sdk.cardslot.CardSlotTypeEnum;
import com.ums.upos.sdk.cardslot.CardTypeEnum;
import com.ums.upos.sdk.cardslot.OnCardInfoListener;
import com.ums.upos.sdk.exception.CallServiceException;
import com.ums.upos.sdk.exception.SdkException;
import com.ums.upos.sdk.printer.GrayLevelEnum;
import com.ums.upos.sdk.printer.OnPrintResultListener;
import com.ums.upos.sdk.printer.PrinterManager;
import com.ums.upos.sdk.system.BaseSystemManager;
import com.ums.upos.sdk.system.OnServiceStatusListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrintCardManager implements OnCardInfoListener, OnServiceStatusListener{

	private CardSlotManager cardSlotManager;
	private PrinterManager printerManager;
	private M1CardManager m1CardManager;
	private static PrintCardManager instance = null;
	/**
	 * Set by the first getInstance call, then used for the login and for loading the font asset.
	 */
	private static Context context;
	private static final String tempImagePath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/tmp.png";

	/**
	 * The print job is held here between print and the status callback that sends it.
	 */
	private List<PrintItem> lines;
	private OnPrintResultListener printListener;

	private Paint paint;
	private boolean serviceReady = false;
	private CardListener cardListener;

	/**
	 * Which job the next onStatus runs; a second print or startCardRead before that status arrives
	 * replaces the first.
	 */
	private int pendingAction;

	private static final int ACTION_NONE = 0;
	private static final int ACTION_READCARD = 10;
	private static final int ACTION_PRINT = 11;

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static PrintCardManager getInstance(Context context) {
		if (instance == null) {
			synchronized (PrintCardManager.class) {
				if (instance == null) {
					instance = new PrintCardManager(context);
				}
			}
		}
		return instance;
	}


	private PrintCardManager(Context context) {
		// The login here runs with ACTION_NONE pending, so its good status only sets up the
		// devices.
		PrintCardManager.context = context;

		login();
	}

	private void login() {
		try {
			BaseSystemManager.getInstance().deviceServiceLogin(context, null,
					"87654321", this);
		} catch (SdkException e) {
			e.printStackTrace();
			// serviceReady drops to false only while a device manager is still unset; once setup
			// has succeeded, a failed login leaves it true.
			if (printerManager == null || cardSlotManager == null) {
				serviceReady = false;
			}
			// no status will come, so the pending print or card read fails here
			onStatus(-1);
		}
		
		// The calling thread is blocked for 500 ms after each login attempt, whether the attempt
		// succeeded or threw.
		SystemClock.sleep(500);
	}

	public void logout(){
		try {
			BaseSystemManager.getInstance().deviceServiceLogout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The result arrives later through listener: startPrint's own result, or -999 when the status
	 * is bad, the printer isn't set up or sending throws. With the sleeps here and in login, the
	 * caller blocks for about a second.
	 */
	public void print(final List<PrintItem> lines, final OnPrintResultListener listener)
			throws SdkException, CallServiceException {

		pendingAction = ACTION_PRINT;
		this.lines = lines;
		printListener = listener;

		SystemClock.sleep(500);
		login();
	}

	private void sendToPrinter() {
		if (paint == null) {
			// the printer could not be set up
			printListener.onPrintResult(-999);
			return;
		}
		try {
			// The bitmap is rendered only now, from the lines stored by print, using the paint
			// that initPrinter created.
			printerManager.setBitmap(renderBitmap(lines));

			printerManager.startPrint(printListener);

		} catch (SdkException e) {
			printListener.onPrintResult(-999);
			e.printStackTrace();
		} catch (CallServiceException e) {
			printListener.onPrintResult(-999);
			e.printStackTrace();
		}
	}

	private Bitmap renderBitmap(List<PrintItem> lines) {

		Bitmap bitmap = createBitmap(lines);

		drawLines(bitmap, paint, lines);

		return bitmap;
	}

	private Bitmap createBitmap(List<PrintItem> lines) {
		/* create a new bitmap */
		Bitmap bitmap = Bitmap.createBitmap(384,
				(int) (measureLines(lines, paint) + 1), Bitmap.Config.RGB_565);

		// /根据打印的内容的个数调整bitmap的高度
		return bitmap;
	}

	/**
	 * Text size is not set here; measureLine and drawLines set it for each item.
	 */
	private void initPaint() {
		/* set paint attributes */
		paint = new Paint();

		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				"simsun.ttc");

		paint.setTypeface(typeface);
		paint.setColor(Color.BLACK);
	}

	private void drawLines(Bitmap bitmap, Paint paint, List<PrintItem> lines) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);

		float top = 0;

		for (int i = 0; i < lines.size(); i++) {
			// The size must be set before drawLine, because both the glyphs and each row's advance
			// read the paint's current size.
			switch (lines.get(i).getFontSize()) {

			case normal:
				paint.setTextSize(24);
				break;

			case big:
				paint.setTextSize(32);
				break;
			}

			top = drawLine(top, canvas, paint, lines.get(i));
		}
	}

	private float drawLine(float top, Canvas canvas, Paint paint,
			PrintItem lineEntity) {
		for (String lineText : wrapText(lineEntity)) {
			// The baseline is top minus the font's negative top metric, which puts the glyph tops
			// at the current top. Each row then advances by the same height that measureLine
			// counted.
			canvas.drawText(lineText, 0, top - paint.getFontMetrics().top,
					paint);
			top += textHeight(lineEntity.getText(), paint);
		}
		return top;
	}

	private List<String> wrapText(PrintItem line) {
		List<String> lines = new ArrayList<String>();
		int count = 0;
		// Bytes per row are 24 at big size and 32 at normal. That is twelve or sixteen double-byte
		// characters, and 12 × 32 = 16 × 24 = 384, the bitmap width.
		switch (line.getFontSize()) {
		case big:
			count = 24;
			break;

		case normal:
			count = 32;
			break;
		}

		splitLine(line, lines, count);

		return lines;
	}

	/* split the text into rows of count gbk bytes without cutting a double-byte character */
	private void splitLine(PrintItem line, List<String> lines, int count) {

		// A one-character text is one row. An empty text yields no rows and so a zero height.
		if(line.getText().length() == 1){
			lines.add(line.getText());
			return;
		}
		
		try {
			for (int i = 0; i < line.getText().length(); i++) {
				// a single character left over after the previous row
				if (i == line.getText().length() - 1) {
					lines.add(line.getText().substring(i));
					return;
				}
				for (int j = i + 1; j < line.getText().length(); j++) {
					// With count 32 and ASCII text, substring(i, j) reaches 32 bytes at j = i +
					// 32, which ends the row; i resumes at j because the loop adds one.
					if(line.getText().substring(i, j).getBytes("gbk").length == count){
						lines.add(line.getText().substring(i, j));
						i = j -1;
						break;
						
					}else if(line.getText().substring(i, j).getBytes("gbk").length == count-1 && line.getText().substring(i, j+1).getBytes("gbk").length == count + 1){
						// Here the row holds count − 1 bytes and the next character is
						// double-byte, so the row ends one byte short rather than split that
						// character: 31 bytes when 33 would follow.
						lines.add(line.getText().substring(i, j));
						i = j -1;
						break;
					}else if(j == line.getText().length() - 1){
						// Reached when the remaining text never filled a row; the rest of the
						// text, including its last character, becomes the final row.
						lines.add(line.getText().substring(i,line.getText().length()));
						return;
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Rows found before the exception stay in the list.
			e.printStackTrace();
		}

	}

	/* measure the height of a list of lines */
	private float measureLines(List<PrintItem> lines, Paint paint) {
		// Sets the paint's text size for each item as it goes; the sum becomes the bitmap height
		// in createBitmap.
		float height = 0;

		for (PrintItem line : lines) {
			height += measureLine(line, paint);
		}
		return height;
	}

	/* measure the height of a line */
	private float measureLine(PrintItem line, Paint paint) {

		switch (line.getFontSize()) {

		case normal:
			paint.setTextSize(24);
			break;

		case big:
			paint.setTextSize(32);
			break;
		}

		int rows = wrapText(line).size();

		// The height is rows × (bottom − top) at the size set above, with the rows drawLine
		// draws, so it matches what drawLine will advance.
		return textHeight(line.getText(), paint) * rows;
	}

	/* measure the height of the text */
	private float textHeight(String text, Paint paint) {
		// The height ignores the text and depends only on the paint's current size.
		paint.measureText(text);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.bottom - fm.top;
	}

	@Override
	public void onStatus(int status) {
		Log.e("onStatus", status + "");
		// Statuses 0, 2 and 100 count as a working service. Any other value, including the -1 that
		// login passes on failure, fails the pending job.
		switch (status) {

		case 0:
		case 2:
		case 100:
			// The printer and the card reader are created on the first good status, and again on a
			// later one while the printer setup has not succeeded.
			if (paint == null || cardSlotManager == null) {
				serviceReady = true;
				initPrinter();
				initCardReader();
			}

			switch (pendingAction) {
			case ACTION_NONE:
				break;
			case ACTION_PRINT:
				sendToPrinter();
				break;
			case ACTION_READCARD:
				startReadCard();
				break;
			}
			// Clearing the action here keeps a later good status from repeating the job.
			pendingAction = ACTION_NONE;
			break;
		default:
			if (printerManager == null || cardSlotManager == null) {
				serviceReady = false;
			}
			switch (pendingAction) {
			case ACTION_PRINT:
				if (printListener != null)
					printListener.onPrintResult(-999);
				break;
			case ACTION_NONE:
				break;
			case ACTION_READCARD:
				if(cardListener != null)	
				cardListener.onCardResult(-1,CardType.CARD_TYPE_M1, null);
				break;
			}
			break;
		}
	}


	/**
	 * The failure callbacks also carry one of these types, so errCode, not the type, tells whether
	 * a read succeeded.
	 */
	public enum CardType {
		CARD_TYPE_M1, CARD_TYPE_MAG
	}

	private void initPrinter() {

		/* set printer initialize */
		printerManager = new PrinterManager();
		try {
			if (printerManager.initPrinter() == 0) {
				printerManager.setGray(GrayLevelEnum.LEVEL_10);
				initPaint();
			}
		} catch (SdkException e) {
			e.printStackTrace();
		} catch (CallServiceException e) {
			e.printStackTrace();
		}
	}

	public boolean isReady() {
		// True from the first good status on; it turns false only on a failing status or login
		// while a device manager is still unset.
		return serviceReady;
	}

	private void initCardReader() {
		// Both slots get empty bundles. A setConfig failure is only printed, and m1CardManager is
		// still created.
		cardSlotManager = new CardSlotManager();
		Map<CardSlotTypeEnum, Bundle> map = new HashMap<CardSlotTypeEnum, Bundle>();
		map.put(CardSlotTypeEnum.SWIPE, new Bundle());
		map.put(CardSlotTypeEnum.RF, new Bundle());
		try {
			cardSlotManager.setConfig(map);
		} catch (SdkException e) {
			e.printStackTrace();
		} catch (CallServiceException e) {
			e.printStackTrace();
		}

		m1CardManager = new M1CardManager();
	}

	private void startReadCard() {
		// When the service is not ready, this returns without any callback to cardListener.
		if (!serviceReady)
			return;

		Set<CardSlotTypeEnum> set = new HashSet<CardSlotTypeEnum>();
		set.add(CardSlotTypeEnum.RF);
		set.add(CardSlotTypeEnum.SWIPE);

		Set<CardTypeEnum> set1 = new HashSet<CardTypeEnum>();
		set1.add(CardTypeEnum.M1CARD);
		set1.add(CardTypeEnum.MAG_CARD);

		try {
			// Waits on the RF and swipe slots for M1 or magnetic cards with a 10000 timeout, and
			// reports to this object's onCardInfo.
			cardSlotManager.readCard(set, set1, 10000, PrintCardManager.this,
					null);
		} catch (SdkException e) {
			cardListener.onCardResult(-1,CardType.CARD_TYPE_M1, null);
			e.printStackTrace();
		} catch (CallServiceException e) {
			cardListener.onCardResult(-1,CardType.CARD_TYPE_M1, null);
			e.printStackTrace();
		}
	}

	/**
	 * As with print, the read starts only once login reports a good status; both results and
	 * failures reach cardListener.
	 */
	public void startCardRead(final CardListener cardListener) {
		this.cardListener = cardListener;

		pendingAction = ACTION_READCARD;
		SystemClock.sleep(500);
		login();
	}

	public void stopCardRead() {
		// onCardInfo calls this after every result so the slots stop waiting.
		if (!serviceReady)
			return;
		try {
			cardSlotManager.stopRead();
		} catch (SdkException e) {
			e.printStackTrace();
		} catch (CallServiceException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCardInfo(int errCode, CardInfoEntity cardInfoEntity) {
		// errCode 0：成功；其它值：失败
		if(cardListener!=null){
			switch (errCode) {
				case 0:
					// An entry type other than M1CARD or MAG_CARD gives no callback, though
					// stopCardRead still runs.
					switch (cardInfoEntity.getActuralEnterType()) {
					case M1CARD:
						try {
							// Authenticates block 0 with key B, using the six-byte key below and
							// the card number as the serial, before any read.
							AuthEntity authEntity = new AuthEntity();
							authEntity.setBlkNo(0);
							authEntity.setKeyType(KeyTypeEnum.KEY_B);
							// 密码，6位，可以直接输入16进制模式
							authEntity.setPwd(new byte[] { (byte) 0xff,
									(byte) 0xff, (byte) 0xff, (byte) 0xff,
									(byte) 0xff, (byte) 0xff });
	
							authEntity.setSerialNo(cardInfoEntity.getCardNo());
	
							if (m1CardManager.authority(authEntity) == 0) {
								BlockEntity blockEntity = new BlockEntity();
								blockEntity.setBlkData(new byte[16]);
								blockEntity.setBlkNo(2);
								if (m1CardManager.readBlock(blockEntity) == 0) {
									String reStr = bytesToHex(blockEntity.getBlkData());
									// The 16 bytes become 32 hex characters, and substring(0, 16)
									// keeps the first 8 bytes: a block starting 0A 1B gives
									// "0A1B…".
									cardListener.onCardResult(0,CardType.CARD_TYPE_M1,reStr.substring(0, 16));
								} else {
									
									cardListener.onCardResult(-1,CardType.CARD_TYPE_M1,null);
								}
							} else {
								cardListener.onCardResult(-1,CardType.CARD_TYPE_M1,null);
							}
						} catch (SdkException e) {
							e.printStackTrace();
							cardListener.onCardResult(-1,CardType.CARD_TYPE_M1,null);
						} catch (CallServiceException e) {
							e.printStackTrace();
							cardListener.onCardResult(-1,CardType.CARD_TYPE_M1,null);
						}
						break;
	
					case MAG_CARD:
						// A magnetic card's result is its track 2 data as the SDK returns it.
						cardListener.onCardResult(0,CardType.CARD_TYPE_MAG,cardInfoEntity.getTk2());
						break;
					}
					break;
				default:
					// Any nonzero errCode is reported with CARD_TYPE_MAG and null data.
					cardListener.onCardResult(-1,CardType.CARD_TYPE_MAG,null);
					break;
			}
			stopCardRead();
		}
		
	}

	private final String bytesToHex(byte[] bytes) {
		String reStr = "";
        // A null array gives an empty string.
        if(bytes == null) {
            return reStr;
        } else {
            char[] hexChars = "0123456789abcdef".toCharArray();
            byte[] nibbles = new byte[bytes.length * 2];
            for(int index = 0; index < bytes.length; ++index) {
                // Each byte yields its high nibble, then its low nibble. The & 15 removes the sign
                // bits the shift brings in, so (byte) 0xAB gives 10 and 11, printed as "AB" after
                // toUpperCase.
                nibbles[index * 2] = (byte)(bytes[index] >> 4 & 15);
                nibbles[index * 2 + 1] = (byte)(bytes[index] & 15);
            }

            StringBuffer buf = new StringBuffer();
            for(int i=0;i<nibbles.length;i++){
            	buf.append(hexChars[nibbles[i]]);
            }
            return buf.toString().toUpperCase();
        }
    }

	/**
	 * errCode 0 comes with card data, and -1 comes with null.
	 */
	public interface CardListener {
		void onCardResult(int errCode, CardType cardType, String cardInfo);
	}
}
