package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the app-store SDK's order: order id, product code and count. */
public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int count;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCount() {
        return count;
    }
}
