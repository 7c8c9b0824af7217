/*
 * Reads four strings from one JSON object, each in its own try, so a missing key leaves only its
 * own field at the default and the others are still read.
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

/**
 * One promotion card of the online config. A missing key leaves its field "".
 */
public class PromotionObject {
    private String photo;
    private String title;
    private String subTitle;
    private String key;

    public PromotionObject(JSONObject obj) {
        this.photo = "";
        this.title = "";
        this.subTitle = "";
        this.key = "";
        try {
            // getString throws JSONException for a missing key; the catch keeps the default.
            this.photo = obj.getString("photo");
        } catch (Exception ignored) {
        }
        try {
            this.title = obj.getString("title");
        } catch (Exception ignored) {
        }
        try {
            this.subTitle = obj.getString("subTitle");
        } catch (Exception ignored) {
        }
        try {
            this.key = obj.getString("key");
        } catch (Exception ignored) {
        }
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getKey() {
        return key;
    }
}
