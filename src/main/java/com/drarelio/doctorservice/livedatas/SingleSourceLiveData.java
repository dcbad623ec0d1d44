/*
 * Relays values from one swappable source LiveData into itself, observing that source only while
 * this LiveData has active observers. setSource detaches the old source and attaches the new one
 * if this LiveData is active. onActive and onInactive add and remove the same forever-observer.
 */
package com.drarelio.doctorservice.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceLiveData<T> extends MutableLiveData<T> {
    private LiveData<T> lastSource;
    private T lastData;

    public void setSource(LiveData<T> liveData) {
        // Setting the same source again returns early, so the observer is never registered twice.
        if (lastSource == liveData) {
            return;
        }
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        lastSource = liveData;
        if (this.hasActiveObservers()) {
            lastSource.observeForever(observer);
        }
    }

    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(T t) {
            // A non-null value identical to the last relayed one is dropped, so reattaching to a
            // source that redelivers its current value does not emit it again. Null always passes
            // through.
            if (t != null && t == lastData) {
                // 相同的 数据源变化
                return;
            }
            lastData = t;
            setValue(t);
        }
    };

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }
}
