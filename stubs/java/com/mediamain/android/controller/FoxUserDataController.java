// Stand-in for the Fox ad SDK, only what the channel code calls; not the SDK's code.
package com.mediamain.android.controller;

public class FoxUserDataController extends FoxCustomController {
    private static final FoxUserDataController INSTANCE = new FoxUserDataController();
    private String oaid;
    private boolean userAgree;

    public static FoxUserDataController getInstance() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserAgree(boolean userAgree) {
        this.userAgree = userAgree;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public boolean isUserAgree() {
        return userAgree;
    }
}
