/*
 * Holds one catalog entry from JSON, tagged with the brand and bucket it was listed under, and
 * exposes it through the ISelreToItem getters. The JSON constructor fills content fields with
 * defaults for optional keys, while the other sets only brand and bucket context for subclasses
 * such as PromoItem that read their own fields.
 */
package app.selreto;

import com.ixtania.sdk.selreto.ISelreToItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.bucket.cell.CellItem;

public class AlbumItem extends CellItem implements ISelreToItem{
    public String itemId;
    public String bucketId;
    public String brandTitle;
    public String name;
    public String type;
    public String typeId;
    public String parentId;
    public String parentName;
    public String image;
    public int favCount;
    public int playCount;
    public String bannerImage;
    public int totalTracks;
    public String brandId;
    public String bucketName;
    public ArrayList<BucketDetail> children;

    public AlbumItem(JSONObject json,String brandId,String bucketId,String bucketName) throws JSONException {
        // getString throws JSONException when id or name is missing, so the whole item fails.
        this.itemId = json.getString("id");
        this.name = json.getString("name");
        // typeid may be a string or a number; a number such as 7 becomes "7", so typeId is always
        // a string.
        this.typeId = json.get("typeid") instanceof String ? json.getString("typeid") : json.getInt("typeid") + "";
        // type falls back to typeId when the key is missing.
        this.type = json.optString("type",typeId);
        this.parentId = json.optString("p_id","");
        this.parentName = json.optString("p_name","");
        this.image = json.optString("image","");
        this.favCount  = json.optInt("fav_count",0);
        this.playCount = json.optInt("play_count",0);
        this.bannerImage = json.optString("banner_image","");
        this.totalTracks = json.optInt("total_tracks",0);
        // children starts empty; it is not read from the JSON.
        this.children  = new ArrayList<>();
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.brandId = brandId;
    }

    /**
     * Leaves itemId, name, type fields, counts and children at null or 0.
     */
    public AlbumItem(String brandId, String brandTitle,String bucketId,String bucketName){
        this.brandId = brandId;
        this.brandTitle = brandTitle;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    @Override
    public String getBannerImage() {
        return bannerImage;
    }

    @Override
    public String getBrandId() {
        return brandId;
    }

    @Override
    public String getBrandTitle() {
        return brandTitle;
    }

    @Override
    public String getBucketId() {
        return bucketId;
    }

    @Override
    public String getBucketName() {
        return bucketName;
    }

    @Override
    public int getFavCount() {
        return favCount;
    }

    @Override
    public String getId() {
        return itemId;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getParentName() {
        return parentName;
    }

    @Override
    public int getPlayCount() {
        return playCount;
    }

    @Override
    public String getSource() {
        // With brandTitle "Pop" this gives "music_home,brand_hub_Pop"; the JSON constructor never
        // sets brandTitle, and when it is null the string ends in "null".
        return "music_home,brand_hub"+"_"+brandTitle;
    }

    @Override
    public String getSourcePage() {
        return "brand_hub_details";
    }

    @Override
    public int getTotalTracks() {
        return totalTracks;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }
}
