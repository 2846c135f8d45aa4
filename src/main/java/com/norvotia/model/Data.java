package com.norvotia.model;

/**
 * One card of the explore deck: the companion's image and hourly price.
 */
public class Data {

    private String image;
    private String price;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
