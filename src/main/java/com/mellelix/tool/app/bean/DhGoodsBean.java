/*
 * Carries one purchasable item: an id, a duration, an original and a current price as whole
 * numbers, and an image URL, with plain accessors and no checks between fields.
 */
package com.mellelix.tool.app.bean;

import java.io.Serializable;

public class DhGoodsBean implements Serializable {

    private int id;
    private int buy_duration;
    /**
     * org_price and price are independent ints; the bean neither compares them nor fixes a unit.
     */
    private int org_price;
    private int price;
    private String images_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBuy_duration() {
        return buy_duration;
    }

    public void setBuy_duration(int buy_duration) {
        this.buy_duration = buy_duration;
    }

    public int getOrg_price() {
        return org_price;
    }

    public void setOrg_price(int org_price) {
        this.org_price = org_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }
}
