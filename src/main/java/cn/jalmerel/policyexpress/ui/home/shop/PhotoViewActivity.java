/*
 * Shows a list of images in a ViewPager, one full-screen ImageView per page, with a
 * "current/total" label kept in step through the page-change listener. initData reads the list and
 * the start index from the intent, installs the adapter and listener, then jumps to the index.
 * PhotoAdapter builds pages on demand and loads each image with Glide.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.common.ImageBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pager over images (a data product's example). Extras: the ImageBean list under this
 * class's simple name, the first index under its canonical name. A tap on an image closes it.
 */
public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.tv_photo_index)
    TextView tvPhotoIndex;
    private ArrayList<ImageBean> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initData() {
        super.initData();
        images = getIntent().getParcelableArrayListExtra(PhotoViewActivity.class.getSimpleName());
        // A missing extra becomes an empty list, so the adapter count and the label still work.
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(PhotoViewActivity.class.getCanonicalName(), 0);
        vpPhoto.setAdapter(new PhotoAdapter());
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range index is ignored, and the pager stays on page 0.
        if (index >= 0 && index < images.size()) {
            vpPhoto.setCurrentItem(index);
        }
        // Needed because staying on page 0 fires no onPageSelected; e.g. index 0 of 3 images still
        // shows "1/3".
        showIndex(vpPhoto.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position is zero-based: position 2 of 5 images reads "3/5", and an empty list shows
        // nothing.
        tvPhotoIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide ties the load to this activity's lifecycle; the tap listener above closes the
            // whole screen.
            Glide.with(PhotoViewActivity.this).load(images.get(position).getSourceDir()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
