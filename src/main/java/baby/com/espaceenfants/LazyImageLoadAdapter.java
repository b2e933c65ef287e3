/*
 * Feeds a list with one row per catalogue entry in Data, showing its name and a thumbnail fetched
 * from Data.imageServer. A row whose bitmap is not in the shared memory cache is drawn empty and
 * queued once for download on a four-thread pool. When the bitmap arrives, it goes into the cache
 * and the list is redrawn, so the next getView finds it. Tapping a row hands its position to the
 * hosting MainActivity.
 */
package baby.com.espaceenfants;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LazyImageLoadAdapter extends BaseAdapter{

    /**
     * Capacity is an eighth of the heap limit in bytes, and sizeOf also counts bytes, so the units
     * match: a 256 MiB limit gives a 32 MiB cache.
     */
    public static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    public static ExecutorService executor = Executors.newFixedThreadPool(4);

    Activity activity;
    /**
     * Holds the urls being downloaded. It is touched only on the UI thread, in getView and in the
     * posted callback, so a url is never queued twice at once.
     */
    Set<String> loading = new HashSet<String>();

    public LazyImageLoadAdapter(Activity a) {
        activity = a;
    }

    public int getCount() {
        return Data.count;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            vi = activity.getLayoutInflater().inflate(R.layout.item, parent, false);
        }
        ((TextView) vi.findViewById(R.id.text)).setText(Data.youtubeName[position]);
        ImageView image = vi.findViewById(R.id.image);
        String url = Data.imageServer + Data.youtubeImage[position];
        Bitmap bitmap = memoryCache.get(url);
        // Setting null clears any image that a recycled row still shows.
        image.setImageBitmap(bitmap);
        if (bitmap == null && loading.add(url)) {
            load(url);
        }
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).onItemClick(position);
            }
        });
        return vi;
    }

    private void load(final String url) {
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The url is removed even on failure, so a later getView retries it; the
                        // list is redrawn only when there is a new bitmap to show.
                        loading.remove(url);
                        if (bitmap != null) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

}
