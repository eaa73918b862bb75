/*
 * Retrofit interface posting one cash-out request, whose body carries the user id and payment
 * email under the keys user_id and payment_email. The raw response body is returned.
 */
package com.welvanex.hangtime.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CurrencyApi {

    class CashoutRequestBody {
        final String user_id;
        final String payment_email;

        public CashoutRequestBody(String userId, String paymentEmail) {
            user_id = userId;
            payment_email = paymentEmail;
        }
    }

    @POST("thor/currency/cash_out_request/")
    Call<ResponseBody> requestCashout(@Body CashoutRequestBody body);

}
