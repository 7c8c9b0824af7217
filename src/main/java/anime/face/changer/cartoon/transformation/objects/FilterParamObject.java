/*
 * Describes one filter setting: a name, up to three file names, a position, an int value and a
 * PorterDuff blend mode, plus static helpers that copy single items or whole lists so edits to a
 * copy leave the source untouched.
 */
package anime.face.changer.cartoon.transformation.objects;

import android.graphics.PorterDuff;

import java.util.ArrayList;

public class FilterParamObject {
    private String filterName;

    private String fileName3;
    private String fileName2;
    private String fileName;

    private int position;

    private int value;

    private PorterDuff.Mode mode;

    /**
     * Defaults: empty name and file names, position 0, value 255 and no blend mode (null).
     */
    public FilterParamObject() {
        fileName3 = "";
        fileName2 = "";
        fileName = "";
        filterName = "";
        mode = null;
        position = 0;
        value = 255;
    }

    public FilterParamObject(String filterName, String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode) {
        this.filterName = filterName;
        this.fileName = fileName;
        this.fileName2 = fileName2;
        this.fileName3 = fileName3;
        this.position = position;
        this.value = value;
        this.mode = mode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileName2() {
        return fileName2;
    }

    public String getFileName3() {
        return fileName3;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PorterDuff.Mode getMode() {
        return mode;
    }

    public void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    /**
     * Replaces every field except filterName, so an entry keeps its name while its files and
     * parameters change.
     */
    public void update(String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode) {
        this.fileName = fileName;
        this.fileName2 = fileName2;
        this.fileName3 = fileName3;
        this.position = position;
        this.value = value;
        this.mode = mode;
    }

    /**
     * Returns null for a null list; otherwise builds a new list of the same length and order, each
     * element copied through cloneItem, with null entries staying null.
     */
    public static ArrayList<FilterParamObject> cloneList(ArrayList<FilterParamObject> filterParamObjectList) {
        if(filterParamObjectList == null) return null;

        ArrayList<FilterParamObject> clonedList = new ArrayList<>();

        for (int i=0; i<filterParamObjectList.size(); i++){
            clonedList.add(cloneItem(filterParamObjectList.get(i)));
        }

        return clonedList;
    }

    /**
     * Field-by-field copy; the fields are Strings, ints and an enum constant, none of them
     * mutable, so the copy shares no mutable state with the original.
     */
    public static FilterParamObject cloneItem(FilterParamObject filterParamObject) {
        if(filterParamObject == null) return null;
        return new FilterParamObject(filterParamObject.getFilterName(), filterParamObject.getFileName(), filterParamObject.getFileName2(), filterParamObject.getFileName3(), filterParamObject.getPosition(), filterParamObject.getValue(), filterParamObject.getMode());
    }
}
