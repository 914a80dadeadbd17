/*
 * Shows thumbnails in a RecyclerView, decoding each item's byte list into a Bitmap when its row is
 * bound. Items arrive one at a time through addItem or as a replacement set through addItems, and
 * each call notifies the RecyclerView. Only items whose status is "Success" get a picture, their
 * Key as the ImageView tag and the shared click listener, so the listener can read the Key back
 * from the clicked view.
 */
package com.welravo.adepters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welravo.R;
import com.welravo.welravo.Models.ThumbnailImage;

import java.util.ArrayList;
import java.util.List;

public class RecycleImageListAdapter extends RecyclerView.Adapter<RecycleImageListAdapter.ViewHolder> {

    private ArrayList<ThumbnailImage> pictureObjects = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener ;

    public RecycleImageListAdapter(Context context, View.OnClickListener _clickListener) {
        this.context = context;
        this.clickListener=_clickListener;
    }


    public void addItem(ThumbnailImage _pictureObject){
        pictureObjects.add(_pictureObject);
        Log.e("" , "Add Item  " +_pictureObject.Extension);
        // The item is appended, so its position is size minus one; after the third add that is 2.
        notifyItemInserted(pictureObjects.size() - 1);
    }

    public void addItems(List<ThumbnailImage> _pictureObjects){
        // Replaces rather than appends: the old items are dropped before the new ones are copied
        // in.
        pictureObjects.clear();
        pictureObjects.addAll(_pictureObjects);
        Log.e("" , "Add all Items");
        notifyDataSetChanged();
    }








    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // infalte the item Layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v); // pass the view to View Holder
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // set the data in items


        if(pictureObjects.get(i).getStatus().equals("Success")) {
            viewHolder.thumbnailImage.setImageBitmap(decodeBytesToBitmap(pictureObjects.get(i)));
            viewHolder.thumbnailImage.setTag(pictureObjects.get(i).Key);
            viewHolder.thumbnailImage.setOnClickListener(clickListener);
        } else {
            // A recycled holder still shows the item it had before.
            viewHolder.thumbnailImage.setImageBitmap(null);
            viewHolder.thumbnailImage.setTag(null);
            viewHolder.thumbnailImage.setOnClickListener(null);
        }
    }

    private Bitmap decodeBytesToBitmap(ThumbnailImage pictureObject) {

        // Unboxes each Byte into a primitive array; a null element would throw on unboxing.
        byte[] byteArray = new byte[pictureObject.Image.size() ];

        int i=0;
        for(Byte b : pictureObject.Image){
            byteArray[i++] = (byte) b;
        }

        // decodeByteArray returns null for bytes that are not a decodable image, which leaves the
        // ImageView empty.
        final Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, pictureObject.Image.size());
        return bmp ;

    }
    @Override
    public int getItemCount() {
        return pictureObjects.size(); // return the size of the lists
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailImage;


        public ViewHolder(View view) {
            super(view);
            // get the reference of item view's
            thumbnailImage = (ImageView) view.findViewById(R.id.img_android);
        }
    }
}
