package com.torderel.print;

import android.content.Context;

import com.torderel.print.model.PrintItemJobInfo;
import com.torderel.print.model.PrintJobInfo;
import com.torderel.print.model.PrintJobStatusResponse;

import standin.Devices;

/**
 * Stand-in for the box printer: the job's lines are written to the device record and the job's
 * callback gets status 0 (printed), or -1 when no box is there.
 */
public class PrintJobManager {
    public static final String DEVICE = "box";
    private static int taskId;

    public static PrintJobManager getInstance(Context context) {
        return new PrintJobManager();
    }

    public void print(PrintJobInfo job) {
        int id = ++taskId;
        int status = -1;
        if (Devices.isPresent(DEVICE)) {
            for (PrintItemJobInfo item : job.getPrintJobItemsTask()) {
                Devices.record(DEVICE, "print[" + item.getParams() + "] " + item.getText().replace("\n", ""));
            }
            status = 0;
        }
        if (job.getCallback() != null) {
            job.getCallback().onPrintJobStatus(new PrintJobStatusResponse(id, status));
        }
    }
}
