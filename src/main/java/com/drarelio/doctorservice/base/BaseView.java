/*
 * Screen callbacks; BaseObserver calls hideLoading once a response or failure arrives.
 */
package com.drarelio.doctorservice.base;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void onError(String msg);
}
