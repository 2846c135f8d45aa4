package com.norvotia.responsebeans;

/**
 * Gson bean of a card saved on the user's Stripe customer, read from the card's JSON.
 */
public class CardResponse {

    private String brand;
    private String last4;
    private int exp_month;
    private int exp_year;

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public int getExp_month() {
        return exp_month;
    }

    public int getExp_year() {
        return exp_year;
    }
}
