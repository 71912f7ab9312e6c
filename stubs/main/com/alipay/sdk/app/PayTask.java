/*
 * Stand-in for the Alipay SDK's PayTask, a billing service that can't be had here. It answers
 * unpaid: "cancelled" (6001) for a signed order, "failed" (4000) for an unsigned one. Only a
 * test's own call to setResultStatus gives another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderString, boolean showLoading) {
        if (!orderString.matches(".*(^|&)sign=[^&]+.*")) {
            return "resultStatus={4000};memo={订单未签名};result={}";
        }
        String memo = "6001".equals(resultStatus) ? "用户取消" : "";
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + orderString + "}";
    }
}
