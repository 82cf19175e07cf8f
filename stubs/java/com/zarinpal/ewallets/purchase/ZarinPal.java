/* Stand-in for the ZarinPal payment library, which no registry here serves. Nothing is ever
   paid: the gateway address returns at once to the request's callback URL with Status=NOK, and
   verification reports no success. */
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ZarinPal {
    private static final Map<String, PaymentRequest> requests = new HashMap<>();

    public static ZarinPal getPurchase(Context context) {
        return new ZarinPal();
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    public void startPayment(PaymentRequest request, OnCallbackRequestPaymentListener listener) {
        String authority = UUID.randomUUID().toString().replace("-", "");
        requests.put(authority, request);
        Uri gateway = Uri.parse(request.getCallbackURL() + "?Authority=" + authority + "&Status=NOK");
        listener.onCallbackResultPaymentRequest(100, authority, gateway, null);
    }

    public void verificationPayment(Uri data, OnCallbackVerificationPaymentListener listener) {
        PaymentRequest request = requests.get(data.getQueryParameter("Authority"));
        listener.onCallbackResultVerificationPayment(false, "", request);
    }
}
