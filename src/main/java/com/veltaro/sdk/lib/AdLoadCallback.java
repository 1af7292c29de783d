/*
 * Callback contract for an ad load: one successful model, a failure with code and message, or a
 * list-level success or failure.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

public interface AdLoadCallback {

    void onSuccess(BaseAdLoader loader, AdModel model);

    void onFailure(String requestId, int code, String errorMsg);
    void onListFailure(String requestId, int code, String errorMsg, List<AdModel> adModelList);
    void onListSuccess(String requestId, int result, List<AdModel> adModelList);
}
