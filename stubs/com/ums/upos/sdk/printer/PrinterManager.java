package com.ums.upos.sdk.printer;

import android.graphics.Bitmap;

import com.ums.upos.sdk.exception.CallServiceException;
import com.ums.upos.sdk.exception.SdkException;
import com.ums.upos.sdk.system.BaseSystemManager;

import java.io.FileOutputStream;
import java.io.IOException;

import standin.Devices;

/**
 * Stand-in for the UMS printer: a printed bitmap is saved as ums_print_&lt;n&gt;.png in the
 * devices folder and noted in the device record; the result is 0. Setting it up fails (-1) while
 * the "ums_printer" device is taken away.
 */
public class PrinterManager {
    private static int printed;
    private Bitmap bitmap;

    public int initPrinter() throws SdkException, CallServiceException {
        return Devices.isPresent("ums_printer") ? 0 : -1;
    }

    public void setGray(GrayLevelEnum level) throws SdkException, CallServiceException {
    }

    public void setBitmap(Bitmap bitmap) throws SdkException, CallServiceException {
        this.bitmap = bitmap;
    }

    public void startPrint(OnPrintResultListener listener) throws SdkException, CallServiceException {
        if (bitmap == null) {
            throw new SdkException("no bitmap");
        }
        String name = "ums_print_" + (++printed) + ".png";
        try (FileOutputStream out = new FileOutputStream(Devices.file(BaseSystemManager.DEVICE, "_print_" + printed + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new SdkException(e.toString());
        }
        Devices.record(BaseSystemManager.DEVICE, "print image " + name + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        listener.onPrintResult(0);
    }
}
