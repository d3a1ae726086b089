package com.velrorio.cloudpos.aidl.magcard;

import com.velrorio.cloudpos.util.magutil.ParcelableTrackData;

/* Stand-in for the cloud POS device SDK (see standin.Devices); only what the app calls. */
public interface MagCardListener {
    void onGetTrackSuccess(ParcelableTrackData trackData);

    void onGetTrackFail(int errorCode);
}
