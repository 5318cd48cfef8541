/*
 * RecyclerView adapter over a list of LocalMedia that lays out one image cell per item plus an
 * optional add cell at index list.size(). The item count and view type both come from the list
 * size, selectMax and the add-button flag, so changes to the list show only after a notify call.
 * The add cell calls the add listener. A picture cell loads its file with Glide, its delete icon
 * removes the item from the shared list and redraws, and a tap on the image reports the position
 * to the item listener.
 */
package cn.jalmerel.policyexpress.model.adapter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jalmerel.policyexpress.R;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images with an "add" cell after them while fewer than selectMax are picked.
 * The delete icon removes an image from the list given to setList (the caller's own list).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types depend only on position: the slot right after the last image is the add cell.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    /**
     * After setList this is the caller's own list, so removals made here show up in it, and
     * outside changes show up here after a notify.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Once the list reaches this size the add cell is dropped; for example, 9 images with the
     * default of 9 shows 9 cells and no add cell.
     */
    private int selectMax = 9;
    private boolean showDeleteIcon = true;
    private boolean showAddImgButton = true;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public void setIsShowAddImgButton(boolean showAddImgButton) {
        this.showAddImgButton = showAddImgButton;
    }

    public void setList(List<LocalMedia> list) {
        // Null becomes a fresh empty list, so the other methods need no null check; no notify is
        // made here, so the caller must refresh the view.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private boolean hasAddCell() {
        // Both conditions must hold: the button is enabled and the list is below selectMax.
        return showAddImgButton && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return list.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Also gives TYPE_ADD for position list.size() when the add cell is hidden, but
        // getItemCount keeps that position from being bound in that case.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout and differ only in what onBindViewHolder sets on it.
        return new ViewHolder(inflater.inflate(R.layout.grid_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The compressed file is preferred when one exists, else the original path.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        if (path != null) {
            Glide.with(holder.itemView.getContext()).load(new File(path)).into(holder.image);
        } else {
            // With no path the image is cleared, so a reused holder does not show the previous
            // picture.
            holder.image.setImageDrawable(null);
        }
        holder.delete.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier removals shift items after
                // the holder was bound; the checks skip a holder that is no longer bound or that
                // points past the images.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full redraw rather than a single removal notice, since removing an image
                    // can also bring back the add cell.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the holder's position as it stands at click time.
                if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_grid_image);
            delete = (ImageView) view.findViewById(R.id.iv_grid_delete);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
