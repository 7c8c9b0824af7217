/*
 * Shows one sticker pack as a four-column grid and reports the tapped sticker's path to the host
 * activity. The pager adapter's dataSticker list supplies the pack entry at this page's index.
 * update turns that entry into a name and fills dataObject, either through ResourceHelper for
 * resource packs or from the asset folder stickers/<name>. The inner StickerAdapter binds rows
 * from that same dataObject list, and its holders send taps back through onItemClick, which maps
 * the position to a path string. onResume rebuilds the list and notifies the adapter, so the grid
 * follows changes made while the page was away.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.StickerPagerAdapter;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The lint check is silenced because the pager gives this fragment its adapter and page index
 * through the constructor. The index is also kept in the arguments, so a page that the fragment
 * manager re-creates finds its pack again.
 */
@SuppressLint("ValidFragment")
public class StickerFragment extends Fragment implements AdapterView.OnItemClickListener {

    RecyclerView rv;
    StickerAdapter stickerAdapter;
    /**
     * Index of this page's pack in the pager adapter's dataSticker list; it is restored from the
     * arguments when the fragment is re-created.
     */
    int position;
    StickerPagerAdapter stickerPagerAdapter;
    /**
     * Path of the pack: a File entry gives its path, and any other entry is cast to String.
     */
    String name;
    /**
     * Sticker entries of the pack, shared with StickerAdapter. They are File objects or asset path
     * strings, the two kinds that onBindViewHolder and onItemClick handle. update replaces the
     * list rather than clearing it.
     */
    ArrayList<Object> dataObject;
    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Used by the fragment manager when it re-creates a page; onAttach then rebuilds the page list.
     */
    public StickerFragment() {
    }

    public StickerFragment(StickerPagerAdapter stickerPagerAdapter, int position) {
        this.stickerPagerAdapter = stickerPagerAdapter;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);

        // isNotify is false because stickerAdapter is not created until onViewCreated, so there is
        // no adapter to notify yet.
        update(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // The fragment itself is passed as the click listener, so taps from the holders come back
        // to onItemClick.
        stickerAdapter = new StickerAdapter(this, getActivity());
        rv.setAdapter(stickerAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListener.onFragmentInteraction(dataObject.get(position) instanceof File ? ((File) dataObject.get(position)).getPath() : (String) dataObject.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        if (stickerPagerAdapter == null) {
            // A re-created page lists the packs again, as the pager does, and takes its index back.
            stickerPagerAdapter = new StickerPagerAdapter(getFragmentManager(), context);
            // This is the index the constructor stored; getInt returns 0 if the key is absent.
            position = getArguments().getInt("position");
            update(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Rebuilds dataObject for the current position. An index outside dataSticker returns early and
     * leaves name and dataObject as they were. Pass isNotify as true only once stickerAdapter
     * exists.
     */
    private void update(boolean isNotify) {
        if (position < 0 || position >= stickerPagerAdapter.dataSticker.size()) return;

        Object item = stickerPagerAdapter.dataSticker.get(position);
        if (item instanceof File) {
            name = ((File) item).getPath();
        } else {
            name = (String) item;
        }
        dataObject = new ArrayList<Object>();
        // A name that contains the resource type name followed by a slash is read through
        // ResourceHelper from its data subfolder. Every other name is listed from the assets under
        // stickers/.
        if (name.contains(ResStickerObject.getTypeNameStatic() + "/")) {
            dataObject.addAll(ResourceHelper.getResFiles(name + "/data"));
        } else {
            // Any exception while listing leaves dataObject empty, so the grid shows no stickers
            // instead of crashing.
            try {
                // Each asset name gets the stickers/<name>/ prefix so the adapter can pass it
                // straight to AssetManager.open.
                String[] assetNames = getActivity().getAssets().list("stickers/" + name);
                String[] paths = new String[assetNames.length];
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = "stickers/" + name + "/" + assetNames[i];
                }
                dataObject.addAll(Arrays.asList(paths));
            } catch (Exception e) {
            }
        }

        if (isNotify) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists here, because onViewCreated runs before onResume in the fragment
        // lifecycle.
        update(true);

    }


    /**
     * Implemented by the host activity to receive the chosen sticker as a file path or an asset
     * path.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri);
    }


    /**
     * Grid adapter over the enclosing fragment's dataObject. It keeps no list of its own, so it
     * shows whatever update last assigned.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

        AdapterView.OnItemClickListener listener;
        Context context;

        public StickerAdapter(AdapterView.OnItemClickListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final StickerAdapter.ViewHolder holder, int position) {
            Object item = dataObject.get(position);
            // Picasso loads File items, while string items are asset paths that are decoded
            // synchronously during binding.
            if (item instanceof File) {
                Picasso.with(context).load((File) item).into(holder.iv_sticker);
            } else {
                // try-with-resources closes the asset stream. A missing asset logs a stack trace,
                // any other failure is ignored, and in both cases the image view is left
                // unchanged.
                try (InputStream in = context.getAssets().open((String) item)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    holder.iv_sticker.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }

        }

        @Override
        public int getItemCount() {
            // dataObject is read on each call, so a notify after update picks up the new size.
            return dataObject.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public final ImageView iv_sticker;

            public ViewHolder(View view) {
                super(view);
                view.setOnClickListener(v -> {
                    // onItemClick reads only the position, so the parent is passed as null. A tap
                    // while the list is relaid out has no position and is dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onItemClick(null, v, getAdapterPosition(), v.getId());
                });
                iv_sticker = view.findViewById(R.id.iv_sticker);
            }
        }
    }
}
