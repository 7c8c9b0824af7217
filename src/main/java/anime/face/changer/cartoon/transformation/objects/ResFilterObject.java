/*
 * Resource entry for filter packs, labelled "Filters".
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

public class ResFilterObject extends ResObject {
    public ResFilterObject(JSONObject obj) {
        super(obj);
    }

    @Override
    public String getTypeName() {
        return getTypeNameStatic();
    }

    /**
     * Static so callers can get the label without an instance.
     */
    public static String getTypeNameStatic() {
        return "Filters";
    }
}
