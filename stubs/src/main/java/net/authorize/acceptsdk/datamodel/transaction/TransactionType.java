// Stand-in for Authorize.Net Accept SDK transaction types (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.transaction;

public enum TransactionType {
    SDK_TRANSACTION_ENCRYPTION
}
