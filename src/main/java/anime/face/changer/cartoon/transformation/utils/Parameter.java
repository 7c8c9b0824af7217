/*
 * Plain value holder. The static counter only counts up, so new instances take new ids while a
 * copy shares its original's.
 */
package anime.face.changer.cartoon.transformation.utils;

/**
 * Effect settings of one photo. Each new Parameter takes a new id; the copy keeps it.
 * Brightness, contrast and saturation run from -100 to 100 with 0 neutral; blur from 0 (none)
 * to 25.
 */
public class Parameter {
    private static int nextId = 0;

    public int id;
    public int brightness;
    public int contrast;
    public int saturation;
    public int blur;

    public Parameter() {
        id = nextId++;
    }

    public Parameter(Parameter parameter) {
        // A copy keeps the id, so it still names the same photo's settings.
        id = parameter.id;
        brightness = parameter.brightness;
        contrast = parameter.contrast;
        saturation = parameter.saturation;
        blur = parameter.blur;
    }

    public int getId() {
        return id;
    }
}
