/*
 * Resource entry for pattern packs, labelled "Pattern".
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

public class ResPatternObject extends ResObject {
    public ResPatternObject(JSONObject obj) {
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
        return "Pattern";
    }
}
