/*
 * Lists the resource packages stored on the device and lets the user delete them. The list is
 * gathered once, in the constructor, from the sticker, frame, pattern and filter resource folders
 * in that order. Each row shows the package icon, its name, its parent folder name as the type,
 * and its size in megabytes. The notFound view is shown whenever the list is empty, both after
 * loading and after each deletion. Deleting asks for confirmation, removes the package from
 * storage and from the list, and redraws.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.objects.ResFrameObject;
import anime.face.changer.cartoon.transformation.objects.ResPatternObject;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.ViewHolder> {

    Context context;
    ArrayList<File> materialsFiles;
    /**
     * This view belongs to the caller's layout; the adapter only toggles its visibility.
     */
    View notFound;

    public MaterialsAdapter(Context context, View notFound) {
        this.context = context;
        this.notFound = notFound;
        // Each type name is resolved to its resource folder and that folder is listed. The list is
        // built only here, so packages added later appear only in a new adapter.
        ArrayList<File> stickerFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResStickerObject.getTypeNameStatic()).getPath());
        ArrayList<File> frameFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResFrameObject.getTypeNameStatic()).getPath());
        ArrayList<File> patternFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResPatternObject.getTypeNameStatic()).getPath());
        ArrayList<File> filterFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResFilterObject.getTypeNameStatic()).getPath());

        materialsFiles = new ArrayList<>();
        materialsFiles.addAll(stickerFiles);
        materialsFiles.addAll(frameFiles);
        materialsFiles.addAll(patternFiles);
        materialsFiles.addAll(filterFiles);
        // Visibility is set during construction, so an empty result shows the placeholder before
        // the adapter is even attached.
        if (materialsFiles.size() <= 0) {
            notFound.setVisibility(View.VISIBLE);
        } else {
            notFound.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_material, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.render(materialsFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return materialsFiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView type;
        TextView size;
        ImageView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.type);
            delete = itemView.findViewById(R.id.delete);
            size = itemView.findViewById(R.id.size);
        }

        public void render(File file) {
            File iconFile = new File(file.getPath() + "/icon");
            Picasso.with(context).load(iconFile).into(icon);

            name.setText(file.getName().replace('_', ' '));
            // The package's parent folder name serves as the type label and also titles the
            // removal dialog.
            type.setText(file.getParentFile().getName());

            float fileSize = FileManagerHelper.getFileSize(file);
            // The size is treated as bytes and divided by 1024 twice. For example, 3,145,728 gives
            // "3.00 Mb", formatted with the default locale.
            fileSize /= 1024f;
            fileSize /= 1024f;
            size.setText(String.format("%.2f", fileSize) + " Mb");
            delete.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Remove " + file.getParentFile().getName());
                builder.setMessage("Would you like to remove this package: " + file.getName())
                        .setCancelable(true)
                        .setNegativeButton("CLOSE",
                                (dialog, id) -> {

                                })
                        .setPositiveButton("REMOVE", (dialog, id) -> {
                            // The files are deleted first. The same File is then removed from the
                            // list by equality, and the whole list is redrawn because no position
                            // is tracked here.
                            FileManagerHelper.deleteRecursive(file);

                            materialsFiles.remove(file);
                            notifyDataSetChanged();

                            // This repeats the constructor's check, so deleting the last package
                            // brings back the placeholder.
                            if (materialsFiles.size() <= 0) {
                                notFound.setVisibility(View.VISIBLE);
                            } else {
                                notFound.setVisibility(View.GONE);
                            }

                        }).show();
            });
        }
    }
}
