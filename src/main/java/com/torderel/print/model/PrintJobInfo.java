/*
 * Parcelable container for the items of one print job, with an optional status callback and a task
 * id. Only the item list goes into and comes out of a Parcel; the callback and task id stay on the
 * local object. Items are added one at a time, null items are refused, and the getter returns the
 * live list.
 */
package com.torderel.print.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderel.print.IPrintJobStatusCallback;

import java.util.ArrayList;
import java.util.List;

public class PrintJobInfo implements Parcelable {

    private List<PrintItemJobInfo> listPrintTask;

    private IPrintJobStatusCallback mCallback;

    private String mTaskId;

    public PrintJobInfo() {
        listPrintTask = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here; null
     * becomes an empty list.
     */
    public PrintJobInfo(List<PrintItemJobInfo> listPrintTask) {
        super();
        if (listPrintTask == null) {
            this.listPrintTask = new ArrayList<>();
        } else {
            this.listPrintTask = listPrintTask;
        }
    }

    public PrintJobInfo(Parcel parcel) {
        listPrintTask = new ArrayList<>();
        // Reads the items back in the same form writeToParcel wrote them, using PrintItemJobInfo's
        // class loader to rebuild each item.
        parcel.readList(this.listPrintTask, PrintItemJobInfo.class.getClassLoader());
    }


    /**
     * Returns false for null; otherwise it returns whatever the underlying list's add returns.
     */
    public boolean addPrintItemJobTask(PrintItemJobInfo item) {
        if (item == null) {
            return false;
        } else {
            return listPrintTask.add(item);
        }
    }

    public List<PrintItemJobInfo> getPrintJobItemsTask() {
        // Callers receive the same list the job holds, so changes they make alter this job.
        return this.listPrintTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.listPrintTask);
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PrintJobInfo> CREATOR =
            new Parcelable.Creator<PrintJobInfo>() {
                @Override
                public PrintJobInfo createFromParcel(Parcel parcel) {
                    return new PrintJobInfo(parcel);
                }

                @Override
                public PrintJobInfo[] newArray(int i) {
                    return new PrintJobInfo[i];
                }
            };

    public IPrintJobStatusCallback getCallback() {
        return mCallback;
    }

    public void setCallback(IPrintJobStatusCallback mCallback) {
        this.mCallback = mCallback;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }
}
