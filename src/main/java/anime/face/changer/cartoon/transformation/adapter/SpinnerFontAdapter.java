/*
 * Spinner adapter that shows each font name drawn in its own typeface. It relies on two parallel
 * lists, so the name at position i is rendered with the Typeface at position i. The closed spinner
 * and its dropdown rows are built by the same method.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

import java.util.ArrayList;

public class SpinnerFontAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private ArrayList<String> mData;
    ArrayList<Typeface> listTypeface;

    /**
     * listTypeface must be at least as long as objects; a shorter list throws
     * IndexOutOfBoundsException when that position is drawn.
     */
    public SpinnerFontAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects, ArrayList<Typeface> listTypeface) {
        super(context, resource, textViewResourceId, objects);
        mContext = context;
        mData = objects;
        this.listTypeface=listTypeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    /**
     * Inflates a fresh row on every call without reusing convertView. Because the parent is null,
     * the root layout params from the XML are not applied.
     */
    View getCustomView(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinnerItem = inflater.inflate(R.layout.item_spinner_font, null);
        TextView tv = spinnerItem.findViewById(R.id.tvFontName);
        tv.setText(mData.get(position));
        tv.setTypeface(listTypeface.get(position));
        return spinnerItem;
    }
}
