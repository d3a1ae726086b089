/*
 * Parcelable pair of an int task id and an int status. It is written as two ints and read back in
 * the same order through the Parcel constructor, which the CREATOR uses.
 */
package com.torderel.print.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintJobStatusResponse implements Parcelable {

    private int taskId;

    private int taskStatus;

    public PrintJobStatusResponse(int taskId, int taskStatus) {
        this.taskId = taskId;
        this.taskStatus = taskStatus;
    }

    /**
     * The reads must stay in the order writeToParcel writes: id first, then status; swapping them
     * would exchange the two values.
     */
    public PrintJobStatusResponse(Parcel parcel) {
        this.taskId = parcel.readInt();
        this.taskStatus = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.taskId);
        parcel.writeInt(this.taskStatus);
    }

    public void readFromParcel(Parcel parcel) {

    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public static final Parcelable.Creator<PrintJobStatusResponse> CREATOR =
            new Parcelable.Creator<PrintJobStatusResponse>() {
                @Override
                public PrintJobStatusResponse createFromParcel(Parcel parcel) {
                    return new PrintJobStatusResponse(parcel);
                }

                @Override
                public PrintJobStatusResponse[] newArray(int i) {
                    return new PrintJobStatusResponse[i];
                }
            };

}
