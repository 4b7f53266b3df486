/* Stand-in for the Xiaomi mediation ad SDK: why a request failed. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
