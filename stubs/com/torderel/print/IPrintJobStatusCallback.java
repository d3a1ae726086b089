package com.torderel.print;

import com.torderel.print.model.PrintJobStatusResponse;

/* Stand-in for the box printer SDK (see standin.Devices); only what the app calls. */
public interface IPrintJobStatusCallback {
    void onPrintJobStatus(PrintJobStatusResponse response);
}
