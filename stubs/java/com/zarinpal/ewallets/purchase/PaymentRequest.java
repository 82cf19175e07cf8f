/* Stand-in for the ZarinPal payment library, which no registry here serves. */
package com.zarinpal.ewallets.purchase;

/**
 * Holds the fields the app sets on a payment; only description and callback URL are read back.
 */
public class PaymentRequest {
    private String merchantID;
    private long amount;
    private String description;
    private String callbackURL;

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }
}
