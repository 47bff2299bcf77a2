/*
 * Turns a brand-list reply into a list of Brand objects and a section title, which
 * SelreToManager.onSuccess reads from the public fields. Only status 200 is parsed; any other code
 * returns false and leaves both fields null.
 */
package app.brand.parser;

import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;

import app.selreto.Brand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandListParser implements ApiResponse {

    public List<Brand> brands;

    public String brandBucketTitle;

    @Override
    public boolean parseResponse(int code, String response) throws ApiException {

        if (code == 200) {

            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                List<Brand> brandList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    Brand brand = new Brand(object);
                    brandList.add(brand);
                }

                // optString falls back to "Specials" only when the key is absent, whereas a
                // missing response or data key throws and is rethrown as ApiException code 2200.
                this.brandBucketTitle = jsonObject.optString("brand_bucket_title", "Specials");
                // Assigned after the loop has finished, so the field never holds a half-built
                // list.
                this.brands = brandList;

                return true;
            } catch (JSONException e) {
                throw new ApiException(e.getMessage(), 2200, code, response);
            }
        }

        return false;
    }
}
