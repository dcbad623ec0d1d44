package com.drarelio.doctorservice.base;

import com.drarelio.doctorservice.base.net.IApiService;
import com.drarelio.doctorservice.base.net.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters. Requests run on the io scheduler and their results come back on the main
 * thread, so observers may touch views. Every running request is kept until the view detaches.
 */
public class BasePresenter<V extends BaseView> {

    /**
     * Null after detachView, and for the models built with the no-arg constructor.
     */
    protected V mBaseView;

    protected IApiService mApiServer = RetrofitHelper.getInstance().getApiService();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.mBaseView = baseView;
    }

    public BasePresenter() {
    }

    protected void addDisposable(Observable<?> observable, BaseObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Cancels the running requests. clear() keeps the container usable for later requests.
     */
    protected void removeDisposable() {
        mCompositeDisposable.clear();
    }

    public void detachView() {
        mBaseView = null;
        removeDisposable();
    }
}
