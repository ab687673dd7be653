/*
 * Contracts for presenters that attach and detach a view, and for views that report errors and
 * completion.
 */
package com.evlalio.cjl.base;

public interface MvpContract {
    interface Presenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface MvpView {
        void showError(boolean isServerError);

        void complete();
    }
}
