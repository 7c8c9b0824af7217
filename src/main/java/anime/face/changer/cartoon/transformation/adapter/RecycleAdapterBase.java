/*
 * A generic RecyclerView adapter whose methods do nothing: it creates no holders, binds nothing
 * and reports zero items. A subclass has to override the three adapter methods to display
 * anything; setSelectedPositionVoid is an empty hook a subclass can replace.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class RecycleAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
    public void setSelectedPositionVoid(){

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
