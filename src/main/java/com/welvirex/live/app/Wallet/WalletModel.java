/*
 * Mutable holder of eight string fields for one record. Values are stored exactly as given, with
 * no parsing, checks or defaults, so a field that was never set reads as null.
 */
package com.welvirex.live.app.Wallet;

public class WalletModel {

    /**
     * These fields are package-private, so code in this package can read id, status and name
     * directly even though they have setters and no getters.
     */
    String id, amount, status, added_date, details, image, coin, name;

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setName(String name) {
        this.name = name;
    }
}
