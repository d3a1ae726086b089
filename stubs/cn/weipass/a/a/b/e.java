package cn.weipass.a.a.b;

import cn.weipass.sdk.common.a_2;
import cn.weipass.sdk.common.g;

/* Stand-in for the WangPOS (weipass) SDK (see standin.Devices); only what the app calls. */
public class e {
    private static final e instance = new e();
    private final a_2 client = new a_2();
    private final g printer = new g();

    public static e d() {
        return instance;
    }

    /** The service client. */
    public a_2 b() {
        return client;
    }

    /** The printer. */
    public g a() {
        return printer;
    }
}
