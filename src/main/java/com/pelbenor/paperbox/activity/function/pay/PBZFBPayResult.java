package com.pelbenor.paperbox.activity.function.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's result string, "resultStatus={9000};memo={...};result={...}".
 */
public class PBZFBPayResult {

    private String resultStatus;
    private String memo;
    private String result;

    public PBZFBPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = Pattern.compile("(\\w+)=\\{(.*?)\\}(;|$)").matcher(rawResult);
        while (matcher.find()) {
            if (matcher.group(1).equals("resultStatus")) {
                resultStatus = matcher.group(2);
            } else if (matcher.group(1).equals("memo")) {
                memo = matcher.group(2);
            } else if (matcher.group(1).equals("result")) {
                result = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
