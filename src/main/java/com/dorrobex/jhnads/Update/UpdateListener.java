/*
 * Outcome of an update check: raw response text, or a status, code and message.
 */
package com.dorrobex.jhnads.Update;

public interface UpdateListener {

    void onSuccess(String result);

    void onError(int status, int code, String msg);
}
