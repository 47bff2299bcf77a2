package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The brand hub (SelreTo): the brand list, a brand's buckets of albums and its promos, computed
 * from the catalog's brand records (a brand lists its albums; its promo links to its first one).
 */
final class BrandArea extends Area {
    private static final String PATH = "/webservice/ixtania/content/brand/";

    BrandArea() {
        get(PATH + "brandlist", call -> {
            List<Object> brands = new ArrayList<>();
            for (Map<String, String> b : call.catalog.all("brand")) {
                String art = call.base + "/img/brand/" + b.get("id") + ".png";
                brands.add(obj("id", b.get("id"), "name", b.get("name"), "logo_image", art,
                        "header_image", art, "brand_type", b.get("type"), "page_image", art,
                        "theme_color", b.getOrDefault("color", "000000")));
            }
            return obj("response", obj("brand_bucket_title", "Brands", "data", brands));
        });
        get(PATH + "listing", call -> {
            Map<String, String> brand = brand(call);
            List<Object> content = new ArrayList<>();
            for (Map<String, String> album : albums(call, brand)) {
                content.add(obj("id", album.get("id"), "name", album.get("title"), "typeid", 1,
                        "type", "1", "image", call.base + "/img/album/" + album.get("id") + ".png",
                        "total_tracks", call.catalog.tracksOf(album).size()));
            }
            return obj("response", obj("data", List.of(obj("id", brand.get("id") + "-albums",
                    "title", "Albums", "bucket_image", "", "bucket_type", "bucket_type_default",
                    "content", content))));
        });
        get(PATH + "brand_promo", call -> {
            Map<String, String> brand = brand(call);
            List<Object> promos = new ArrayList<>();
            for (Map<String, String> album : albums(call, brand).subList(0, 1)) {
                promos.add(obj("bucket_id", brand.get("id") + "-promo", "bucket_style", "banner",
                        "promo_image", call.base + "/img/album/" + album.get("id") + ".png",
                        "landing_url", call.base + "/album/" + album.get("id"), "priority", "1",
                        "Title", album.get("title"), "promo_type", 1));
            }
            return obj("response", obj("data", promos));
        });
        // The program's brand page (SelreToFragment): the brand as head (its ad unit "adsId"), its
        // albums as the page's one row.
        get(PATH + "page", call -> {
            Map<String, String> brand = brand(call);
            List<Map<String, String>> albums = albums(call, brand);
            String art = call.base + "/img/brand/" + brand.get("id") + ".png";
            return obj("data", obj("head", obj("data", obj("id", brand.get("id"), "title", brand.get("name"),
                            "subtitle", albums.size() + " albums", "image", art, "adsId", "/brand/" + brand.get("id"))),
                    "body", obj("recomendation", List.of(obj("heading", "Albums", "itype", 1,
                            "items", ContentArea.entries(call, albums))))));
        });
    }

    private static Map<String, String> brand(Call call) {
        Map<String, String> brand = call.catalog.find("brand", call.query("brand_id", ""));
        if (brand == null) throw new Call.NotFound("no brand " + call.query("brand_id", ""));
        return brand;
    }

    private static List<Map<String, String>> albums(Call call, Map<String, String> brand) {
        List<Map<String, String>> albums = new ArrayList<>();
        for (String id : brand.get("albums").split(",")) {
            Map<String, String> album = call.catalog.find("album", id);
            if (album != null) albums.add(album);
        }
        return albums;
    }
}
