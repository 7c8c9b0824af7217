/*
 * Holds the details of one promoted app (ids, names, store, feature and icon URLs, publisher,
 * description and link), filled from a JSON object string. The constructor and every load start
 * from empty strings, so getters return "" rather than null for anything the JSON lacks, unless a
 * setter stores null. Setters let callers override single fields after loading.
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

public class AppAdObject {
    private String appId;
    private String appName;
    private String appUrl;
    private String featureUrl;
    private String iconUrl;
    private String description;
    private String pubName;

    private String link;

    public AppAdObject(){
        init();
    }

    /**
     * Resets every field to the empty string; both the constructor and loadDataFromJson run it
     * first, so values from an earlier load never survive a new one.
     */
    private void init(){
        link = "";
        featureUrl = "";
        iconUrl = "";
        appUrl = "";
        appId = "";
        description = "";
        pubName = "";
        appName = "";
    }

    /**
     * Each optional key is read in its own try, so a missing key leaves just that field empty; a
     * string that is not valid JSON makes the JSONObject constructor throw, the outer catch
     * swallows it, and every field stays empty.
     */
    public void loadDataFromJson(String jsonString){
        init();

        try {
            JSONObject jAdElementObj = new JSONObject(jsonString);

            try {
                appId = jAdElementObj.getString("appId");
            } catch (Exception e) {
            }

            try {
                appName = jAdElementObj.getString("appName");
            } catch (Exception e) {
            }

            try {
                appUrl = jAdElementObj.getString("appUrl");
            } catch (Exception e) {
            }

            try {
                featureUrl = jAdElementObj.getString("featureUrl");
            } catch (Exception e) {
            }

            try {
                iconUrl = jAdElementObj.getString("iconUrl");
            } catch (Exception e) {
            }

            try {
                pubName = jAdElementObj.getString("pubName");
            } catch (Exception e) {
            }

            try {
                link = jAdElementObj.getString("link");
            } catch (Exception e) {
            }

            // Read outside a per-key try: if description is missing, the exception goes to the
            // outer catch, but because it is the last read all earlier fields are already set and
            // description keeps its reset value.
            description = jAdElementObj.getString("description");

        } catch (Exception ex) {
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
