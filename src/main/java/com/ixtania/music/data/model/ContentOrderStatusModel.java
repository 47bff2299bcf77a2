package com.ixtania.music.data.model;

import com.google.gson.annotations.SerializedName;

/** The status of the user's order for one content item: the payment status and whether the content is active. */
public class ContentOrderStatusModel {
    @SerializedName("success")
    private Boolean success;

    @SerializedName("data")
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("response")
        private Response response;

        public Response getResponse() {
            return response;
        }
    }

    public static class Response {
        @SerializedName("paymentStatus")
        private String paymentStatus;

        @SerializedName("isContentActive")
        private boolean isContentActive;

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public boolean isContentActive() {
            return isContentActive;
        }
    }
}
