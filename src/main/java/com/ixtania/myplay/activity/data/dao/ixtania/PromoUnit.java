package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Promo Unit as the backend sends it. */
public class PromoUnit implements Serializable {

    private int promo_id;
    private int promoId;
    private String landingUrl;
    private String imagesUrlArray;
    private String landing_url;
    private Map<String, List<String>> images;
    private String link;
    private String id;
    private String imageUrls;

    public PromoUnit() {
    }

    /** A unit as the home screens build their placeholder (id -1: no promotion to show). */
    public PromoUnit(int promoId, String landingUrl, String imagesUrlArray, Map<String, List<String>> images,
                     String link, String id, String imageUrls) {
        this.promoId = promoId;
        this.landingUrl = landingUrl;
        this.imagesUrlArray = imagesUrlArray;
        this.images = images;
        this.link = link;
        this.id = id;
        this.imageUrls = imageUrls;
    }

    public int getPromo_id() {
        return promo_id;
    }

    public int getPromoId() {
        return promoId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getImagesUrlArray() {
        return imagesUrlArray;
    }

    public String getLanding_url() {
        return landing_url;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getId() {
        return id;
    }

    public String getImageUrls() {
        return imageUrls;
    }
}
