package com.torderel.cashbox.minisdk.model;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public class ParcelableMap {
    private final Map<String, String> map = new HashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public Map<String, String> getMap() {
        return map;
    }
}
