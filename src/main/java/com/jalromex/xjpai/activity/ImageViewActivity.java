/*
 * Shows a set of remote images, one per page, with a "current/total" counter. look packs the URL
 * list and start index into the intent, and onGetBundle reads them back. init then builds a pager
 * whose pages are plain ImageViews, created on demand and removed when the pager drops them.
 */
package com.jalromex.xjpai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over a list of image URLs; a tap on an image closes it. */
public class ImageViewActivity extends BasicActivity {
    private ArrayList<String> images;
    private int position;
    private TextView index;

    /** Opens the viewer on images, showing the one at position (0 = first). */
    public static void look(Context context, List<String> images, int position) {
        // A null or empty list opens nothing, so a viewer opened through look always has at least
        // one page.
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageViewActivity.class);
        // Copied into an ArrayList because the string-list extra only accepts that type.
        intent.putStringArrayListExtra("images", new ArrayList<>(images));
        intent.putExtra("position", position);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        images = bundle.getStringArrayList("images");
        position = bundle.getInt("position");
    }

    @Override
    protected void init() {
        index = findViewById(R.id.image_index);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the match is by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(container.getContext());
                ImageLoadUtil.displayImage(container.getContext(), images.get(i), image);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based: page index 2 of 5 images reads "3/5".
                index.setText((i + 1) + "/" + images.size());
            }
        });
        pager.setCurrentItem(position);
        // Set here as well, because selecting the page that is already current (such as position
        // 0) fires no onPageSelected.
        index.setText((pager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    protected void initListener() {
    }
}
