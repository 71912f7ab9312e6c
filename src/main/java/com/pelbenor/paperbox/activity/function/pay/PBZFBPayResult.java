/*
 * Pulls the text between the braces after resultStatus= out of the raw string and keeps it for
 * getResultStatus.
 */
package com.pelbenor.paperbox.activity.function.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's result string, "resultStatus={9000};memo={...};result={...}".
 */
public class PBZFBPayResult {

    private String resultStatus;

    public PBZFBPayResult(String rawResult) {
        // Null input is matched as empty. The lazy group stops at the first closing brace, and
        // with no match resultStatus stays null.
        Matcher matcher = Pattern.compile("resultStatus=\\{(.*?)\\}").matcher(rawResult == null ? "" : rawResult);
        if (matcher.find()) {
            resultStatus = matcher.group(1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
