// Stand-in for the GDT ad SDK, only what the channel code calls; not the SDK's code.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
        // the placeholder fills its view whatever size is asked
    }
}
