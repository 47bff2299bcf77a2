/*
 * Brand metadata read from JSON and passed between components as a Parcelable. Keys id, name,
 * logo_image and header_image are required and throw when missing; the rest get defaults. The
 * parcel constructor reads fields in the order writeToParcel writes them, and both must keep that
 * order.
 */
package app.selreto;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Brand  implements Parcelable{
    public String brandId;
    public String name;
    public String logoImage;
    public String headerImage;
    public BrandType brandType;
    public String pageImage;
    public String themeColor;
    public String addId;

    public Brand(JSONObject json) throws JSONException {
        this.brandId = json.getString("id");
        this.name = json.getString("name");
        this.logoImage = json.getString("logo_image");
        this.headerImage = json.getString("header_image");
        // Missing or unknown brand_type values become basic through fromName.
        this.brandType = BrandType.fromName(json.optString("brand_type","basic"));
        this.pageImage = json.optString("page_image","");
        // theme_color defaults to "000000" when absent.
        this.themeColor = json.optString("theme_color","000000");
        this.addId = json.optString("add_id","");
    }

    public Brand(Parcel in) {
        // name comes first in the parcel, before brandId, matching writeToParcel.
        this.name = in.readString();
        brandId = in.readString();
        logoImage = in.readString();
        headerImage = in.readString();
        brandType = BrandType.fromName(in.readString());
        pageImage = in.readString();
        themeColor = in.readString();
        addId = in.readString();
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(brandId);
        dest.writeString(logoImage);
        dest.writeString(headerImage);
        // brandType travels as its name string and is rebuilt with fromName.
        dest.writeString(brandType.brandTypeName);
        dest.writeString(pageImage);
        dest.writeString(themeColor);
        dest.writeString(addId);

    }
}
