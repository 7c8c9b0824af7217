/*
 * Resource entry for sticker packs, labelled "Stickers".
 */
package anime.face.changer.cartoon.transformation.objects;

import org.json.JSONObject;

public class ResStickerObject extends ResObject {
    public ResStickerObject(JSONObject obj) {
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
        return "Stickers";
    }
}
