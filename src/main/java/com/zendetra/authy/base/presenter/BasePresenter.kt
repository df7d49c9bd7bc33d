package com.zendetra.authy.base.presenter

/**
 * Holds the view while its screen lives. The view is null before attach and after destroy, so
 * presenters reach it with view?.
 */
open class BasePresenter<V> {

    var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    open fun destroy() {
        view = null
    }
}
