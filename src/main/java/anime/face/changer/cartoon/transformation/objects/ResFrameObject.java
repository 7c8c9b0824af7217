/*
 * Resource entry for frame packs, labelled "Frames".
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

public class ResFrameObject extends ResObject {
    public ResFrameObject(JSONObject obj) {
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
        return "Frames";
    }
}
