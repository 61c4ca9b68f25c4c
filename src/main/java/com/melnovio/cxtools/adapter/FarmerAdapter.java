/*
 * Feeds a list widget with Farmer rows. setData swaps in a new list and asks the widget to redraw,
 * and getCount and getItem read that list. getView inflates item_farmer only when no view is
 * handed back for reuse, and keeps the looked-up views in a ViewHolder stored as the view's tag.
 * It then fills the name, the content and up to three photos through Glide, clearing and hiding
 * every slot past the end of the photo list.
 */
package com.melnovio.cxtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.Farmer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of farmer entries: name, content and up to three photos. Unused photo slots are hidden.
 */
public class FarmerAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before the first setData. setData keeps the
     * caller's own list, so later edits to that list show up only after another setData or notify
     * call.
     */
    private List<Farmer> data = new ArrayList<>();

    public FarmerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Farmer> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Farmer getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different farmer after setData changes
        // the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_farmer, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_farmer_name);
            holder.tvContent = convertView.findViewById(R.id.tv_farmer_content);
            holder.photos = new ImageView[]{
                    convertView.findViewById(R.id.iv_farmer_photo_one),
                    convertView.findViewById(R.id.iv_farmer_photo_two),
                    convertView.findViewById(R.id.iv_farmer_photo_three)
            };
            // The tag carries the holder, so a reused view takes the else branch and skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Farmer farmer = data.get(position);
        holder.tvName.setText(farmer.getName());
        holder.tvContent.setText(farmer.getContent());
        List<String> paths = farmer.getPhotos();
        // Example: with two paths, slots 0 and 1 load images and slot 2 is hidden. With a null
        // list all three are hidden. Any paths past the third are never shown.
        for (int i = 0; i < holder.photos.length; i++) {
            ImageView imageView = holder.photos[i];
            if (paths != null && i < paths.size()) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(paths.get(i)).into(imageView);
            } else {
                // Clearing the pending Glide load keeps an image from the row this view showed
                // before from appearing in a slot that is now hidden.
                Glide.with(context).clear(imageView);
                imageView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvContent;
        ImageView[] photos;
    }
}
