package com.evlalio.cjl.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscriptions added here are cancelled in detachView.
 */
public class BasePresenter<T extends MvpContract.MvpView> implements MvpContract.Presenter<T> {
    protected T view;
    protected CompositeSubscription compositeSubscription;

    /**
     * A CompositeSubscription stays unsubscribed, so any subscription added afterwards is
     * cancelled at once.
     */
    protected void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * The view is cleared before the subscriptions are cancelled.
     */
    @Override
    public void detachView() {
        view = null;
        unsubscribe();
    }
}
