package com.evlalio.cjl.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscriptions added here are cancelled in detachView.
 */
public class BasePresenter<T extends MvpContract.MvpView> implements MvpContract.Presenter<T> {
    protected T view;
    protected CompositeSubscription compositeSubscription;
    /** The requests of the presenter's paged list, cancelled when its page 1 is asked for again. */
    private CompositeSubscription pageSubscriptions;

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

    /**
     * Adds the request of a list's page. Page 1 starts the list anew (a refresh, a new filter or
     * search), so the requests of earlier pages still running are cancelled: their replies would
     * otherwise land as page 1.
     */
    protected void addPageSubscription(String page, Subscription subscription) {
        if (pageSubscriptions == null) {
            pageSubscriptions = new CompositeSubscription();
        }
        if ("1".equals(page)) {
            pageSubscriptions.clear();
        }
        pageSubscriptions.add(subscription);
        addSubscription(subscription);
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
