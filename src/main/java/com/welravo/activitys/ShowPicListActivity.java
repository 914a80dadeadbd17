/*
 * Shows thumbnails of the images attached to MyApp.currentNode and opens one full screen on tap.
 * onCreate sends an asynchronous GetImagesList request with this activity as the OkHttp callback,
 * and onResponse tells responses apart by URL. The list response stores the image count in total
 * and requests one thumbnail per image key; each thumbnail response is added to temps under a
 * lock, and when the count reaches total the whole list goes to the adapter on the UI thread.
 */
package com.welravo.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.RecycleImageListAdapter;
import com.welravo.welravo.Models.Image;
import com.welravo.welravo.Models.OperationImages;
import com.welravo.welravo.Models.ThumbnailImage;
import com.welravo.rest.service.ServicesUtilty;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShowPicListActivity extends AppCompatActivity implements okhttp3.Callback,View.OnClickListener {
    okhttp3.Callback callback;
    View.OnClickListener clickListener;
    RecycleImageListAdapter adapter;
    /**
     * Image count from the list response; thumbnail responses compare the size of temps against
     * it.
     */
    int total;
    /**
     * Additions from OkHttp's callback threads are made while holding this list's lock.
     */
    List<ThumbnailImage> temps = new ArrayList<ThumbnailImage>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        temps.clear();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_galery);
        callback=this;
        clickListener = this;
        try {
            ServicesUtilty.GetImagesList(callback,MyApp.currentNode.getUid(), MyApp.currentNode.getUid(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter is built after the request is sent; it is still set before onResponse uses
        // it, because that use is posted to the UI thread, which stays busy in onCreate until it
        // returns.
        initViews();

    }

    private void initViews()
    {
        //DisplayImageOptions
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();

        ImageLoader.getInstance().init(config);

        //Linking RecyclerView to this class and giving it's reference to Recycler Adapter
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter=new RecycleImageListAdapter(getApplicationContext(),clickListener);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        try {
            // The body can be read only once, so it is kept as a string for the branches below.
            String responseStr = response.body().string().toString();

            if(call.request().url().toString().contains("GetImagesList/"))
            {
                Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
                OperationImages images = gson.fromJson(responseStr, OperationImages.class);
                // Set before any thumbnail request goes out. With zero images no thumbnail is
                // requested, and the adapter never receives items.
                total=images.Images.size();
                for (Image k: images.Images)
                {
                    ServicesUtilty.GetThumbnailImage(callback,k.getKey(),200);

                }
            }
            else if(call.request().url().toString().contains("GetImage/"))
            {

            }
            else if(call.request().url().toString().contains("GetThumbnailImage/"))
            {
                Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
                final ThumbnailImage thumbnailImage = gson.fromJson(responseStr, ThumbnailImage.class);
                if(thumbnailImage != null)
                {
                    boolean last;
                    // Adding and comparing under one lock lets exactly one response see the final
                    // count: with total 3, only the third add gives size 3.
                    synchronized (temps) {
                        temps.add(thumbnailImage);
                        last = temps.size()==total;
                    }
                    if (last)
                    {
                        // The adapter is changed only on the UI thread; this callback runs on an
                        // OkHttp thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addItems(temps);
                            }
                        });
                    }
                }
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be the image key as a String, which is passed to
        // FullScreenImageActivity as the key extra.
        String key=(String) view.getTag();
        Intent i = new Intent(this,FullScreenImageActivity.class);
        i.putExtra("key",key);
        startActivity(i);
    }
}
