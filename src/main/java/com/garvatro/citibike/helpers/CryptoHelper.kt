/*
 * Encrypts payment data in two independent ways. One path seals a string with a public key given
 * as a URI through SecretCipherer. The other tokenizes card details through the Accept SDK. The
 * first call is synchronous and reports failure as null after logging. The second returns an
 * Observable that starts the request only when subscribed and delivers the SDK's token response or
 * error to that subscriber.
 */
package com.garvatro.citibike.helpers

import android.content.Context
import android.util.Log

import com.garvatro.citibike.BuildConfig
import com.eightd.sharedsecrets.SecretCipherer
import com.eightd.sharedsecrets.SecretCiphererException

import java.net.URI

import net.authorize.acceptsdk.AcceptSDKApiClient
import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication
import net.authorize.acceptsdk.datamodel.transaction.CardData
import net.authorize.acceptsdk.datamodel.transaction.TransactionObject
import net.authorize.acceptsdk.datamodel.transaction.TransactionType
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse

import rx.Observable

/**
 * This class assists in encryption. This responsibility includes:
 * * the opportunity to encrypt card data before using the payment API
 */
open class CryptoHelper constructor(private val context: Context) {
    companion object {
        /**
         * Shared log tag for the error log in the key-based path and the debug logs in the Accept
         * callbacks.
         */
        const val TAG = "CryptoHelper"
    }

    /**
     * Encrypts the data using the public key provided.
     * @return the encrypted URI, otherwise Null if there is an encryption
     *         exception
     */
    fun encrypt(pubk: URI, data: String): URI? {
        try {
            val cipher = SecretCipherer(pubk)
            return cipher.encrypt(data)
        } catch (ex: SecretCiphererException) {
            ErrorHelper.logError(
                TAG,
                "Encryption error: ${ex.message} using key $pubk"
            )
            return null
        }
    }

    /**
     * Encrypts the card data using the Accept SDK.
     * @return the token response that contains the data descriptor and encrypted data
     */
    fun encrypt(
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        cvvCode: String,
        zipCode: String
    ): Observable<EncryptTransactionResponse> {
        // Builds with PROD set to false use the sandbox gateway rather than production.
        val client = AcceptSDKApiClient.Builder(
            context,
            if (BuildConfig.PROD) {
                AcceptSDKApiClient.Environment.PRODUCTION
            } else {
                AcceptSDKApiClient.Environment.SANDBOX
            }
        ).build()

        val authentication = ClientKeyBasedMerchantAuthentication.createMerchantAuthentication(
            "",
            ""
        )

        val data = CardData.Builder(
            cardNumber,
            expirationMonth,
            expirationYear
        ).cvvCode(cvvCode)
            .zipCode(zipCode)
            .build()

        val transactionObject = TransactionObject.createTransactionObject(TransactionType.SDK_TRANSACTION_ENCRYPTION)
            .merchantAuthentication(authentication)
            .cardData(data)
            .build()

        // unsafeCreate runs this block once per subscription, so each subscriber triggers its own
        // token request. The callback emits onNext on success and onError on failure, but never
        // onCompleted.
        return Observable.unsafeCreate { subscriber ->
            client.getTokenWithRequest(transactionObject, object : EncryptTransactionCallback {
                override fun onEncryptionFinished(response: EncryptTransactionResponse?) {
                    // A null response emits nothing, which leaves the subscriber waiting.
                    response?.apply {
                        Log.d(TAG, "${dataDescriptor}")
                        subscriber.onNext(this)
                    }
                }

                override fun onErrorReceived(response: ErrorTransactionResponse?) {
                    response?.apply {
                        Log.d(TAG, "${firstErrorMessage.messageCode} : ${firstErrorMessage.messageText}")
                        // Only the first error's text is carried into the Exception; its message
                        // code appears only in the log.
                        subscriber.onError(Exception(firstErrorMessage.messageText))
                    }
                }
            })
        }

    }
}
