/*
 * Hands the print lines in items to the printer for one device type, chosen by the state number
 * given to the constructor, and reports the outcome through a PrintCallback. The element type of
 * items must match the state: 1 takes PrintItemObj, 2 StyledText, 3 a Queue of
 * PrintUtils.PrintItem, 4 PrintItemJobInfo, 5 PrintFont, 6 PrintFormat and 7 PrintItem. States 3,
 * 4 and 7 need a Context from init before start is called. start always calls onStarted first. The
 * result and onStopped come either before start returns or later from a printer listener.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums;

import android.content.Context;
import android.content.Intent;

import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintFont;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintFormat;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintItem;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.StyledText;
import cn.weipass.sdk.common.g;

import com.sellato.printlib.PrintUtils;
import com.torderel.print.IPrintJobStatusCallback;
import com.torderel.print.PrintJobManager;
import com.torderel.print.model.PrintItemJobInfo;
import com.torderel.print.model.PrintJobInfo;
import com.torderel.print.model.PrintJobStatusResponse;
import com.ums.upos.sdk.printer.OnPrintResultListener;
import com.velrorio.cloudpos.aidl.printer.AidlPrinter;
import com.velrorio.cloudpos.aidl.printer.AidlPrinterListener;
import com.velrorio.cloudpos.aidl.printer.PrintItemObj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Queue;

import standin.MeituanPrinter;
import standin.SunmiPrinter;

/**
 * 打印会话：把打印项交给所属设备类型（BillState 1..7）的打印机，并回报开始、结果和结束。
 * onResult 的第二个参数为失败原因，打印成功时为 null。
 */
public class BasePrintSession {
    /**
     * The collection is raw so that one field can hold whichever element type the device needs.
     * For states 2, 5 and 6 a wrong element type throws a ClassCastException inside the loop, and
     * start reports that as a failure.
     */
    protected Collection items;
    private final int state;
    private Context context;

    public BasePrintSession(int state) {
        this.state = state;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Once the Context is cleared, states 3, 4 and 7 need init again before the next start.
     */
    public void release() {
        context = null;
    }

    /**
     * No printer of these device types answers through an activity result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Any exception thrown while the work is handed to the printer becomes an error result made of
     * "打印失败：" and the exception message, followed by onStopped.
     */
    public void start(final PrintCallback callback) {
        callback.onStarted();
        try {
            print(callback);
        } catch (Exception e) {
            e.printStackTrace();
            finish(callback, "打印失败：" + e.getMessage());
        }
    }

    /**
     * Every outcome goes through here, so the callback always sees onResult before onStopped. The
     * card type argument is null, and error is null on success.
     */
    private void finish(PrintCallback callback, String error) {
        callback.onResult(null, error);
        callback.onStopped();
    }

    @SuppressWarnings("unchecked")
    private void print(final PrintCallback callback) throws Exception {
        switch (state) {
            case 1:
                // Asynchronous: the listener reports completion or an error code later, after
                // start has returned.
                new AidlPrinter().printText(new ArrayList<PrintItemObj>(items), new AidlPrinterListener() {
                    @Override
                    public void onPrintFinish() {
                        finish(callback, null);
                    }

                    @Override
                    public void onError(int errorCode) {
                        finish(callback, "打印失败(" + errorCode + ")");
                    }
                });
                break;
            case 2:
                // Lines are sent one at a time. The first non-zero return stops the loop with an
                // error, and the lines before it have already been sent.
                g printer = cn.weipass.a.a.b.e.d().a();
                for (Object item : items) {
                    StyledText text = (StyledText) item;
                    if (printer.a(text.getText(), text.getSize()) != 0) {
                        finish(callback, "打印机不可用");
                        return;
                    }
                }
                finish(callback, null);
                break;
            case 3:
                // createPrintIntent yields null when there is nothing to print. Otherwise the job
                // goes out as a broadcast and success is reported at once, without waiting for the
                // printer.
                Intent intent = PrintUtils.createPrintIntent((Queue<PrintUtils.PrintItem>) items);
                if (intent == null) {
                    finish(callback, "没有可打印的内容");
                } else {
                    context.sendBroadcast(intent);
                    finish(callback, null);
                }
                break;
            case 4:
                PrintJobInfo job = new PrintJobInfo(new ArrayList<PrintItemJobInfo>(items));
                job.setCallback(new IPrintJobStatusCallback() {
                    @Override
                    public void onPrintJobStatus(PrintJobStatusResponse response) {
                        // Task status 0 counts as success. Any other status appears in the error
                        // text, so status 3 gives "打印失败(3)".
                        finish(callback, response.getTaskStatus() == 0 ? null : "打印失败(" + response.getTaskStatus() + ")");
                    }
                });
                PrintJobManager.getInstance(context).print(job);
                break;
            case 5:
                // Same loop as state 2, except that printText signals failure by returning false.
                SunmiPrinter sunmiPrinter = new SunmiPrinter();
                for (Object item : items) {
                    PrintFont font = (PrintFont) item;
                    if (!sunmiPrinter.printText(font.getText(), font.getAlign(), font.getSize())) {
                        finish(callback, "打印机不可用");
                        return;
                    }
                }
                finish(callback, null);
                break;
            case 6:
                MeituanPrinter meituanPrinter = new MeituanPrinter();
                for (Object item : items) {
                    PrintFormat format = (PrintFormat) item;
                    if (!meituanPrinter.printLine(format.getText(), format.getBold(), format.getAlign(), format.getSize())) {
                        finish(callback, "打印机不可用");
                        return;
                    }
                }
                finish(callback, null);
                break;
            case 7:
                PrintCardManager.getInstance(context).print(new ArrayList<PrintItem>(items), new OnPrintResultListener() {
                    @Override
                    public void onPrintResult(int result) {
                        // Result 0 is success; any other code is shown in the error text.
                        finish(callback, result == 0 ? null : "打印失败(" + result + ")");
                    }
                });
                break;
            default:
                // States outside 1 to 7 print nothing and report an error.
                finish(callback, "该设备不支持打印");
                break;
        }
    }
}
