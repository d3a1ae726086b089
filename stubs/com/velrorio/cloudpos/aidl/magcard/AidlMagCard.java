package com.velrorio.cloudpos.aidl.magcard;

import com.velrorio.cloudpos.util.magutil.ParcelableTrackData;

import java.nio.charset.Charset;

import standin.Devices;

/**
 * Stand-in for the cloud POS magnetic card reader: a search hands over the presented card as its
 * tracks (track 2 ";&lt;card&gt;=4912101?"); with no card the search waits, and with no device there
 * it fails with -1.
 */
public class AidlMagCard {
    public static final String DEVICE = "cloudpos";

    public void searchCard(int timeoutSeconds, MagCardListener listener) {
        Devices.record(DEVICE, "search magnetic card");
        if (!Devices.isPresent(DEVICE)) {
            listener.onGetTrackFail(-1);
            return;
        }
        String card = Devices.takeCard();
        if (card != null) {
            Charset ascii = Charset.forName("US-ASCII");
            listener.onGetTrackSuccess(new ParcelableTrackData(null, (";" + card + "=4912101?").getBytes(ascii), null, null));
        }
    }

    public void stopSearch() {
    }
}
