/*
 * Picks the display prices of the monthly and annual products out of a product list; other ids are
 * skipped. A product that is absent leaves its price as an empty string. expirationDate is never
 * set in this class, so it stays empty.
 */
package com.billing.pro;

import java.util.List;

import persistence.ProductInfo;

public class SubscriptionPlanRes {
    private String monthlyPrice = "";
    private String yearlyPrice = "";
    private String expirationDate = "";

    public static SubscriptionPlanRes fromProducts(List<ProductInfo> products) {
        SubscriptionPlanRes res = new SubscriptionPlanRes();
        // When two entries share one id, the later entry's price wins.
        for (ProductInfo info : products) {
            if (info.productId.equals("monthly_subscription")) {
                res.monthlyPrice = info.price;
            } else if (info.productId.equals("annual_subscription")) {
                res.yearlyPrice = info.price;
            }
        }
        return res;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public String getYearlyPrice() {
        return yearlyPrice;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
