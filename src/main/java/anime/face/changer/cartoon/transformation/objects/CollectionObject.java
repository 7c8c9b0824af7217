/*
 * Carries one collection entry's text, photo URL and link URL, parsed from a JSON string, with
 * empty strings as defaults for anything missing or unparseable.
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

public class CollectionObject {
    private String text;
    private String photoUrl;
    private String linkUrl;

    public CollectionObject() {
        init();
    }

    private void init() {
        text = "";
        photoUrl = "";
        linkUrl = "";
    }

    public void loadDataFromJson(String jsonString) {
        init();

        try {
            JSONObject jElementObj = new JSONObject(jsonString);

            try {
                linkUrl = jElementObj.getString("linkUrl");
            } catch (Exception e) {
            }

            try {
                photoUrl = jElementObj.getString("photoUrl");
            } catch (Exception e) {
            }

            // text has no per-key try; a missing key jumps to the outer catch, which costs nothing
            // here because linkUrl and photoUrl were read first and text keeps its reset value.
            text = jElementObj.getString("text");

        } catch (Exception ex) {

        }
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getText() {
        return text;
    }
}
