/*
 * Connects the unlock screen, the interactor and the router. The view passes in a password, and
 * the interactor reports the result back through the Output callbacks. Each result becomes a view
 * call, and a success also triggers navigation. The view must set nextStep before success is
 * reported, because decryptedApps reads it at that point to pick where to go.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter

import com.zendetra.authy.apps.authenticator.decrypt.entity.NextStepAfterDecrypt
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptViewContract
import com.zendetra.authy.base.presenter.BasePresenter

import javax.inject.Inject

class DecryptPresenter @Inject constructor(private val interactor: DecryptInteractorContract, private val router: DecryptRouterContract) : BasePresenter<DecryptViewContract>(), DecryptPresenterContract, DecryptInteractorContract.Output {

    var nextStep: NextStepAfterDecrypt? = null

    init {
        // Registers this presenter as the interactor's output, so the callbacks below receive its
        // results.
        this.interactor.output = this
    }

    override fun decryptApps(password: String) {
        this.interactor.decryptApps(password)
    }

    override fun wrongPassword() {
        view?.wrongPassword()
    }

    override fun invalidPassword() {
        view?.invalidPassword()
    }

    /**
     * A non-null count reports a partial success and null means every app was decrypted; for
     * example, 3 shows the some-apps message with 3.
     */
    override fun decryptedApps(count: Int?) {
        if (count != null){
            view?.decryptedApps(count)
        } else {
            view?.decryptedAllApps()
        }

        when (nextStep){
            is NextStepAfterDecrypt.EditApp -> router.goToEditApp((nextStep as NextStepAfterDecrypt.EditApp).tokenLocalId)
            is NextStepAfterDecrypt.ScanApp -> router.goToScan((nextStep as NextStepAfterDecrypt.ScanApp).data)
            else -> router.goBack()
        }
    }

    override fun destroy() {
        super.destroy()
        router.destroy()
    }

}
