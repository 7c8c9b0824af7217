/*
 * Base type for one downloadable resource pack parsed from a JSON object. The constructor sets
 * defaults, reads each key on its own so a bad key only falls back, then derives the demo, cover
 * and zip paths from link. Subclasses only supply the type label.
 */
package anime.face.changer.cartoon.transformation.objects;

import android.graphics.Color;

import org.json.JSONObject;

public abstract class ResObject {

    private String link;
    private String demo;
    private String cover;
    private String zip;
    private String name;
    private String id;
    private int price;
    private int size;
    private int color;

    /**
     * Each field falls back on its own: a missing id keeps "", a non-numeric price becomes 0, an
     * unparsable color becomes white.
     */
    public ResObject(JSONObject obj) {
        this.link = "";
        this.cover = "";
        this.name = "";
        this.id = "";
        this.price = 0;
        this.size = 0;
        this.color = Color.WHITE;
        try {
            this.id = obj.getString("id");
        } catch (Exception ignored) {
        }
        try {
            this.name = obj.getString("name");
        } catch (Exception ignored) {
        }
        try {
            this.link = obj.getString("link");
        } catch (Exception ignored) {
        }
        try {
            // The value is read as a string and parsed, so "150" gives 150 and "1.5" fails and
            // gives 0.
            this.price = Integer.parseInt(obj.getString("price"));
        } catch (Exception ignored) {
            this.price = 0;
        }
        try {
            this.size = Integer.parseInt(obj.getString("size"));
        } catch (Exception ignored) {
            this.size = 0;
        }

        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; anything else falls
            // back to white.
            this.color = Color.parseColor(obj.getString("color"));
        } catch (Exception ignored) {
            this.color = Color.WHITE;
        }

        // Paths are built by plain concatenation, so link should end with a separator: link
        // "packs/cat/" gives demo "packs/cat/demo/", cover "packs/cat/cover" and zip
        // "packs/cat/data".
        this.demo = getLink() + "demo/";
        this.cover = getLink() + "cover";
        this.zip = link + "data";
    }

    abstract public String getTypeName();


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName(){
        // Swaps underscores for spaces, so "Cute_Cat" shows as "Cute Cat".
        return getName().replace('_', ' ');
    }

    public String getLink() {
        return link;
    }

    public int getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public String getDemo() {
        return demo;
    }

    public String getCover() {
        return cover;
    }

    public String getZip() {
        return zip;
    }
}
